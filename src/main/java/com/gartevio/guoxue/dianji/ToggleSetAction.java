/*
 * Adds or removes one key in a Set kept in a state holder, as chosen by the enabled flag fixed at
 * construction, and returns M3.r_2.a.
 */
package com.gartevio.guoxue.dianji;

import java.util.Set;

public final class ToggleSetAction implements Z3.a_2 {
    public final boolean enabled;

    public final String key;

    public final O.p0_2 state;

    public ToggleSetAction(boolean z, String str, O.p0_2 mutableState) {
        this.enabled = z;
        this.key = str;
        this.state = mutableState;
    }

    @Override
    public final Object a() {
        // The Set is read when a() runs rather than at construction, so each call works on its
        // current contents.
        boolean z = this.enabled;
        String str = this.key;
        O.p0_2 mutableState = this.state;
        // Adds the key to the set when enabled, removes it otherwise.
        mutableState.setValue(z ? N3.D_2.J((Set) mutableState.getValue(), str) : N3.D_2.L((Set) mutableState.getValue(), str));
        return M3.r_2.a;
    }
}
