/*
 * On ON_STOP, reads the current Function0 out of the MutableState and invokes it, so the callback
 * stored at the time of the event runs rather than one fixed when the observer was built; a null
 * value there throws.
 */
package com.gartevio.guoxue.ui.player;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;

public final class PlayerStopObserver implements LifecycleEventObserver {
    public final MutableState action;

    public PlayerStopObserver(MutableState action) {
        this.action = action;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            ((Function0) this.action.getValue()).invoke();
        }
    }
}
