/*
 * Replays one single-callback UI call chosen by $variant: 0 draws NavRailKt.SearchButton, 1 draws
 * DiscoverComposablesKt.DiscoverContent, and any other value draws
 * LiuyaoClassicScreens.StartPaipanButton. Each call gets $action, the O.k_2 from p0 and the
 * adjusted flags.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.paipan.DiscoverComposablesKt;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens;

public final class NavDispatchLambda implements Function2 {
    public final int $variant;
    public final Function0 $action;
    public final int $$changed;

    /**
     * The flags come first here, ahead of the variant, unlike the other holders in this package.
     */
    public NavDispatchLambda(int $$changed, int $variant, Function0 $action) {
        this.$variant = $variant;
        this.$action = $action;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (this.$variant) {
            case 0: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NavRailKt.SearchButton(this.$action, composer, $changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DiscoverComposablesKt.DiscoverContent(this.$action, composer, $changed);
                return Unit.INSTANCE;
            }
            default: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LiuyaoClassicScreens.StartPaipanButton(this.$action, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
