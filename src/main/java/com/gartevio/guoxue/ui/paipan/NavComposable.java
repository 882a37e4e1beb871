/*
 * One class serves two deferred calls. Variant 0 shows PaipanSettingsKt.PaipanSettingsScreen with
 * a NavActions and a boolean. Variant 1 wraps two-argument content in GxThemeKt.GxTheme with a
 * boolean. $onBack holds whichever object the constructor received and is cast by variant, so
 * variant and field type must agree.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.GxThemeKt;

public final class NavComposable implements Function2 {
    public final int $variant;
    public final boolean $auxiliaryStars;
    public final int $changed;
    public final Object $onBack;

    public NavComposable(NavActions navActions, boolean z, int i) {
        this.$variant = 0;
        this.$onBack = navActions;
        this.$auxiliaryStars = z;
        this.$changed = i;
    }

    public NavComposable(boolean z, Function2 function2, int i) {
        this.$variant = 1;
        this.$auxiliaryStars = z;
        this.$onBack = function2;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        // In both branches bit 0 of $changed is set before it goes through updateChangedFlags.
        switch (this.$variant) {
            case 0:
                PaipanSettingsKt.PaipanSettingsScreen((NavActions) this.$onBack, this.$auxiliaryStars, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                GxThemeKt.GxTheme(this.$auxiliaryStars, (Function2) this.$onBack, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
