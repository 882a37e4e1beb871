/*
 * Each time a() runs, calls VideoLessonScreenKt.syncPlaybackProgress with the captured ExoPlayer,
 * PlaybackStopwatch and int, plus two MutableState holders and a MutableLongState holder.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.player.PlaybackStopwatch;
import androidx.media3.exoplayer.ExoPlayer;

public final class LessonPlayerAction implements Function0 {

    public final androidx.compose.runtime.MutableLongState $availableVersions;
    public final MutableState $chapter;
    /**
     * $changeVisibility holds the ExoPlayer and is passed as the first argument.
     */
    public final ExoPlayer $changeVisibility;
    public final MutableState $changeProgressVisibility;
    public final PlaybackStopwatch $progress;
    /**
     * Captured once at construction, so every run passes the same value even after the player has
     * moved on.
     */
    public final int $progressBeforeInteraction;

    public LessonPlayerAction(ExoPlayer changeVisibility, PlaybackStopwatch progress, int progressBeforeInteraction, MutableState chapter, MutableState changeProgressVisibility, androidx.compose.runtime.MutableLongState availableVersions) {
        this.$changeVisibility = changeVisibility;
        this.$progress = progress;
        this.$progressBeforeInteraction = progressBeforeInteraction;
        this.$chapter = chapter;
        this.$changeProgressVisibility = changeProgressVisibility;
        this.$availableVersions = availableVersions;
    }

    @Override
    public final Object invoke() {
        MutableState chapter = this.$chapter;
        MutableState changeProgressVisibility = this.$changeProgressVisibility;
        VideoLessonScreenKt.syncPlaybackProgress(this.$changeVisibility, this.$progress, this.$progressBeforeInteraction, chapter, changeProgressVisibility, this.$availableVersions);
        return Unit.INSTANCE;
    }
}
