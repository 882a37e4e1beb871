/*
 * Each time a() runs, calls VideoLessonScreenKt.syncPlaybackProgress with the captured ExoPlayer,
 * PlaybackStopwatch and int, plus two O.p0_2 holders and an O.n0_2 holder.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.ui.player.PlaybackStopwatch;
import androidx.media3.exoplayer.ExoPlayer;

public final class LessonPlayerAction implements Z3.a_2 {

    public final O.n0_2 $availableVersions;
    public final O.p0_2 $chapter;
    /**
     * $changeVisibility holds the ExoPlayer and is passed as the first argument.
     */
    public final ExoPlayer $changeVisibility;
    public final O.p0_2 $changeProgressVisibility;
    public final PlaybackStopwatch $progress;
    /**
     * Captured once at construction, so every run passes the same value even after the player has
     * moved on.
     */
    public final int $progressBeforeInteraction;

    public LessonPlayerAction(ExoPlayer changeVisibility, PlaybackStopwatch progress, int progressBeforeInteraction, O.p0_2 chapter, O.p0_2 changeProgressVisibility, O.n0_2 availableVersions) {
        this.$changeVisibility = changeVisibility;
        this.$progress = progress;
        this.$progressBeforeInteraction = progressBeforeInteraction;
        this.$chapter = chapter;
        this.$changeProgressVisibility = changeProgressVisibility;
        this.$availableVersions = availableVersions;
    }

    @Override
    public final Object a() {
        O.p0_2 chapter = this.$chapter;
        O.p0_2 changeProgressVisibility = this.$changeProgressVisibility;
        VideoLessonScreenKt.syncPlaybackProgress(this.$changeVisibility, this.$progress, this.$progressBeforeInteraction, chapter, changeProgressVisibility, this.$availableVersions);
        return M3.r_2.a;
    }
}
