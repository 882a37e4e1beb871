/*
 * Runnable that moves TtsReader's read-aloud playback on to its next segment, keyed to the play
 * token it was created with.
 */
package com.gartevio.guoxue.dianji;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AutoAdvanceTask implements Runnable {

    public final int token;

    public AutoAdvanceTask(int token) {
        this.token = token;
    }

    @Override
    public final void run() {
        int current = TtsReader.getPlayToken();
        boolean speaking = ((DjSpeakState) TtsReader.getState().getValue()).isSpeaking();
        // Acts only while this task still belongs to the current playback.
        if (this.token == current && speaking && StringsKt.isBlank(((DjSpeakState) TtsReader.getState().getValue()).getText()) && !TtsReader.isPaused(TtsReader.INSTANCE)) {
            // Once the index is at or past the bound that CollectionsKt.getLastIndex gives for the segment list, the
            // source is marked complete. Otherwise the index rises by one and the new segment is
            // spoken, so each run steps one segment on.
            if (TtsReader.getIndex() >= CollectionsKt.getLastIndex(TtsReader.getSegments())) {
                TtsReader.complete(TtsReader.getSource());
            } else {
                TtsReader.setIndex(TtsReader.getIndex() + 1);
                TtsReader.speakCurrent();
            }
        }
    }
}
