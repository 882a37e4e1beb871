/*
 * Turns one call with one argument into one of nine UI or player actions, chosen by kind. The
 * kind, target and payload values are fixed when the handler is built. Each call casts target,
 * payload and the argument v to the types that branch needs. Most branches return Unit, but kind 4
 * returns a LifecycleObserverHandle and kind 7 returns the new WebView, so callers cast the result
 * themselves. A kind built with the wrong slot types fails with ClassCastException only when it is
 * invoked, not when it is built.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

import com.gartevio.guoxue.data.StudySortPrefs
import com.gartevio.guoxue.ui.player.LatestFetchCollector
import com.gartevio.guoxue.ui.player.LifecycleObserverHandle
import com.gartevio.guoxue.ui.player.PlayError
import com.gartevio.guoxue.ui.player.PlayerStopObserver
import com.gartevio.guoxue.ui.study.StudySortOrder
import com.gartevio.guoxue.ui.ucenter.CheckoutState
import com.gartevio.guoxue.ui.ucenter.LoadingWebViewClient
import com.gartevio.guoxue.ui.ucenter.ScheduleFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 多处单参回调，按 kind 分流：
 * - 0: 点击时若已有选中句，则以 null 回调清除选中
 * - 1: 记录数值并交给播放器
 * - 2: 双击缩放：已放大则复位为 1 并清零偏移，否则放大到 2.5
 * - 3: 在 payload 作用域中启动 LatestFetchCollector
 * - 4: 注册生命周期监听，释放时由 LifecycleObserverHandle 处理
 * - 5: 切换排序并保存
 * - 6: 按下标更新筛选并回调
 * - 7: 创建加载 payload 地址的 WebView
 * - 其它: 回调选中的数值并关闭弹层
 */
class PlayerActionHandler : Function1<Any?, Any?> {

    /**
     * Selects the branch in invoke; every value outside 0 to 7 falls to the checkout-selection
     * branch.
     */
    val kind: Int
    /**
     * Usually the state or callback that receives the result, while payload holds what the branch
     * reads; the concrete types of both depend on kind.
     */
    val target: Any?
    val payload: Any?

    constructor(
        selectedTab: (ScheduleFilter) -> Unit,
        payload: ScheduleFilter
    ) {
        // This constructor always sets kind 6, so filter-tab callers never pass the number
        // themselves.
        kind = 6
        target = selectedTab
        this.payload = payload
    }

    /**
     * The parameter order is payload, kind, target, unlike the field order; for example,
     * DjSegSelectCoroutine passes (sel, 0, onSelect).
     */
    constructor(
        payload: Any?,
        kind: Int,
        target: Any?
    ) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): Any? {
        when (kind) {
            // v, the tap position, is ignored; the callback runs only when a selection exists, so
            // a tap with nothing selected does nothing.
            0 -> {
                val selection = payload
                if (selection != null) {
                    (target as (Selection?) -> Unit).invoke(null)
                }
                return Unit
            }
            1 -> {
                val value = v as Float
                (target as MutableState<Float>).value = value
                (payload as ExoPlayer).setPlaybackSpeed(value)
                return Unit
            }
            2 -> {
                // This toggles on the current scale: 2.5 is above 1, so it resets to 1 and the pan
                // offset is zeroed; 1 is not above 1, so it becomes 2.5. A scale such as 1.5 also
                // resets to 1.
                val sdState = payload as MutableFloatState
                if (sdState.floatValue > 1f) {
                    sdState.floatValue = 1f
                    (target as MutableState<Offset>).value = Offset.Zero
                } else {
                    sdState.floatValue = 2.5f
                }
                return Unit
            }
            3 -> {
                // Here v is the callback, not data; the launched Job is not returned, so it lives
                // as long as the scope does.
                val onCode = v as (PlayError) -> Unit
                val latestCode = target as State<suspend () -> PlayError>
                val scope = payload as CoroutineScope
                scope.launch { LatestFetchCollector(onCode, latestCode) }
                return Unit
            }
            4 -> {
                // The observer is added before the handle is returned, so the handle always refers
                // to an observer that is already registered.
                val listener = PlayerStopObserver(target as MutableState<Boolean>)
                val lifecycleOwner = payload as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(listener)
                return LifecycleObserverHandle(lifecycleOwner, listener)
            }
            5 -> {
                val order = v as StudySortOrder
                val selectedOrder = target as MutableState<StudySortOrder>
                selectedOrder.value = order
                // The order is kept under the fixed key "done", and payload must be a Context for
                // the save.
                StudySortPrefs.saveSort(payload as Context, "done", order)
                return Unit
            }
            6 -> {
                val tab = v as Int
                // The filter in payload is fixed at construction, so every call starts from that
                // same base filter and only the tab changes between calls.
                val updated = (payload as ScheduleFilter).toggleDay(tab)
                (target as (ScheduleFilter) -> Unit).invoke(updated)
                return Unit
            }
            7 -> {
                val ctx = v as Context
                val wv = WebView(ctx)
                wv.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                wv.settings.javaScriptEnabled = true
                wv.settings.domStorageEnabled = true
                // The client is attached before loadUrl, so it is already in place for the first
                // page load.
                wv.webViewClient = LoadingWebViewClient(target as MutableState<Boolean>)
                wv.loadUrl(payload as String)
                return wv
            }
            else -> {
                // The selection callback runs first, and the dialog flag is set to false only
                // after it returns.
                val code = v as Int
                val checkout = payload as CheckoutState
                checkout.onSelectCoupon.invoke(code)
                (target as MutableState<Boolean>).value = false
                return Unit
            }
        }
    }
}
