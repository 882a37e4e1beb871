/*
 * Replays ChatImageViewsKt.ChatImageContent with captured text, width, height, callback, two
 * longs, a Modifier and a count when invoked with a Composer.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTimedActionB implements Function2 {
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
     * The constructor's modifier parameter is stored in style. count comes last and is passed
     * after the changed mask, following ChatImageContent's parameter order.
     */
    public LiveTimedActionB(String text, int width, int height, Function1 callback, long start, long end, Modifier modifier, int flags, int count) {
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
        // The lowest bit of flags is set before updateChangedFlags. The Integer argument only
        // passes through a cast.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Modifier style = this.style;
        int count = this.count;
        ChatImageViewsKt.ChatImageContent(text, width, height, callback, start, end, style, composer, changed, count);
        return Unit.INSTANCE;
    }
}
