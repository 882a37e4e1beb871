/*
 * Defers one of two composable calls until e runs. Each constructor fixes kind by its parameter
 * types: a Map builds kind 0 and a List builds kind 1, so kind never holds any other value.
 */
package com.gartevio.guoxue.offline;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.paipan.BaziBirthSheetKt;

import java.util.List;
import java.util.Map;

/** Composable content lambda over a captured collection; {@link #kind} 0 draws the cache map, 1 the session picker. */
public final class OfflineListLambda implements Function2 {
    public final int kind;
    public final Object items;
    public final int index;
    /**
     * Typed as M3.c_2 so that both the Z3.l_2 and Z3.a_2 callbacks fit in one field; each branch
     * casts it back to the type its constructor accepted.
     */
    public final kotlin.Function callback;
    public final int changed;

    public OfflineListLambda(int index, int changed, Function1 callback, List items) {
        kind = 1;
        this.items = items;
        this.index = index;
        this.callback = callback;
        this.changed = changed;
    }

    public OfflineListLambda(int index, Map items, Function0 callback, int changed) {
        kind = 0;
        this.index = index;
        this.items = items;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Map map = (Map) items;
                Function0 action = (Function0) callback;
                OfflineCacherKt.cacheButton(index, map, action, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The index is passed on exactly as given; nothing here checks it against the list
                // size.
                BaziBirthSheetKt.SessionPicker((List) items, index, (Function1) callback, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
