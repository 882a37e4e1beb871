/*
 * Replays a LearnScreenPadKt.ActionChip call with the captured arguments and passes e()'s first
 * argument as the Composer. Those arguments are a DensityScale, an int, a string, two longs, an
 * Modifier and a callback.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class LessonPlaybackAction implements Function2 {

    public final String $systemInfo;
    public final long $chapter;
    public final Function0 $onRetry;
    public final DensityScale $theme;
    public final int $videoSerialNumber;
    public final androidx.compose.ui.Modifier $visibilityState;
    public final long $width;
    public final int $duration;

    public LessonPlaybackAction(DensityScale theme, int videoSerialNumber, String systemInfo, long chapter, long width, androidx.compose.ui.Modifier visibilityState, Function0 onRetry, int duration) {
        this.$theme = theme;
        this.$videoSerialNumber = videoSerialNumber;
        this.$systemInfo = systemInfo;
        this.$chapter = chapter;
        this.$width = width;
        this.$visibilityState = visibilityState;
        this.$onRetry = onRetry;
        this.$duration = duration;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The longs go in the order $chapter, then $width, matching the constructor. $duration is
        // only a flag word whose low bit is forced on, so 0 is sent as 1.
        LearnScreenPadKt.ActionChip(this.$theme, this.$videoSerialNumber, this.$systemInfo, this.$chapter, this.$width, this.$visibilityState, this.$onRetry, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$duration | 1));
        return Unit.INSTANCE;
    }
}
