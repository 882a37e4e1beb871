/*
 * Calls one of two argument-free composables again with a Composer, chosen by kind: 0 runs
 * StudyComposablesKt.ViewEffect, and any other value runs ProfileComposablesKtKt.ProfileDivider.
 * Each receives only the processed flags.
 */
package com.gartevio.guoxue.ui.study;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import com.gartevio.guoxue.ui.ucenter.ProfileComposablesKtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StudyRouteBlock implements Function2 {
    public final int flags;
    public final int kind;

    public StudyRouteBlock(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Bit 0 is set first, so a stored 0 reaches updateChangedFlags as 1.
                StudyComposablesKt.ViewEffect(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                Unit result = Unit.INSTANCE;
                return result;
            default:
                ProfileComposablesKtKt.ProfileDivider(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                Unit result2 = Unit.INSTANCE;
                return result2;
        }
    }
}
