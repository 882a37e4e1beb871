/*
 * Keeps two lists, an Integer, a NavActions and a Z3.l_2 handler. On each e call it passes them to
 * WrongBookUi.showChipRow with the composer and flags derived from $$changed.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class GridSectionLambda implements Z3.p_2 {
    public final List $title;
    /**
     * The Integer is boxed and may be null; it is forwarded as is, with no unboxing here.
     */
    public final Integer $description;
    public final List $targetId;
    public final NavActions $link;
    public final Z3.l_2 $onDateSelected;
    public final int $$changed;

    public GridSectionLambda(List title, Integer description, List targetId, NavActions link, Z3.l_2 onDateSelected, int changed) {
        this.$title = title;
        this.$description = description;
        this.$targetId = targetId;
        this.$link = link;
        this.$onDateSelected = onDateSelected;
        this.$$changed = changed;
    }

    @Override
    public final Object e(Object composer, Object changed) {
        final O.k_2 composerState = (O.k_2) composer;
        ((Integer) changed).intValue();
        final int updatedFlags = O.u_2.d(this.$$changed | 1);
        WrongBookUi.showChipRow(this.$title, this.$description, this.$targetId, this.$link, this.$onDateSelected, composerState, updatedFlags);
        return M3.r_2.a;
    }
}
