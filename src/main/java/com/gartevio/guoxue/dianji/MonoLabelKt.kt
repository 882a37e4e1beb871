/*
 * Defines a shared monospace font family and the TitleBlock title bar. TitleBlock encodes which
 * parameters changed into a dirty bitmask and skips its whole body when the composer allows it and
 * nothing tracked changed. Otherwise it emits a padded full-width container with three children: a
 * fixed 44 slot for an optional back button, a centered row with the title, and an end-aligned
 * subtitle when one is given. Every layout node follows the same sequence of start, create or
 * reuse, set policy, locals, hash and modifier, then end, and groups close in reverse order of
 * opening.
 */
package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.theme.ThemeColors
import com.gartevio.guoxue.ui.theme.titleFontFamily

@JvmField
val ZERO = 0

/**
 * Built once when the file loads, pairing the regular font with N0.C_2.g and the bold font with
 * N0.C_2.j, the same value TitleBlock passes as bold.
 */
private val V4MonoFamily: N0.o_2 = N0.t_2(
    arrayOf<N0.n_2>(
        N0.s_2.b(R.font.jetbrains_mono, N0.C_2.g),
        N0.s_2.b(R.font.jetbrains_mono_bold, N0.C_2.j),
    ).asList()
)

// Title bar: optional back button on the left, title in the center, optional subtitle at the end.
fun TitleBlock(
    title: String,
    leftLabel: String?,
    onBack: (() -> Any?)?,
    subtitle: String?,
    rightAction: (() -> Any?)?,
    composer: O.k_2,
    changed: Int,
) {
    val composerImpl = composer.w(1384196417)
    var dirty = (if ((changed and 6) == 0) (if (composerImpl.I(title)) 4 else 2) or changed else changed) or 0x30
    if ((changed and 0x180) == 0) {
        // onBack's slot holds 256 when m reports a new lambda and 128 when it is the same one.
        dirty = dirty or (if (composerImpl.m(onBack)) 256 else 128)
    }
    // subtitle uses 2048 or 1024 in the same way, and rightAction's slot is forced to 0x6000.
    dirty = (if ((changed and 0xc00) == 0) dirty or (if (composerImpl.I(subtitle)) 2048 else 1024) else dirty) or 0x6000
    val restartLabel: String?
    val restartAction: (() -> Any?)?
    if ((dirty and 0x2493) == 9362 && composerImpl.B()) {
        composerImpl.f()
        // On skip the restart lambda keeps leftLabel and rightAction as passed, but after a full
        // composition it receives null for both.
        restartLabel = leftLabel
        restartAction = rightAction
    } else {
        val modifier = a0.h_2.a_2.a
        val fullWidth = androidx.compose.foundation.layout.h_2.f(modifier, 1.0f)
        val padding = 8f
        val padded = androidx.compose.foundation.layout.f_2.i(fullWidth, padding, padding)
        val outerPolicy = v.i_2.e(a0.b_2.a_2.a, false)
        val outerHash = composerImpl.P_3
        val outerLocals = composerImpl.Q()
        val outerModifier = a0.g_2.c(composerImpl, padded)
        val constructor = z0.g_2.a_2.b_4
        composerImpl.A()
        // When the composer is inserting, K creates the node, and otherwise t reuses the existing
        // one; the same choice repeats for every node below.
        if (composerImpl.O_3) {
            composerImpl.K(constructor)
        } else {
            composerImpl.t()
        }
        val setMeasurePolicy = z0.g_2.a_2.f
        D.r0_2.c0(composerImpl, setMeasurePolicy, outerPolicy)
        val setLocals = z0.g_2.a_2.e_4
        D.r0_2.c0(composerImpl, setLocals, outerLocals)
        val setHash = z0.g_2.a_2.g
        // The hash is written only on insert or when the stored value differs.
        if (composerImpl.O_3 || composerImpl.h() != outerHash) {
            A2.h_2.n(outerHash, composerImpl, outerHash, setHash)
        }
        val setModifier = z0.g_2.a_2.d_4
        D.r0_2.c0(composerImpl, setModifier, outerModifier)

        // Left slot holding the back button
        val boxScope = androidx.compose.foundation.layout.c_2.a
        val leftAligned = boxScope.c(modifier, a0.b_2.a_2.d)
        val buttonSize = 44f
        // The 44 slot is laid out even when onBack is null.
        val leftSized = androidx.compose.foundation.layout.h_2.n(leftAligned, buttonSize)
        val center = a0.b_2.a_2.e
        val leftPolicy = v.i_2.e(center, false)
        val leftHash = composerImpl.P_3
        val leftLocals = composerImpl.Q()
        val leftModifier = a0.g_2.c(composerImpl, leftSized)
        composerImpl.A()
        if (composerImpl.O_3) {
            composerImpl.K(constructor)
        } else {
            composerImpl.t()
        }
        D.r0_2.c0(composerImpl, setMeasurePolicy, leftPolicy)
        D.r0_2.c0(composerImpl, setLocals, leftLocals)
        if (composerImpl.O_3 || composerImpl.h() != leftHash) {
            A2.h_2.n(leftHash, composerImpl, leftHash, setHash)
        }
        D.r0_2.c0(composerImpl, setModifier, leftModifier)
        composerImpl.J(1513665950)
        val empty = O.k_2.a_2.a
        if (onBack != null) {
            val clipped = D.r0_2.C(androidx.compose.foundation.layout.h_2.n(modifier, buttonSize), C.f_2.b(12))
            composerImpl.J(1513669058)
            // This is true only when onBack's bits are 256, meaning a new lambda, and then a fresh
            // ClickCallbackLambda is stored with z; otherwise the remembered one is reused.
            val invalid = (dirty and 0x380) == 256
            var cached = composerImpl.h()
            if (invalid || cached === empty) {
                cached = ClickCallbackLambda(onBack, 0)
                composerImpl.z(cached)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = cached as () -> Any?
            composerImpl.U(false)
            val clickable = androidx.compose.foundation.b_2.c(7, onClick, clipped, null, false)
            val backPolicy = v.i_2.e(center, false)
            val backHash = composerImpl.P_3
            val backLocals = composerImpl.Q()
            val backModifier = a0.g_2.c(composerImpl, clickable)
            composerImpl.A()
            if (composerImpl.O_3) {
                composerImpl.K(constructor)
            } else {
                composerImpl.t()
            }
            D.r0_2.c0(composerImpl, setMeasurePolicy, backPolicy)
            D.r0_2.c0(composerImpl, setLocals, backLocals)
            if (composerImpl.O_3 || composerImpl.h() != backHash) {
                A2.h_2.n(backHash, composerImpl, backHash, setHash)
            }
            D.r0_2.c0(composerImpl, setModifier, backModifier)
            val arrowSize = G4.b_2.q(26)
            K.n2_2.b("\u2039", null, ThemeColors.primaryText(), arrowSize, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composerImpl, 3078, 0, 131058)
            composerImpl.U(true)
        }
        // Closes the group opened with 1513665950, then the left slot node.
        composerImpl.U(false)
        composerImpl.U(true)

        // Centered title row
        val titleAligned = boxScope.c(modifier, center)
        val centerVertically = a0.b_2.a_2.n
        val rowPolicy = v.r_2.a(v.c_2.c, centerVertically, composerImpl, 48)
        val rowHash = composerImpl.P_3
        val rowLocals = composerImpl.Q()
        val rowModifier = a0.g_2.c(composerImpl, titleAligned)
        composerImpl.A()
        if (composerImpl.O_3) {
            composerImpl.K(constructor)
        } else {
            composerImpl.t()
        }
        D.r0_2.c0(composerImpl, setMeasurePolicy, rowPolicy)
        D.r0_2.c0(composerImpl, setLocals, rowLocals)
        if (composerImpl.O_3 || composerImpl.h() != rowHash) {
            A2.h_2.n(rowHash, composerImpl, rowHash, setHash)
        }
        D.r0_2.c0(composerImpl, setModifier, rowModifier)
        val titleSize = G4.b_2.q(19)
        val bold = N0.C_2.j
        K.n2_2.b(title, null, ThemeColors.primaryText(), titleSize, null, bold, titleFontFamily(),
                0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, (dirty and 0xe) or 0x30c00, 0, 130962)
        composerImpl.J(1513680985)
        composerImpl.U(false)
        composerImpl.U(true)

        // Optional subtitle at the end
        composerImpl.J(1806289450)
        if (subtitle != null) {
            val centerEnd = a0.b_2.a_2.f
            composerImpl.J(160913851)
            val subtitleSize = G4.b_2.q(18)
            val subtitleColor = ThemeColors.secondaryText()
            K.n2_2.b(subtitle, androidx.compose.foundation.layout.f_2.l(boxScope.c(modifier, centerEnd), 0.0f, 0.0f, padding, 0.0f, 11),
                    subtitleColor, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    ((dirty shr 9) and 0xe) or 0xc00, 0, 131056)
            composerImpl.U(false)
        }
        composerImpl.U(false)
        composerImpl.U(true)
        restartLabel = null
        restartAction = null
    }
    // W returns null when there is no restart scope; otherwise the scope is given a lambda that
    // calls TitleBlock again with these arguments.
    val restartScope = composerImpl.W()
    if (restartScope != null) {
        restartScope.d = TitleBlockRestartLambda(title, restartLabel, onBack, subtitle, restartAction, changed)
    }
}

/**
 * Always returns the same instance that was built when the file loaded.
 */
fun v4MonoFamily(): N0.o_2 {
    return V4MonoFamily
}
