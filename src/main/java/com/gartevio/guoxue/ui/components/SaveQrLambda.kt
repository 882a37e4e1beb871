/*
 * Two function objects used as callbacks. SaveQrLambda handles a storage-permission result and
 * acts only when a save was pending. It then either starts saveWecomQr in the given scope
 * or shows a short toast asking for permission. PillarPickLambda hands a picked value to
 * setDraftValue on its pillar.
 */
package com.gartevio.guoxue.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.PillarSlot
import com.gartevio.guoxue.data.SizhuDraft
import com.gartevio.guoxue.ui.paipan.setDraftValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 存储权限申请结果: 有待保存时, 已授权则开始保存二维码到相册, 否则提示需要权限。 */
class SaveQrLambda(
    val pendingSave: MutableState<Boolean>,
    val scope: CoroutineScope,
    val saving: MutableState<Boolean>,
    val context: Context,
    val url: String?,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (pendingSave.value) {
            // The flag is cleared before branching, so a second result for the same request does
            // nothing.
            pendingSave.value = false
            if (granted) {
                // saving becomes true before the coroutine is launched, not from inside it.
                saving.value = true
                scope.launch { saveWecomQr(context, url.orEmpty(), saving) }
            } else {
                Toast.makeText(
                    context,
                    "\u9700\u8981\u5b58\u50a8\u6743\u9650\u624d\u80fd\u4fdd\u5b58\u5230\u76f8\u518c",
                    0
                ).show()
            }
        }
    }
}

class PillarPickLambda(
    val pillar: PillarSlot,
    val draft: SizhuDraft,
    val onPick: (BaziBirthValue) -> Unit,
    val bazi: BaziBirthValue,
    val editing: MutableState<PillarSlot?>,
) : (String) -> Unit {
    override fun invoke(picked: String) {
        // All captured state is passed through unchanged, with picked as the last argument.
        setDraftValue(draft, pillar, onPick, bazi, editing, picked)
    }
}
