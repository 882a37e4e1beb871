/*
 * Stores every argument of one ToggleRow call so the call can be made again: e() takes the
 * composer and an Integer, then calls ToggleRow with the saved selected, range, enabled and
 * onChange values.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanFlagsInvoker implements Z3.p_2 {
    public final boolean selected;
    public final int startValue;
    public final int endValue;
    public final boolean enabled;
    public final Z3.l_2 onChange;
    public final int changed;
    public final int defaults;

    public PaipanFlagsInvoker(boolean selected, int startValue, int endValue, boolean enabled, Z3.l_2 onChange, int changed, int defaults) {
        this.selected = selected;
        this.startValue = startValue;
        this.endValue = endValue;
        this.enabled = enabled;
        this.onChange = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is always ORed into the stored changed value before O.u_2.d, so changed 6 goes in
        // as 7; defaults is passed through as given.
        int updatedFlags = O.u_2.d(this.changed | 1);
        PaipanComposablesKt.ToggleRow(this.selected, this.startValue, this.endValue, this.enabled, this.onChange, composer, updatedFlags, this.defaults);
        return M3.r_2.a;
    }
}
