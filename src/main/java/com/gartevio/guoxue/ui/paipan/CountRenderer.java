/*
 * Hands count to HexagramPanel.drawYinYangLine each time e is called.
 */
package com.gartevio.guoxue.ui.paipan;

public final class CountRenderer implements Z3.p_2 {
    public final int count;
    public final int changedFlags;

    public CountRenderer(int count, int callerChanged) {
        this.count = count;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object e(Object it, Object changedIt) {
        O.k_2 $composer = (O.k_2) it;
        ((Integer) changedIt).intValue();
        // Only changedFlags, with its lowest bit forced on, feeds the flags; the Integer argument
        // just has to pass its cast.
        int $changed = this.changedFlags | 1;
        int $dirty = O.u_2.d($changed);
        HexagramPanel.drawYinYangLine(this.count, $composer, $dirty);
        return M3.r_2.a;
    }
}
