/*
 * Carries every argument of PaipanSectionsKt.LabeledColumnRow and replays the call with them when
 * e is invoked with a Composer, then returns Unit.INSTANCE. The three trailing ints are treated
 * differently: flags gets its lowest bit set and goes through updateChangedFlags, modifier goes through updateChangedFlags
 * unchanged, and padding is passed as stored.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;


public final class PaipanListDispatch implements Function2 {

    public final String title;
    public final List items;
    public final int count;
    public final boolean enabled;
    public final float ratio;
    public final Dp start;
    public final Dp end;
    public final boolean selected;
    public final Function1 onChange;
    public final Function1 onDone;
    public final boolean visible;
    public final int flags;
    public final int modifier;
    public final int padding;

    public PaipanListDispatch(
            String title,
            List items,
            int count,
            boolean enabled,
            float ratio,
            Dp start,
            Dp end,
            boolean selected,
            Function1 onChange,
            Function1 onDone,
            boolean visible,
            int flags,
            int modifier,
            int padding
    ) {
        this.title = title;
        this.items = items;
        this.count = count;
        this.enabled = enabled;
        this.ratio = ratio;
        this.start = start;
        this.end = end;
        this.selected = selected;
        this.onChange = onChange;
        this.onDone = onDone;
        this.visible = visible;
        this.flags = flags;
        this.modifier = modifier;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int newFlags =
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Unlike flags, modifier is not OR-ed with 1. With both stored as 6, updateChangedFlags receives 7 for
        // flags and 6 for modifier.
        int newModifier = RecomposeScopeImplKt.updateChangedFlags(this.modifier);
        PaipanSectionsKt.LabeledColumnRow(this.title,
                this.items,
                this.count,
                this.enabled,
                this.ratio,
                this.start,
                this.end,
                this.selected,
                this.onChange,
                this.onDone,
                this.visible,
                composer,
                newFlags,
                newModifier,
                this.padding);
        return Unit.INSTANCE;
    }
}
