/*
 * Bundles several unrelated UI callbacks into one function object that takes a single argument.
 * The integer kind picks a branch, and that branch casts the three untyped fields to the types it
 * needs. Constructor arguments that don't match the kind therefore fail with ClassCastException
 * only when the callback is invoked. Any kind other than 0 to 3 falls through to selectCert.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.CertItem
import com.gartevio.guoxue.data.ChatSession
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.clampNonNegative
import com.gartevio.guoxue.ui.learn.ChatDisposable
import com.gartevio.guoxue.ui.learn.ChatObserver
import com.gartevio.guoxue.ui.live.switchQuality
import com.gartevio.guoxue.ui.ucenter.selectCert
import kotlinx.coroutines.CoroutineScope

class MultiActionCallback(
    private val second: Any?,
    private val third: Any?,
    private val first: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds kind 2, placing seconds, lastTap and streak in the fields that branch passes to
     * switchQuality as its first three arguments.
     */
    constructor(
        seconds: MutableState<Int>,
        lastTap: MutableState<Long>,
        streak: MutableState<Int>,
    ) : this(second = lastTap, third = streak, first = seconds, kind = 2)

    /**
     * Builds kind 4, which has no branch of its own and so reaches the else arm that calls
     * selectCert.
     */
    constructor(
        scope: CoroutineScope,
        visible: MutableState<Boolean>,
        selected: MutableState<Int?>,
    ) : this(second = scope, third = selected, first = visible, kind = 4)

    override operator fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val scope = p as DrawScope
            // Nothing is drawn until a text layout exists, and the early return yields Unit just
            // like the normal path.
            val page = (first as MutableState<TextLayoutResult?>).value ?: return Unit
            @Suppress("UNCHECKED_CAST")
            val anchors = second as ArrayList<IntRange>
            anchors.forEach {
                // Anchor ends are shifted one more than their starts, so a range 10..14 is drawn
                // from 12 to 17. The selection below shifts both ends by 2.
                drawHighlight(scope, page, it.first + 2, it.last + 3, DjTheme.palette.gold, allowAppend = true)
            }
            val selection = third as Selection?
            if (selection != null) {
                drawHighlight(scope, page, selection.start + 2, selection.end + 2, DjTheme.palette.primary, allowAppend = false)
            }
            Unit
        }

        1 -> {
            val observer = ChatObserver(third as ChatSession, first as Context)
            val lifecycleOwner = second as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            // This branch returns the ChatDisposable holding the owner, the newly registered
            // observer and the session, rather than Unit as the drawing branch does.
            ChatDisposable(lifecycleOwner, observer, third as ChatSession)
        }

        2 -> switchQuality(
            first as MutableState<Int>,
            second as MutableState<Long>,
            third as MutableState<Int>,
            p as PlayQuality,
        )

        3 -> {
            val index = p as Int
            (first as MutableState<Int>).value = 4
            val value = third as BaziBirthValue
            (second as (Any?) -> Any?).invoke(value.copy(lunarH = clampNonNegative(value.lunarH, index - 1)))
            Unit
        }

        else -> selectCert(
            second as CoroutineScope,
            first as MutableState<Boolean>,
            third as MutableState<Int?>,
            p as CertItem,
        )
    }
}
