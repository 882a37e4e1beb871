/*
 * Replays a LearnScreenPadKt.ActionChip call with the captured arguments and passes e()'s first
 * argument as the O.k_2. Those arguments are a DensityScale, an int, a string, two longs, an
 * a0.h_2 and a callback.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class LessonPlaybackAction implements Z3.p_2 {

    public final String $systemInfo;
    public final long $chapter;
    public final Z3.a_2 $onRetry;
    public final DensityScale $theme;
    public final int $videoSerialNumber;
    public final a0.h_2 $visibilityState;
    public final long $width;
    public final int $duration;

    public LessonPlaybackAction(DensityScale theme, int videoSerialNumber, String systemInfo, long chapter, long width, a0.h_2 visibilityState, Z3.a_2 onRetry, int duration) {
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
    public final Object e(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The longs go in the order $chapter, then $width, matching the constructor. $duration is
        // only a flag word whose low bit is forced on, so 0 is sent as 1.
        LearnScreenPadKt.ActionChip(this.$theme, this.$videoSerialNumber, this.$systemInfo, this.$chapter, this.$width, this.$visibilityState, this.$onRetry, (O.k_2) composerArg, O.u_2.d(this.$duration | 1));
        return M3.r_2.a;
    }
}
