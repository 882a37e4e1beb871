/*
 * Repeats a LiveMessageItemKt.MessageItem call with the composer that e receives, using the theme,
 * ChatMessage2, title, three long values and modifier captured at construction. It mirrors
 * LiveBottomBarContent and LiveFooterContent exactly, so the three must stay in step whenever
 * MessageItem's signature changes.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.ChatMessage2;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class LiveToolbarContent implements Function2 {
    public final DensityScale $theme;
    public final ChatMessage2 $course;
    public final String $title;
    public final long $startTime;
    public final long $endTime;
    public final long $position;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public LiveToolbarContent(DensityScale densityScale, ChatMessage2 chatMessage2, String title, long startTime, long endTime, long position, Modifier modifier, int changed, int defaultFlags) {
        this.$theme = densityScale;
        this.$course = chatMessage2;
        this.$title = title;
        this.$startTime = startTime;
        this.$endTime = endTime;
        this.$position = position;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed flags get bit 0 forced on, so 8 becomes 9 before updateChangedFlags. The default flags
        // pass through with no change, and both come last, after the composer.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        int defaultFlags = this.$$default;
        LiveMessageItemKt.MessageItem(this.$theme, this.$course, this.$title, this.$startTime, this.$endTime, this.$position, modifier, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
