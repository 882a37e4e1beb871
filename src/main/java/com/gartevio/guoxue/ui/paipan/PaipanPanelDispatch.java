/*
 * Stores the arguments for PaipanSectionsKt.showColumnRow, and when e runs with a Composer it
 * calls showColumnRow with them and returns Unit.INSTANCE. It carries the same leading nine values as
 * PaipanListDispatch, but only one trailing int, mask, and no second callback or visibility flag.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;


public final class PaipanPanelDispatch implements Function2 {

    public final String title;
    public final List items;
    public final int count;
    public final boolean enabled;
    public final float ratio;
    public final Dp start;
    public final Dp end;
    public final boolean selected;
    public final Function1 onChange;
    public final int mask;

    public PaipanPanelDispatch(String title,
                               List items,
                               int count,
                               boolean enabled,
                               float ratio,
                               Dp start,
                               Dp end,
                               boolean selected,
                               Function1 onChange,
                               int mask) {
        this.title = title;
        this.items = items;
        this.count = count;
        this.enabled = enabled;
        this.ratio = ratio;
        this.start = start;
        this.end = end;
        this.selected = selected;
        this.onChange = onChange;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The composer and updateChangedFlags of the mask with its lowest bit set come last, after onChange, so
        // for a mask of 0 updateChangedFlags receives 1. The Integer argument is unboxed only as a type check
        // and otherwise ignored.
        PaipanSectionsKt.showColumnRow(this.title,
                this.items,
                this.count,
                this.enabled,
                this.ratio,
                this.start,
                this.end,
                this.selected,
                this.onChange,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
        return Unit.INSTANCE;
    }
}
