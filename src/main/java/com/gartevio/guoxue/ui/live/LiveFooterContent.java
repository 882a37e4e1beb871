/*
 * Keeps the theme, ChatMessage2, title, three long values, modifier and two flag integers of a
 * LiveMessageItemKt.MessageItem call, so that e can repeat the call with a new composer. Its body
 * matches LiveBottomBarContent and LiveToolbarContent line for line. The long values go through
 * untouched in startTime, endTime, position order.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.ChatMessage2;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class LiveFooterContent implements Function2 {
    public final DensityScale $theme;
    public final ChatMessage2 $course;
    public final String $title;
    public final long $startTime;
    public final long $endTime;
    public final long $position;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public LiveFooterContent(DensityScale densityScale, ChatMessage2 chatMessage2, String title, long startTime, long endTime, long position, Modifier modifier, int changed, int defaultFlags) {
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
        // Bit 0 is set on $$changed before updateChangedFlags, so a stored 0 becomes 1, while $$default is
        // handed over as stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        int defaultFlags = this.$$default;
        LiveMessageItemKt.MessageItem(this.$theme, this.$course, this.$title, this.$startTime, this.$endTime, this.$position, modifier, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
