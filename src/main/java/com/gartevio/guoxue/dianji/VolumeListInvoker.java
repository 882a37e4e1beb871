/*
 * Defers one call to DianjiDetailScreenKt.VolumeList until e(obj, obj2) runs. It forwards the
 * stored list, key set, flags and two callbacks unchanged along with the Composer obj. Only
 * extraFlags is adjusted: its lowest bit is set before updateChangedFlags, so 4 becomes updateChangedFlags(5), while flags
 * goes through as given.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

public final class VolumeListInvoker implements Function2 {
    public final List items;
    public final Set keys;
    public final int flags;
    public final Function1 content;
    public final Function2 body;

    public final int extraFlags;

    public VolumeListInvoker(List items, Set keys, int flags, Function1 content, Function2 body, int extraFlags) {
        this.items = items;
        this.keys = keys;
        this.flags = flags;
        this.content = content;
        this.body = body;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags | 1);
        DianjiDetailScreenKt.VolumeList(
                items,
                keys,
                flags,
                content,
                body,
                composer,
                changedFlags
        );
        return Unit.INSTANCE;
    }
}
