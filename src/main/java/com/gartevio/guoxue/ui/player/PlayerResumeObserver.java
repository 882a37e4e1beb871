/*
 * Calls resume on the held PlaybackStateMachine every time the observed lifecycle reaches
 * ON_RESUME and ignores all other events, so resume can run many times over one owner's lifetime.
 */
package com.gartevio.guoxue.ui.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class PlayerResumeObserver implements LifecycleEventObserver {
    public final PlaybackStateMachine player;

    public PlayerResumeObserver(PlaybackStateMachine player) {
        this.player = player;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            this.player.resume();
        }
    }
}
