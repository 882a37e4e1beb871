/*
 * Runs a Function0 on ON_STOP (kind 0) and ignores every other event.
 */
package com.gartevio.guoxue.ui.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;

public final class PlayerLifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object owner;

    public PlayerLifecycleObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch(this.kind) {
            case 0:
                if (event == Lifecycle.Event.ON_STOP) {
                    Function0 onRequest = (Function0) this.owner;
                    onRequest.invoke();
                    return;
                }
                return;
        }
    }
}
