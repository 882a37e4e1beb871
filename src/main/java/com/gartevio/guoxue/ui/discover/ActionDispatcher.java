/*
 * Holds a NavActions and a flags value and, when e is called, renders one of eight screens picked
 * by state: 0 to 6 select MingshiTabScreen, SettingsScreen, RelationRulesScreen, drawMenuList,
 * EmptyStudyContent, CertNavScreen and LiveScheduleScreen in turn, and any other value selects
 * aboutScreen. Each branch casts the first argument to O.k_2 and unboxes the second argument
 * without using it. It passes flags | 1 through O.u_2.d as the last argument and returns M3.r_2.a.
 */
package com.gartevio.guoxue.ui.discover;

public final class ActionDispatcher implements Z3.p_2 {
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
    public final Object e(Object obj, Object obj2) {
        // Any state outside 0 to 6, negative values included, falls to the default branch.
        switch (this.state) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // flags | 1 forces the lowest bit on, so flags 0 is passed as 1 and flags 6 as 7
                // before going through O.u_2.d; every branch does the same.
                MingshiTabScreenKt.MingshiTabScreen(this.navHost, composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.paipan.SettingsScreenKt.SettingsScreen(this.navHost, composer2, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 2:
                O.k_2 composer3 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.paipan.RelationRulesScreenKt.RelationRulesScreen(this.navHost, composer3, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 3:
                O.k_2 composer4 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.study.StudyScreenKt.drawMenuList(this.navHost, composer4, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 4:
                O.k_2 composer5 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.study.OptionDropdownKt.EmptyStudyContent(this.navHost, composer5, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 5:
                O.k_2 composer6 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.ucenter.CertScreenKt.CertNavScreen(this.navHost, composer6, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 6:
                O.k_2 composer7 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.ucenter.LiveScheduleScreenKt.LiveScheduleScreen(this.navHost, composer7, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            default:
                // The Integer is still unboxed here, so a null second argument throws
                // NullPointerException in every branch before any screen call.
                O.k_2 composer8 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt.aboutScreen(this.navHost, composer8, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
        }
    }
}
