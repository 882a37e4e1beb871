/*
 * Repeats a ReplayChatPanelKt.RainbowReplayChatMessages call from e with the composer it receives, using the
 * theme, LoadState, course id and modifier stored at construction. It shares the theme, LoadState
 * and course id fields with LiveCourseListContent but calls the chat messages instead of the replay panel.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class LiveCourseDetailContent implements Function2 {
    public final DensityScale $theme;
    public final LoadState $adapter;
    public final long $courseId;
    public final Modifier $modifier;
    public final int $$changed;

    public LiveCourseDetailContent(DensityScale densityScale, LoadState loadState, long courseId, Modifier modifier, int changed) {
        this.$theme = densityScale;
        this.$adapter = loadState;
        this.$courseId = courseId;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit of $$changed is forced on before updateChangedFlags, so 0 becomes 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        long courseId = this.$courseId;
        Modifier modifier = this.$modifier;
        ReplayChatPanelKt.RainbowReplayChatMessages(this.$theme, this.$adapter, courseId, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
