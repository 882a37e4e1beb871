/*
 * Lays out the pillar chart screen as a callable that takes a box scope, a composer and a change
 * mask. It first works out column widths from the available width and packs them once into
 * GridMetrics. That same GridMetrics goes to both PaipanItemRowLambda and
 * ChartContentNoMaleLambda, so the header and body columns line up. Inside an outer column, a
 * header box and a body both follow the one vScroll state. After the chart, the school-dependent
 * sections, the liuyue picker, the details, the action buttons and the birth-time note are emitted
 * in a fixed order.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.dianji.StateUpdater
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.ThemeBox
import com.gartevio.guoxue.ui.theme.rememberDesignScale

class PaipanColumnsContent(
    cols: ArrayList<ProColumn>,
    private val isSeven: Boolean,
    private val liuyueOn: Boolean,
    private val c: BaziContent,
    private val isMale: Boolean,
    private val hourUnknown: Boolean,
    private val school: String,
    private val onPickLiunian: (Int) -> Unit,
    private val pendingLiunian: Int?,
    private val onGraph: () -> Unit,
    private val onAi: () -> Unit,
    private val density: DensityScale,
    private val selLiuyue: O.p0_2<Int>,
) : Function3<v.p_2, O.k_2, Int, Unit> {

    private val cols: List<ProColumn> = cols

    override fun invoke(boxScope: v.p_2, composer: O.k_2, n: Int) {
        // Bits 1–2 of n are filled only when n leaves them clear: 4 if composer.I(boxScope) is
        // true, else 2. Otherwise n is used unchanged.
        val dirty = if (n and 6 == 0) n or (if (composer.I(boxScope)) 4 else 2) else n

        // All work is skipped, calling only composer.f(), when the masked bits equal 18 (0x10 and
        // 0x2 set, 0x1 clear) and composer.B() is true.
        if (dirty and 0x13 == 18 && composer.B()) {
            composer.f()
            return
        }

        val availW = boxScope.a()
        val size = cols.size
        // Counts 2 columns, or 3 in the seven layout, plus one when liuyueOn, so the result is 2
        // to 4. It scales only visibleWidth, never the grid.
        val activeCols = (if (isSeven) 3 else 2) + (if (liuyueOn) 1 else 0)
        composer.J(1765685035)
        val scale = rememberDesignScale(composer)
        val screenWidthDp = (composer.s(AndroidCompositionLocals_androidKt.a_5) as Configuration).screenWidthDp
        val dp = if (isSeven) 34 else 40
        // Seven-layout pillars use 19 on screens 375 dp wide or narrower and 22 above that. The
        // other layout always uses 24.
        val pillarSp = if (isSeven) (if (screenWidthDp <= 375) 19f else 22f) else 24f
        val labelSp = if (isSeven) 10f else 10.5f
        val floatValue = (if (!isSeven) 44 else 40).toFloat()
        val minW = availW - scale.toPxFloat(dp)
        // true when every column gets at least the minimum width without horizontal scrolling
        val fitsWidth = !(size != 0 && (minW / size).compareTo(floatValue) < 0)
        val colWidth = if (fitsWidth) null else U0.e_2(floatValue)
        // When the columns don't fit, the grid is every column at the minimum plus the label
        // strip. Eight seven-layout columns give 40*8+34 = 354, which is wider than 300, so the
        // row relies on hScroll.
        val gridWidth = if (fitsWidth) null else U0.e_2(floatValue * size + scale.toPxFloat(dp))
        val labelWidth = scale.toPxFloat(dp)
        // Takes the fixed minimum when it applies, else an even share of minW. The divisor is
        // clamped to 1 so an empty list can't divide by zero. Four fitting columns with 3 active
        // give 66.5*3+34 = 233.5.
        val visibleWidth = (colWidth?.a ?: minW / (if (size < 1) 1 else size)) * activeCols + labelWidth
        val hScroll = D.T0_2.G(composer)
        val metrics = GridMetrics(dp, pillarSp, labelSp, colWidth, gridWidth, visibleWidth, fitsWidth, hScroll)
        composer.y()

        val vScroll = D.T0_2.G(composer)
        val modifier = a0.h_2.a_2.a
        val fillMax = androidx.compose.foundation.layout.h_2.c
        val arrangement = v.c_2.c
        val alignment = a0.b_2.a_2.m
        val columnPolicy = v.r_2.a(arrangement, alignment, composer, 0)
        val columnKey = composer.C()
        val columnLocals = composer.r()
        val columnModifier = a0.g_2.c(composer, fillMax)
        val factory = z0.g_2.a_2.b_4
        // If composer.H() returns null, O.u_2.b() runs and a NullPointerException is thrown, so
        // nothing below runs in that case.
        if (composer.H() == null) {
            O.u_2.b()
            throw NullPointerException()
        }
        composer.A()
        if (composer.p()) composer.K(factory) else composer.t()
        val setPolicy = z0.g_2.a_2.f
        D.r0_2.c0(composer, setPolicy, columnPolicy)
        val setLocals = z0.g_2.a_2.e_4
        D.r0_2.c0(composer, setLocals, columnLocals)
        val setKeyHash = z0.g_2.a_2.g
        // The key hash is reapplied when composer.p() is true or composer.h() no longer matches
        // columnKey. The box and body blocks repeat this check with their own keys.
        if (composer.p() || composer.h() != columnKey) {
            A2.h_2.m(columnKey, composer, columnKey, setKeyHash)
        }
        val setModifier = z0.g_2.a_2.d_4
        D.r0_2.c0(composer, setModifier, columnModifier)

        // The header box scrolls with vScroll, the same state that bodyScroll wraps, so the header
        // and body move together vertically.
        val headerScroll = androidx.compose.foundation.gestures.i_2.c(vScroll, s.O_2.Vertical, false, true, null, 52)
        val boxPolicy = v.i_2.e(a0.b_2.a_2.a, false)
        val boxKey = composer.C()
        val boxLocals = composer.r()
        val boxModifier = a0.g_2.c(composer, headerScroll)
        if (composer.H() == null) {
            O.u_2.b()
            throw NullPointerException()
        }
        composer.A()
        if (composer.p()) composer.K(factory) else composer.t()
        D.r0_2.c0(composer, setPolicy, boxPolicy)
        D.r0_2.c0(composer, setLocals, boxLocals)
        if (composer.p() || composer.h() != boxKey) {
            A2.h_2.m(boxKey, composer, boxKey, setKeyHash)
        }
        D.r0_2.c0(composer, setModifier, boxModifier)
        ThemeBox(
            W.b_2.b(
                -560327686,
                PaipanItemRowLambda(c, cols, isMale, isSeven, hourUnknown, metrics),
                composer
            ),
            composer,
            6
        )
        composer.G()

        val bodyScroll = D.T0_2.M(fillMax, vScroll)
        val bodyPolicy = v.r_2.a(arrangement, alignment, composer, 0)
        val bodyKey = composer.C()
        val bodyLocals = composer.r()
        val bodyModifier = a0.g_2.c(composer, bodyScroll)
        if (composer.H() == null) {
            O.u_2.b()
            throw NullPointerException()
        }
        composer.A()
        if (composer.p()) composer.K(factory) else composer.t()
        D.r0_2.c0(composer, setPolicy, bodyPolicy)
        D.r0_2.c0(composer, setLocals, bodyLocals)
        if (composer.p() || composer.h() != bodyKey) {
            A2.h_2.m(bodyKey, composer, bodyKey, setKeyHash)
        }
        D.r0_2.c0(composer, setModifier, bodyModifier)
        ThemeBox(
            W.b_2.b(
                119311498,
                ChartContentNoMaleLambda(c, cols, isSeven, hourUnknown, metrics),
                composer
            ),
            composer,
            6
        )
        composer.J(35643585)
        // The challenges section is emitted only when school is exactly "zhengtong". Other schools
        // get nothing between this J/y pair.
        if (school == "zhengtong") challengesSection(c, school, isSeven, composer, 0)
        composer.y()
        val selected = selLiuyue.value
        composer.J(35648643)
        // StateUpdater(10, selLiuyue) is built only when composer.h() returns the O.k_2.a_2.a
        // marker, and is then passed to composer.z. On any other pass the value from h() is reused
        // as is.
        var onSelect = composer.h()
        if (onSelect == O.k_2.a_2.a) {
            onSelect = StateUpdater(10, selLiuyue)
            composer.z(onSelect)
        }
        @Suppress("UNCHECKED_CAST")
        val onSelectLiuyue = onSelect as (Int) -> Unit
        composer.y()
        // Receives the selLiuyue value read on this pass together with the stored updater built on
        // that same state.
        liunianSection(c, school, onPickLiunian, pendingLiunian, selected, onSelectLiuyue, composer, 196608)
        chartDetailSection(c, composer, 0)
        actionButtonsRow(onGraph, onAi, composer, 0)
        birthTimeNote(c, hourUnknown, composer, 0)
        v.v0_2.a(composer, androidx.compose.foundation.layout.h_2.h(modifier, density.toPxFloat(22)))
        composer.G()
        composer.G()
    }

}
