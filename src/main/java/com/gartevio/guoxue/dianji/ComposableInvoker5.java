/*
 * Defers one call to DianjiDetailScreenKt.VolumeList until e(obj, obj2) runs. It forwards the
 * stored list, key set, flags and two callbacks unchanged along with the O.k_2 obj. Only
 * extraFlags is adjusted: its lowest bit is set before O.u_2.d, so 4 becomes d(5), while flags
 * goes through as given.
 */
package com.gartevio.guoxue.dianji;

import java.util.List;
import java.util.Set;

public final class ComposableInvoker5 implements Z3.p_2 {
    public final List items;
    public final Set keys;
    public final int flags;
    public final Z3.l_2 content;
    public final Z3.p_2 body;

    public final int extraFlags;

    public ComposableInvoker5(List list, Set keys, int i, Z3.l_2 valueCallback, Z3.p_2 function2, int i4) {
        this.items = list;
        this.keys = keys;
        this.flags = i;
        this.content = valueCallback;
        this.body = function2;
        this.extraFlags = i4;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        int changedFlags = O.u_2.d(extraFlags | 1);
        DianjiDetailScreenKt.VolumeList(
                items,
                keys,
                flags,
                content,
                body,
                composer,
                changedFlags
        );
        return M3.r_2.a;
    }
}
