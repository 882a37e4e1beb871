/*
 * Replays LearnContent.toggleRow from e with two captured booleans, a captured Z3.a_2 callback,
 * the first argument of e and the changed value with bit 0 set.
 */
package com.gartevio.guoxue.ui.learn;

public final class ToggleLambda implements Z3.p_2 {
    public final boolean $first;
    public final boolean $second;
    public final Z3.a_2 $third;
    public final int $changed;

    public ToggleLambda(boolean z, boolean z2, Z3.a_2 function0, int i) {
        this.$first = z;
        this.$second = z2;
        this.$third = function0;
        this.$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 h = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before O.u_2.d; for example, a captured 2 is passed as O.u_2.d(3).
        int updateChangedFlags = O.u_2.d(this.$changed | 1);
        LearnContent.toggleRow(this.$first, this.$second, this.$third, h, updateChangedFlags);
        return M3.r_2.a;
    }
}
