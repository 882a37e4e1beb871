/*
 * Stores the arguments of one GxNavHost.EdgeBackScaffold call and repeats it whenever e runs, with
 * p0 as the O.k_2 and p1 ignored.
 */
package com.gartevio.guoxue.ui.nav;

public final class NavHostLambda implements Z3.p_2 {
    public final NavActions $this_NavHost;
    public final Z3.a_2 $onBack;
    public final NavTab $screen;
    public final Z3.a_2 $onHome;
    public final Z3.a_2 $onAdd;
    public final Z3.l_2 $onSelect;
    /**
     * This is an O.p0_2 holder rather than a value, so EdgeBackScaffold gets the same holder on
     * every repeat.
     */
    public final O.p0_2 $drawerContent;
    public final boolean $wrapWithPage;
    public final int $$changed;

    public NavHostLambda(NavActions $this_NavHost, Z3.a_2 $onBack, NavTab $screen, Z3.a_2 $onHome, Z3.a_2 $onAdd, Z3.l_2 $onSelect, O.p0_2 $drawerContent, boolean $wrapWithPage, int $$changed) {
        this.$this_NavHost = $this_NavHost;
        this.$onBack = $onBack;
        this.$screen = $screen;
        this.$onHome = $onHome;
        this.$onAdd = $onAdd;
        this.$onSelect = $onSelect;
        this.$drawerContent = $drawerContent;
        this.$wrapWithPage = $wrapWithPage;
        this.$$changed = $$changed;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        O.k_2 $composer = (O.k_2) p0;
        // Bit 1 is ORed into a copy of the stored flags and passed through O.u_2.d each time; the
        // field keeps its constructor value.
        int $changed = O.u_2.d(this.$$changed | 1);
        GxNavHost.EdgeBackScaffold(this.$this_NavHost, this.$onBack, this.$screen, this.$onHome, this.$onAdd, this.$onSelect, this.$drawerContent, this.$wrapWithPage, $composer, $changed);
        return M3.r_2.a;
    }
}
