/*
 * Clears the batch on the captured selection when a() runs. Both branches do the same thing, so
 * the state passed to the constructor does not change the outcome.
 */
package com.gartevio.guoxue.offline;

public final class ClickHandler implements Z3.a_2 {
    public final int state;
    public final OfflineSelectionState $selection$delegate;

    public ClickHandler(OfflineSelectionState $selection$delegate, int i) {
        this.state = i;
        this.$selection$delegate = $selection$delegate;
    }

    @Override
    public final Object a() {
        switch (this.state) {
            case 0:
                this.$selection$delegate.setBatch(null);
                return M3.r_2.a;
            default:
                this.$selection$delegate.setBatch(null);
                return M3.r_2.a;
        }
    }
}
