/*
 * Replays one NavScreenKt.NavScaffold call with the stored width, PanePosition, background, two
 * W.a_2 slots and flags; p0 becomes the O.k_2 and p1 is ignored.
 */
package com.gartevio.guoxue.ui.nav;

public final class NavBarLambda implements Z3.p_2 {
    public final float $sidebarWidth;
    public final PanePosition $this_NavScaffold;
    /**
     * The background stays a raw long the whole way; this class never interprets it.
     */
    public final long $background;
    public final W.a_2 $additionalItem;
    public final W.a_2 $content;
    public final int $$changed;
    /**
     * Passed on untouched after the adjusted $changed; unlike $$changed, it does not get bit 1
     * set.
     */
    public final int $$default;

    public NavBarLambda(float $sidebarWidth, PanePosition $this_NavScaffold, long $background, W.a_2 $additionalItem, W.a_2 $content, int $$changed, int $$default) {
        this.$sidebarWidth = $sidebarWidth;
        this.$this_NavScaffold = $this_NavScaffold;
        this.$background = $background;
        this.$additionalItem = $additionalItem;
        this.$content = $content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        O.k_2 $composer = (O.k_2) p0;
        int $changed = O.u_2.d(this.$$changed | 1);
        NavScreenKt.NavScaffold(this.$sidebarWidth, this.$this_NavScaffold, this.$background, this.$additionalItem, this.$content, $composer, $changed, this.$$default);
        return M3.r_2.a;
    }
}
