/*
 * Holds the same nine values as LiveTimedActionB and makes the same ChatImageContent call when
 * invoked with a Composer.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTimedActionC implements Function2 {
    public final String text;
    public final int width;
    public final int height;
    public final Function1 callback;
    public final long start;
    public final long end;
    public final Modifier style;
    public final int flags;
    public final int count;

    /**
     * The value passed as modifier ends up in style. flags and count come last, and count is
     * forwarded after the mask.
     */
    public LiveTimedActionC(String text, int width, int height, Function1 callback, long start, long end, Modifier modifier, int flags, int count) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.callback = callback;
        this.start = start;
        this.end = end;
        this.style = modifier;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Only the stored flags, with the lowest bit set, decide the changed mask. The Integer
        // argument is cast and then ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier style = this.style;
        int count = this.count;
        ChatImageViewsKt.ChatImageContent(text, width, height, callback, start, end, style, composer, changed, count);
        return Unit.INSTANCE;
    }
}
