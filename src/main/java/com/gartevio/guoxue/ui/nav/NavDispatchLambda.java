/*
 * Replays one single-callback UI call chosen by $variant: 0 draws NavRailKt.SearchButton, 1 draws
 * DiscoverComposablesKt.DiscoverContent, and any other value draws
 * LiuyaoClassicScreens.StartPaipanButton. Each call gets $action, the O.k_2 from p0 and the
 * adjusted flags.
 */
package com.gartevio.guoxue.ui.nav;

import com.gartevio.guoxue.ui.paipan.DiscoverComposablesKt;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens;

public final class NavDispatchLambda implements Z3.p_2 {
    public final int $variant;
    public final Z3.a_2 $action;
    public final int $$changed;

    /**
     * The flags come first here, ahead of the variant, unlike the other holders in this package.
     */
    public NavDispatchLambda(int $$changed, int $variant, Z3.a_2 $action) {
        this.$variant = $variant;
        this.$action = $action;
        this.$$changed = $$changed;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        O.k_2 composer = (O.k_2) p0;
        switch (this.$variant) {
            case 0: {
                int $changed = O.u_2.d(this.$$changed | 1);
                NavRailKt.SearchButton(this.$action, composer, $changed);
                return M3.r_2.a;
            }
            case 1: {
                int $changed = O.u_2.d(this.$$changed | 1);
                DiscoverComposablesKt.DiscoverContent(this.$action, composer, $changed);
                return M3.r_2.a;
            }
            default: {
                int $changed = O.u_2.d(this.$$changed | 1);
                LiuyaoClassicScreens.StartPaipanButton(this.$action, composer, $changed);
                return M3.r_2.a;
            }
        }
    }
}
