/*
 * Turns a tap into one claim request and routes its answer: nothing more when the launch
 * succeeded, a QR panel when a code is required, or a toast when none is available. The gate drops
 * taps while a claim is running, and finally releases it even on exception or cancellation.
 */
package com.gartevio.guoxue.ui.components

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.gartevio.guoxue.data.ApiCaller2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 串起"点击 → claim → 答复分支"。
 * gate 防双击,finally 必释放(绝不泄漏 busy)。
 */
class WecomEntryState(
    private val ctx: Context,
    private val scope: CoroutineScope,
) {
    private val gate = BusyGate()

    // 需要展示二维码时的地址,为 null 时不显示面板
    var qrPanel: String? by mutableStateOf(null)

    fun onTap(classroomId: Int?, source: String) {
        // The gate is taken on the calling thread before launch, so a second tap that arrives
        // before the coroutine starts is still dropped.
        if (!gate.tryAcquire()) return
        scope.launch {
            try {
                when (val r = CsWecomEntry.claimAndLaunch(ctx, source, classroomId)) {
                    CsWecomEntry.ClaimResult.Launched -> Unit
                    is CsWecomEntry.ClaimResult.Qr -> qrPanel = r.qrUrl
                    CsWecomEntry.ClaimResult.Unavailable ->
                        android.widget.Toast.makeText(
                            ctx, "暂时拿不到顾问二维码,请稍后重试",
                            android.widget.Toast.LENGTH_SHORT,
                        ).show()
                }
            } finally {
                gate.release()
            }
        }
    }

    /** 班级页的“加微信”：以该班级为来源领取顾问。 */
    fun showForClass(classId: Int) = onTap(classId, ApiCaller2.SOURCE_CLASS_PAGE)
}
