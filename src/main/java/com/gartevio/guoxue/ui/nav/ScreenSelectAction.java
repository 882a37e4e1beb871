/*
 * Performs a deferred tab selection: a() passes the stored NavTab to $this_onSelect and returns
 * M3.r_2.a. Both variant branches make the same call, so $variant does not change the result.
 */
package com.gartevio.guoxue.ui.nav;

public final class ScreenSelectAction implements Z3.a_2 {
    public final int $variant;
    public final Z3.l_2 $this_onSelect;
    public final NavTab $screen;

    public ScreenSelectAction(Z3.l_2 $this_onSelect, NavTab $screen, int $variant) {
        this.$variant = $variant;
        this.$this_onSelect = $this_onSelect;
        this.$screen = $screen;
    }

    @Override
    public final Object a() {
        switch (this.$variant) {
            case 0:
                this.$this_onSelect.invoke(this.$screen);
                return M3.r_2.a;
            default:
                this.$this_onSelect.invoke(this.$screen);
                return M3.r_2.a;
        }
    }
}
