/*
 * Replays ChatImageViewsKt.ChatImage with a captured DensityScale, text, width, height, two long
 * values and a Modifier when invoked with a Composer.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.ui.theme.DensityScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LiveTimedActionA implements Function2 {
    public final DensityScale theme;
    public final String text;
    public final int width;
    public final int height;
    /**
     * start and end are both long and are passed in this order. Swapping them would still compile
     * because they share a type.
     */
    public final long start;
    public final long end;
    public final Modifier style;
    public final int flags;

    public LiveTimedActionA(DensityScale theme, String text, int width, int height, long start, long end, Modifier style, int flags) {
        this.theme = theme;
        this.text = text;
        this.width = width;
        this.height = height;
        this.start = start;
        this.end = end;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The mask is the stored flags with the lowest bit set, passed through updateChangedFlags.
        // The Integer argument is cast and otherwise ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        long end = this.end;
        Modifier style = this.style;
        ChatImageViewsKt.ChatImage(theme, text, width, height, start, end, style, composer, changed);
        return Unit.INSTANCE;
    }
}
