/*
 * Defers one of two composable calls. The Map constructor sets kind 0 and the String constructor
 * sets kind 1, and e casts data back to match. Kind 0 makes the same OfflineCacheList call as
 * OfflineListLambda kind 0. Here, though, action is kept typed as Z3.a_2, so no cast is needed.
 */
package com.gartevio.guoxue.offline;

import com.gartevio.guoxue.ui.home.HomeSectionKt;

import java.util.Map;

/** Composable content lambda; {@link #kind} 0 draws the cache map, 1 a titled home section. */
public final class OfflineMapLambda implements Z3.p_2 {
    public final int kind;
    public final Object data;
    public final int index;
    public final Z3.a_2 action;
    public final int changed;

    public OfflineMapLambda(int index, int changed, Z3.a_2 action, String data) {
        kind = 1;
        this.data = data;
        this.index = index;
        this.action = action;
        this.changed = changed;
    }

    public OfflineMapLambda(int index, Map data, Z3.a_2 action, int changed) {
        kind = 0;
        this.index = index;
        this.data = data;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        switch (kind) {
            case 0: {
                int flags = O.u_2.d(changed | 1);
                Map map = (Map) data;
                OfflineCacherKt.OfflineCacheList(index, map, action, composer, flags);
                return M3.r_2.a;
            }
            default: {
                int flags = O.u_2.d(changed | 1);
                String title = (String) data;
                // SectionHeader takes the index and flags first and the title last, an order that
                // differs from OfflineCacheList above.
                HomeSectionKt.SectionHeader(index, flags, composer, action, title);
                return M3.r_2.a;
            }
        }
    }
}
