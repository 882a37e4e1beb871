/*
 * Serves as one single-argument function whose behaviour is picked by kind, with target and p1
 * cast to whatever that branch expects. Every kind needs a matching target type, and a mismatch
 * fails with a ClassCastException only when invoke runs.
 */
package com.gartevio.guoxue.data

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import com.aliyun.im.AliVCIMInterface
import com.gartevio.guoxue.dianji.TtsReader
import com.gartevio.guoxue.ui.components.CsEntryState
import com.gartevio.guoxue.ui.discover.StatusBarRestorer
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavTab
import com.gartevio.guoxue.ui.player.AdjusterRestoreCallback
import com.gartevio.guoxue.ui.player.PlayerSwipeAdjuster
import com.gartevio.guoxue.ui.ucenter.itemKey

class DispatchLambda(val kind: Int, val target: Any) : Function1<Any?, Any?> {
    /**
     * Kinds 0 to 6 are matched explicitly, and any other value falls through to the list lookup,
     * where p1 must be an in-range Int index.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { // adapt the Function0 to the logout callback
            @Suppress("UNCHECKED_CAST")
            val onDone = p1 as () -> Unit
            val callback = LiveChatDoneCallbackB(onDone); (target as AliVCIMInterface).logout(callback); Unit
        }
        1 -> { (target as TtsReader).setSpeechRate(p1 as Float); Unit }
        2 -> { val tab = p1 as NavTab; CsEntryState.visible = false; (target as NavActions).goTab(tab); Unit }
        3 -> {
            val v = target as View
            val activity = v.context as? Activity
            val w = activity?.window
            val controller = if (w != null) WindowInsetsControllerCompat(w, v) else null
            // The old status bar colour and light flag are read before they are changed, so the
            // returned StatusBarRestorer can put them back; with no Activity, all of these stay
            // null.
            val prevColor = w?.statusBarColor
            val prevLight = controller?.isAppearanceLightStatusBars
            w?.statusBarColor = Color.parseColor("#141010")
            controller?.isAppearanceLightStatusBars = false
            StatusBarRestorer(prevColor, prevLight, w, controller)
        }
        4 -> { @Suppress("UNCHECKED_CAST") (target as () -> Unit).invoke(); Unit }
        // Example: with the map {"a" to "b"}, the key "a" returns "b", while an unmapped "c" comes
        // back unchanged.
        5 -> { val s = p1 as String; @Suppress("UNCHECKED_CAST") ((target as Map<String, String>)[s] ?: s) }
        6 -> AdjusterRestoreCallback(target as PlayerSwipeAdjuster)
        else -> itemKey((target as List<LiveScheduleItem>)[p1 as Int])
    }
}
