/*
 * Replays a LiveRoomKt.CountLabel call for a stored timestamp and text when invoked with a
 * Composer.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LiveTimedTextAction implements Function2 {
    public final long timestamp;
    public final String text;
    public final int flags;

    /**
     * Flags come first here although the fields list them last, so callers pass the mask before
     * the timestamp and text.
     */
    public LiveTimedTextAction(int flags, long timestamp, String text) {
        this.timestamp = timestamp;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        LiveRoomKt.CountLabel(timestamp, text, composer, changed);
        return Unit.INSTANCE;
    }
}
