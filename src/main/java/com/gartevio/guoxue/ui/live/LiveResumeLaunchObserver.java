/*
 * Lifecycle observer that, on every ON_RESUME including the first, builds a new WxRemindRefreshJob
 * over the pending, state and action MutableStates. It launches that job in the
 * captured scope.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LiveResumeLaunchObserver implements LifecycleEventObserver {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState pending;
    public final MutableState state;
    public final MutableState action;

    public LiveResumeLaunchObserver(kotlinx.coroutines.CoroutineScope scope, MutableState pending, MutableState state, MutableState action) {
        this.scope = scope;
        this.pending = pending;
        this.state = state;
        this.action = action;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            MutableState action = this.action;
            MutableState pending = this.pending;
            MutableState state = this.state;
            // The job receives pending, state and action in that order, which differs from the
            // field declaration order. Mixing them up still compiles because all three are
            // MutableState.
            WxRemindRefreshJob task = new WxRemindRefreshJob(pending, state, action);
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (s, c) -> task.run(c));
        }
    }
}
