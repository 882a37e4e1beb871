/*
 * Captures a flag word and an enabled switch so that each call of e hands them to
 * DjCoverComponents.PlaceholderNotice.
 */
package com.gartevio.guoxue.dianji;

public final class FlagInvoker implements Z3.p_2 {
    public final boolean enabled;
    public final int flags;

    public FlagInvoker(int flags, boolean enabled) {
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // The second argument of e is ignored; flags with its low bit set (4 gives 5) is passed on
        // instead.
        int changed = O.u_2.d(this.flags | 1);
        DjCoverComponents.PlaceholderNotice(this.enabled, composer, changed);
        return M3.r_2.a;
    }
}
