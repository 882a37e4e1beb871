/*
 * Renders one numbered cell of a question grid. The cell shows index + 1. Its background and text
 * color depend on whether the answer stored under that question's seq counts as answered, and only
 * the cell whose index equals current gets ColorPalette.gold. Clicking calls onJump through an
 * IntValueForwarder built with this index; that forwarder is cached and rebuilt only when the
 * index flags or onJump change. items, answers and current are only read here.
 */
package com.gartevio.guoxue.ui.exam

import K.n2_2
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.dianji.IntValueForwarder
import com.gartevio.guoxue.ui.theme.ColorPalette

class QuestionNumberItem(
    private val items: List<ExamItem>,
    private val answers: Y.s_2<Int, Any?>,
    private val current: Int,
    private val onJump: (Int) -> Unit,
) : Function4<x.n_2, Int, O.k_2, Int, Unit> {
    override fun invoke(
        `$this$items`: x.n_2,
        index: Int,
        `$composer`: O.k_2,
        `$changed`: Int,
    ) {
        var `$changed` = `$changed`
        // Bits 0x30 are filled only when the caller left them clear. With $changed = 0 they become
        // 0x20 or 0x10, depending on what $composer.j(index) returns.
        if ((`$changed` and 0x30) == 0) {
            `$changed` = `$changed` or if (`$composer`.j(index)) 0x20 else 0x10
        }
        // The body is skipped only when $changed masked with 0x91 equals exactly 0x90. For
        // example, $changed = 0x10 masks to 0x10, so the cell is drawn.
        if ((`$changed` and 0x91) == 0x90 && `$composer`.B()) {
            `$composer`.f()
        } else {
            // answers is keyed by the question's seq, not by its list position. Two items with the
            // same seq therefore share one answer and one color.
            val num = items[index].question.seq
            val answered = isAnswered(answers[num])
            val isCurrent = index == current
            val bgColor = if (answered) ColorPalette.primary else ColorPalette.surface
            val textColor = if (answered) h0.y_2.c else ColorPalette.textSecondary
            var borderMod: a0.h_2 = a0.h_2.a_2.a
            val shape = C.f_2.a
            val cardMod = androidx.compose.foundation.a_2.b(
                D.r0_2.C(androidx.compose.foundation.layout.h_2.n(borderMod, 40), shape),
                bgColor,
                h0.S_2.a,
            )
            // Only the current question adds ColorPalette.gold, with the argument 2 and the same
            // shape as the card, on top of the base modifier.
            if (isCurrent) {
                borderMod = q.m_2.a(borderMod, 2, ColorPalette.gold, shape)
            }
            val framedMod = cardMod.t(borderMod)
            `$composer`.J(1061538863)
            // This is true when the index bits mask to 0x20, for example after the first step
            // picked 0x20. It is also true when $composer.I(onJump) is true.
            val invalid = ((`$changed` and 0x70) == 0x20) or `$composer`.I(onJump)
            var createdValue = `$composer`.h()
            // A new IntValueForwarder is made when invalid is true or when the slot still holds
            // the O.k_2.a_2.a marker. Otherwise the same click handler instance is reused.
            if (invalid || createdValue === O.k_2.a_2.a) {
                createdValue = IntValueForwarder(index, 1, onJump)
                `$composer`.z(createdValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = createdValue as () -> Unit
            `$composer`.y()
            val boxMod = androidx.compose.foundation.b_2.c(7, onClick, framedMod, null, false)
            val measurePolicy = v.i_2.e(a0.b_2.a_2.e, false)
            val keyHash = `$composer`.C()
            val localMap = `$composer`.r()
            val materialized = a0.g_2.c(`$composer`, boxMod)
            val factory = z0.g_2.a_2.b_4
            if (`$composer`.H() == null) {
                O.u_2.b()
                throw NullPointerException()
            }
            `$composer`.A()
            if (`$composer`.p()) {
                `$composer`.K(factory)
            } else {
                `$composer`.t()
            }
            D.r0_2.c0(`$composer`, z0.g_2.a_2.f, measurePolicy)
            D.r0_2.c0(`$composer`, z0.g_2.a_2.e_4, localMap)
            val setKeyHash = z0.g_2.a_2.g
            if (`$composer`.p() || `$composer`.h() != keyHash) {
                A2.h_2.m(keyHash, `$composer`, keyHash, setKeyHash)
            }
            D.r0_2.c0(`$composer`, z0.g_2.a_2.d_4, materialized)
            // The label is 1-based, so index 0 shows "1". It uses textColor, so answered cells
            // read differently from unanswered ones.
            n2_2.b(
                (index + 1).toString(),
                null,
                textColor,
                G4.b_2.q(13),
                null,
                N0.C_2.h,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                `$composer`,
                199680,
                0,
                131026,
            )
            `$composer`.G()
        }
    }
}
