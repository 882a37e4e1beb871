/*
 * Holds a NavActions and a flags value and, when e is called, renders one of eight screens picked
 * by state: 0 to 6 select MingshiTabScreen, SettingsScreen, RelationRulesScreen, drawMenuList,
 * EmptyStudyContent, CertNavScreen and LiveScheduleScreen in turn, and any other value selects
 * aboutScreen. Each branch casts the first argument to Composer and unboxes the second argument
 * without using it. It passes flags | 1 through updateChangedFlags as the last argument and returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher implements Function2 {
    public final int state;
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;
    public final int flags;

    /**
     * The parameter order differs from the field order: the third argument selects the branch and
     * the second becomes flags.
     */
    public ActionDispatcher(com.gartevio.guoxue.ui.nav.NavActions navActions, int i, int i2) {
        this.state = i2;
        this.navHost = navActions;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any state outside 0 to 6, negative values included, falls to the default branch.
        switch (this.state) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // flags | 1 forces the lowest bit on, so flags 0 is passed as 1 and flags 6 as 7
                // before going through updateChangedFlags; every branch does the same.
                MingshiTabScreenKt.MingshiTabScreen(this.navHost, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.paipan.SettingsScreenKt.SettingsScreen(this.navHost, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.paipan.RelationRulesScreenKt.RelationRulesScreen(this.navHost, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.study.StudyScreenKt.drawMenuList(this.navHost, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.study.OptionDropdownKt.EmptyStudyContent(this.navHost, composer5, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.ucenter.CertScreenKt.CertScreen(this.navHost, composer6, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.ucenter.LiveScheduleScreenKt.LiveScheduleScreen(this.navHost, composer7, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // The Integer is still unboxed here, so a null second argument throws
                // NullPointerException in every branch before any screen call.
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt.aboutScreen(this.navHost, composer8, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
