/*
 * Defers one of two composable calls until e runs. Each constructor fixes kind by its parameter
 * types: a Map builds kind 0 and a List builds kind 1, so kind never holds any other value.
 */
package com.gartevio.guoxue.offline;

import com.gartevio.guoxue.ui.paipan.BaziBirthSheetKt;

import java.util.List;
import java.util.Map;

/** Composable content lambda over a captured collection; {@link #kind} 0 draws the cache map, 1 the session picker. */
public final class OfflineListLambda implements Z3.p_2 {
    public final int kind;
    public final Object items;
    public final int index;
    /**
     * Typed as M3.c_2 so that both the Z3.l_2 and Z3.a_2 callbacks fit in one field; each branch
     * casts it back to the type its constructor accepted.
     */
    public final M3.c_2 callback;
    public final int changed;

    public OfflineListLambda(int index, int changed, Z3.l_2 callback, List items) {
        kind = 1;
        this.items = items;
        this.index = index;
        this.callback = callback;
        this.changed = changed;
    }

    public OfflineListLambda(int index, Map items, Z3.a_2 callback, int changed) {
        kind = 0;
        this.index = index;
        this.items = items;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        switch (kind) {
            case 0: {
                int flags = O.u_2.d(changed | 1);
                Map map = (Map) items;
                Z3.a_2 action = (Z3.a_2) callback;
                OfflineCacherKt.OfflineCacheList(index, map, action, composer, flags);
                return M3.r_2.a;
            }
            default: {
                int flags = O.u_2.d(changed | 1);
                // The index is passed on exactly as given; nothing here checks it against the list
                // size.
                BaziBirthSheetKt.SessionPicker((List) items, index, (Z3.l_2) callback, composer, flags);
                return M3.r_2.a;
            }
        }
    }
}
