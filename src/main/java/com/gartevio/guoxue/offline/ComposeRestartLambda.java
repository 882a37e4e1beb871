/*
 * Re-invokes one of twelve screen composables with the same navigator each time e() is called with
 * a composer and an integer. The screen is chosen by state. Every branch ORs 1 into the stored
 * $$changed value, passes the result through O.u_2.d and gives that as the screen function's last
 * argument. The integer argument is unboxed but not otherwise used. Any state not listed, whether
 * above 10 or negative, falls through to StudyToolsSection.
 */
package com.gartevio.guoxue.offline;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.shop.ShopSearchScreenKt;
import com.gartevio.guoxue.ui.classroom.ClassroomScreensKt;
import com.gartevio.guoxue.ui.discover.CourseListScreenPadKt;
import com.gartevio.guoxue.ui.discover.MingshiTabScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.MingShenToggleScreenKt;
import com.gartevio.guoxue.ui.paipan.SolarTimeScreenKt;
import com.gartevio.guoxue.ui.ucenter.LiveScheduleScreenKt;
import com.gartevio.guoxue.ui.ucenter.MemberScreenKt;
import com.gartevio.guoxue.ui.ucenter.MineTabScreenKt;
import com.gartevio.guoxue.ui.ucenter.StudyHistoryScreensKt;
import com.gartevio.guoxue.ui.ucenter.UCenterScreenKt;

public final class ComposeRestartLambda implements Function2 {
    public final NavActions $navigator;
    /**
     * Flags captured from the original call; e() never modifies this value, so every call derives
     * the same argument from it.
     */
    public final int $$changed;
    // Selects which screen is recomposed.
    public final int state;

    /**
     * state is not range-checked; the mapping from number to screen exists only in the switch, so
     * adding a screen means adding a case before default.
     */
    public ComposeRestartLambda(NavActions $navigator, int $$changed, int state) {
        this.state = state;
        this.$navigator = $navigator;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be an O.k_2 and p2 an Integer, otherwise these casts throw.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (this.state) {
            case 0:
                // For example, $$changed 6 becomes 7 before O.u_2.d, while an odd value such as 5
                // is unchanged by the OR.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                OfflineCacheScreenKt.OfflineCacheScreen(this.$navigator, composer, iUpdateChangedFlags);
                break;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ShopSearchScreenKt.ShopSearchScreen(this.$navigator, composer, iUpdateChangedFlags2);
                break;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ClassroomScreensKt.ClassListScreen(this.$navigator, composer, iUpdateChangedFlags3);
                break;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CourseListScreenPadKt.Header(this.$navigator, composer, iUpdateChangedFlags4);
                break;
            case 4:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MingshiTabScreenKt.MingshiTabScreen(this.$navigator, composer, iUpdateChangedFlags5);
                break;
            case 5:
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MingShenToggleScreenKt.MingShenToggleScreen(this.$navigator, composer, iUpdateChangedFlags6);
                break;
            case 6:
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SolarTimeScreenKt.SolarTimeScreen(this.$navigator, composer, iUpdateChangedFlags7);
                break;
            case 7:
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StudyHistoryScreensKt.emptyState(this.$navigator, composer, iUpdateChangedFlags8);
                break;
            case 8:
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LiveScheduleScreenKt.LiveScheduleScreen(this.$navigator, composer, iUpdateChangedFlags9);
                break;
            case 9:
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MemberScreenKt.MemberScreen(this.$navigator, composer, iUpdateChangedFlags10);
                break;
            case 10:
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MineTabScreenKt.MineTabScreen(this.$navigator, composer, iUpdateChangedFlags11);
                break;
            // Reached for 11 and every other value not listed above.
            default:
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                UCenterScreenKt.StudyToolsSection(this.$navigator, composer, iUpdateChangedFlags12);
                break;
        }
        // Every branch returns the same M3.r_2.a value, so the caller cannot tell which screen
        // ran.
        return Unit.INSTANCE;
    }
}
