/*
 * Carries every argument of PaipanSectionsKt.LabeledColumnRow and replays the call with them when
 * e is invoked with a k_2 composer, then returns r_2.a. The three trailing ints are treated
 * differently: flags gets its lowest bit set and goes through u_2.d, modifier goes through u_2.d
 * unchanged, and padding is passed as stored.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

import U0.e_2;

public final class PaipanListDispatch implements p_2 {

    public final String title;
    public final List items;
    public final int count;
    public final boolean enabled;
    public final float ratio;
    public final e_2 start;
    public final e_2 end;
    public final boolean selected;
    public final l_2 onChange;
    public final l_2 onDone;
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
            e_2 start,
            e_2 end,
            boolean selected,
            l_2 onChange,
            l_2 onDone,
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
    public final Object e(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        int newFlags =
                u_2.d(this.flags | 1);
        // Unlike flags, modifier is not OR-ed with 1. With both stored as 6, u_2.d receives 7 for
        // flags and 6 for modifier.
        int newModifier = u_2.d(this.modifier);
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
        return r_2.a;
    }
}
