/*
 * Performs a deferred tab selection: a() passes the stored NavTab to $this_onSelect and returns
 * Unit.INSTANCE. Both variant branches make the same call, so $variant does not change the result.
 */
package com.gartevio.guoxue.ui.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenSelectAction implements Function0 {
    public final int $variant;
    public final Function1 $this_onSelect;
    public final NavTab $screen;

    public ScreenSelectAction(Function1 $this_onSelect, NavTab $screen, int $variant) {
        this.$variant = $variant;
        this.$this_onSelect = $this_onSelect;
        this.$screen = $screen;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                this.$this_onSelect.invoke(this.$screen);
                return Unit.INSTANCE;
            default:
                this.$this_onSelect.invoke(this.$screen);
                return Unit.INSTANCE;
        }
    }
}
