/*
 * Holds the arguments for a LiveMessageItemKt.MessageItem call and repeats it from e with the
 * composer it receives. The same fields and call appear in LiveFooterContent and
 * LiveToolbarContent, so any change to MessageItem's parameters must be made in all three.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.ChatMessage2;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class LiveBottomBarContent implements Function2 {
    public final DensityScale $theme;
    public final ChatMessage2 $course;
    public final String $title;
    public final long $startTime;
    public final long $endTime;
    public final long $position;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public LiveBottomBarContent(DensityScale densityScale, ChatMessage2 chatMessage2, String title, long startTime, long endTime, long position, Modifier modifier, int changed, int defaultFlags) {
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
        // Only $$changed gets bit 0 set and goes through updateChangedFlags, while $$default is passed
        // unchanged. Stored values 2 and 4, for example, become updateChangedFlags(3) and 4.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        int defaultFlags = this.$$default;
        LiveMessageItemKt.MessageItem(this.$theme, this.$course, this.$title, this.$startTime, this.$endTime, this.$position, modifier, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
