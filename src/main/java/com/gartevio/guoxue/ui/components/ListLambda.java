/*
 * Repeats either the chat message list or the course list panel, with $type fixed by which
 * constructor ran. The Object fields change meaning between the two modes, and e casts them to the
 * types that mode's constructor stored.
 */
package com.gartevio.guoxue.ui.components;

import com.gartevio.guoxue.ui.discover.CourseListScreenPadKt;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class ListLambda implements Z3.p_2 {
    // 0 shows the chat message list, 1 the course list panel
    public final int $type;
    /**
     * Type 0 stores a DensityScale here; type 1 stores the current NavDestination.
     */
    public final Object $theme;
    /**
     * Type 0 stores a w.A_2 list state here; type 1 stores a Z3.l_2 callback.
     */
    public final Object $state;
    public final List $items;
    public final boolean $enabled;
    /**
     * Type 0 stores a String here; type 1 stores a Z3.a_2.
     */
    public final Object $label;
    public final boolean $loading;
    /**
     * Type 0 stores an a0.h_2 modifier here; type 1 stores a second Z3.l_2.
     */
    public final Object $modifier;
    public final int $$changed;

    public ListLambda(DensityScale densityScale, w.A_2 listState, List list, boolean z, String str, boolean z2, a0.h_2 modifier, int i02) {
        this.$type = 0;
        this.$theme = densityScale;
        this.$state = listState;
        this.$items = list;
        this.$enabled = z;
        this.$label = str;
        this.$loading = z2;
        this.$modifier = modifier;
        this.$$changed = i02;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.$type) {
            case 0: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).getClass();
                CsChatSheetKt.ChatMessageList((DensityScale) this.$theme, (w.A_2) this.$state, this.$items, this.$enabled, (String) this.$label, this.$loading, (a0.h_2) this.$modifier, composer, O.u_2.d(this.$$changed | 1));
                return M3.r_2.a;
            }
            default: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // $items, $enabled and $loading are passed without casts in both branches. The
                // cast fields throw ClassCastException if they were filled by the other
                // constructor.
                CourseListScreenPadKt.CourseListPanel(this.$items, this.$enabled, this.$loading, (NavDestination) this.$theme, (Z3.l_2) this.$state, (Z3.a_2) this.$label, (Z3.l_2) this.$modifier, composer, O.u_2.d(this.$$changed | 1));
                return M3.r_2.a;
            }
        }
    }

    public ListLambda(List list, boolean z, boolean z2, NavDestination navDestination, Z3.l_2 function1, Z3.a_2 function0, Z3.l_2 function12, int i02) {
        this.$type = 1;
        this.$items = list;
        this.$enabled = z;
        this.$loading = z2;
        this.$theme = navDestination;
        this.$state = function1;
        this.$label = function0;
        this.$modifier = function12;
        this.$$changed = i02;
    }
}
