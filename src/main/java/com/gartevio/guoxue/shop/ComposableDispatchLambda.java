/*
 * Re-invokes one of three row or button functions chosen by kind, passing three captured values,
 * the composer, recomputed flags and the stored defaults mask unchanged. The captured fields are
 * loosely typed and cast in each branch, so each kind needs matching arguments. Kind 0 needs a
 * String, an Integer and a Z3.a_2; kind 1 needs a NavActions, a U0.e_2 and an a0.h_2; other kinds
 * need two Strings and a Z3.a_2.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.PaipanSettingsKt2;

public final class ComposableDispatchLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Comparable second;
    public final Object third;
    public final int changedFlags;
    /**
     * Passed to the callee as given, unlike changedFlags, which gets bit 0 set first; for example,
     * defaults 2 stays 2.
     */
    public final int defaults;

    public ComposableDispatchLambda(Object first, Comparable second, Object third, int changedFlags, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The getClass() call on the changed argument on the next line throws if it is
                // null.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ShopProductUiKt.LabelCountButton((String) this.first, (Integer) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.third;
                int defaults = this.defaults;
                HomeScreenKt.HomeHeader((NavActions) this.first, (U0.e_2) this.second, modifier, composer2, flags, defaults);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                PaipanSettingsKt2.SettingRow((String) this.first, (String) this.second, (Function0) this.third, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
