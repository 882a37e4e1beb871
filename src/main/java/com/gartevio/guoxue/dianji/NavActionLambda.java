/*
 * Holds one NavActions value and a flag word. When e is called, it passes both to one of five
 * screen functions picked by classId. All fields are final, so every call passes the same
 * navigator and flags; only the first argument of e, cast to O.k_2, changes between calls.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.shop.ShopNavigator;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.MemberScreenKt;
import com.gartevio.guoxue.ui.ucenter.SettingsScreenKt2;

/** Restart callback that re-invokes one of several navigator-driven screens, chosen by {@code classId}. */
public final class NavActionLambda implements Function2 {
    /**
     * Chooses the target in e: 0 for notes, 1 for shop, 2 for quick entries and 3 for member. Any
     * other value, including a negative one, falls to the settings screen.
     */
    public final int classId;
    public final NavActions $navigator;
    public final int $$changed;

    public NavActionLambda(NavActions navActions, int changed, int classId) {
        this.classId = classId;
        this.$navigator = navActions;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        // The second argument of e is unboxed on the next line only so that a null throws
        // NullPointerException; its value is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (classId) {
            case 0:
                // Bit 0 is forced on before the word reaches O.u_2.d. A stored 4 becomes 5, and a
                // stored 5 stays 5.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DianjiStudyScreensKt.DianjiNotesScreen(this.$navigator, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ShopNavigator.ShopScreen(this.$navigator, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HomeScreenKt2.QuickEntries(this.$navigator, composer, flags3);
                return Unit.INSTANCE;
            case 3:
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MemberScreenKt.MemberScreen(this.$navigator, composer, flags4);
                return Unit.INSTANCE;
            default:
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SettingsScreenKt2.SettingsScreen(this.$navigator, composer, flags5);
                return Unit.INSTANCE;
        }
    }
}
