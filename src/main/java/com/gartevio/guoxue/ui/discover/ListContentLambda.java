/*
 * Renders either showChunkedGrid (kind 0) or ReplayCard (any other kind). The single items field
 * holds a List for kind 0 and one MingshiCourse otherwise. callback is stored as Function and cast
 * to Function4 or Function0 to match, so a kind that does not fit the stored values throws
 * ClassCastException.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.util.List;

import com.gartevio.guoxue.data.MingshiCourse;

public final class ListContentLambda implements Function2 {
    // Selects which composable this instance renders
    public final int kind;
    public final int flags;
    public final Object items;
    public final int index;
    public final kotlin.Function callback;

    /**
     * The kind comes last; flags comes just before it and gets bit 0 forced on in e.
     */
    public ListContentLambda(Object obj, int i, kotlin.Function function, int i2, int i3) {
        this.kind = i3;
        this.items = obj;
        this.index = i;
        this.callback = function;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // Kind 0 only null-checks the Integer, while the other branch unboxes it; both
                // discard the value.
                num.getClass();
                DiscoverContentKtKt.showChunkedGrid((List) this.items, this.index, (Function4) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                DiscoverCardsKt.ReplayCard((MingshiCourse) this.items, this.index, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
