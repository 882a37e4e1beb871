package com.gartevio.guoxue.testing;

import android.media.AudioTrack;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Test harness only: Robolectric's AudioTrack reports every written frame as played at once, so a player runs
 * through its media in a moment; this one plays the frames no faster than real time, as a device does.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {
    @RealObject private AudioTrack track;
    private long playingSinceNanos;

    @Implementation
    @Override
    protected void play() {
        playingSinceNanos = System.nanoTime();
        super.play();
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long played = (System.nanoTime() - playingSinceNanos) * track.getSampleRate() / 1_000_000_000L;
        return (int) Math.min(super.getPlaybackHeadPosition(), played);
    }
}
