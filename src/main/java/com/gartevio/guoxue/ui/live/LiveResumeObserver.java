/*
 * Lifecycle observer that starts a LiveRoomObserveTask for the stored id each time the owner
 * resumes, skipping the first resume it sees. Each task is built fresh and launched in the captured
 * scope. Every task writes into the same flag, data, loading and error states.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LiveResumeObserver implements LifecycleEventObserver {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState resumed;
    public final int id;
    public final MutableState flagState;
    public final MutableState dataState;
    public final MutableState loadingState;
    public final MutableState errorState;

    public LiveResumeObserver(kotlinx.coroutines.CoroutineScope scope, MutableState resumed, int id, MutableState flagState, MutableState dataState, MutableState loadingState, MutableState errorState) {
        this.scope = scope;
        this.resumed = resumed;
        this.id = id;
        this.flagState = flagState;
        this.dataState = dataState;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Events other than ON_RESUME are ignored, including pauses, so nothing here stops a task
        // once it has been handed on.
        if (event == Lifecycle.Event.ON_RESUME) {
            MutableState resumed = this.resumed;
            // When resumed holds false, the first ON_RESUME only sets it to true, and the second
            // and later ones create tasks. If the caller starts resumed at true, the first resume
            // already creates a task.
            if (((Boolean) resumed.getValue()).booleanValue()) {
                MutableState dataState = this.dataState;
                MutableState loadingState = this.loadingState;
                MutableState errorState = this.errorState;
                int id = this.id;
                MutableState flagState = this.flagState;
                LiveRoomObserveTask task = new LiveRoomObserveTask(id, flagState, dataState, loadingState, errorState);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
            } else {
                resumed.setValue(Boolean.TRUE);
            }
        }
    }
}
