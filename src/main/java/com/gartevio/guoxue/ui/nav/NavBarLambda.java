/*
 * Replays one NavScreenKt.NavScaffold call with the stored width, PanePosition, background, two
 * Function2 slots and flags; p0 becomes the Composer and p1 is ignored.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavBarLambda implements Function2 {
    public final float $sidebarWidth;
    public final PanePosition $this_NavScaffold;
    /**
     * The background stays a raw long the whole way; this class never interprets it.
     */
    public final long $background;
    public final Function2 $additionalItem;
    public final Function2 $content;
    public final int $$changed;
    /**
     * Passed on untouched after the adjusted $changed; unlike $$changed, it does not get bit 1
     * set.
     */
    public final int $$default;

    public NavBarLambda(float $sidebarWidth, PanePosition $this_NavScaffold, long $background, Function2 $additionalItem, Function2 $content, int $$changed, int $$default) {
        this.$sidebarWidth = $sidebarWidth;
        this.$this_NavScaffold = $this_NavScaffold;
        this.$background = $background;
        this.$additionalItem = $additionalItem;
        this.$content = $content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NavScreenKt.NavScaffold(this.$sidebarWidth, this.$this_NavScaffold, this.$background, this.$additionalItem, this.$content, $composer, $changed, this.$$default);
        return Unit.INSTANCE;
    }
}
