/*
 * Keeps the two Integer values and the three click callbacks for RuleSettingsContent, and calls it
 * again with them whenever e() is invoked with a composer and an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanSlotInvoker implements Z3.p_2 {
    public final Integer firstValue;
    public final Integer secondValue;
    public final Z3.a_2 onFirstClick;
    public final Z3.a_2 onSecondClick;
    public final Z3.a_2 onThirdClick;
    public final int changed;

    public PaipanSlotInvoker(Integer firstValue, Integer secondValue, Z3.a_2 onFirstClick, Z3.a_2 onSecondClick, Z3.a_2 onThirdClick, int changed) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.onThirdClick = onThirdClick;
        this.changed = changed;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is always set before O.u_2.d, so a stored changed of 0 becomes 1 and 4 becomes 5;
        // unlike the other invokers, there is no defaults argument after it.
        int updatedFlags = O.u_2.d(this.changed | 1);
        PaipanSettingsKt.RuleSettingsContent(this.firstValue, this.secondValue, this.onFirstClick, this.onSecondClick, this.onThirdClick, composer, updatedFlags);
        return M3.r_2.a;
    }
}
