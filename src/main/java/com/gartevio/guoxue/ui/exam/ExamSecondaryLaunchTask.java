package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.nav.NavActions;

/**
 * Does the same job as ExamLaunchTask but builds a HomeworkRetrySubmitCoroutine. The stored scope,
 * index, repository, navigator and state holder go into it, and it is passed to BuildersKt.launch on that
 * scope each time a() runs.
 */
public final class ExamSecondaryLaunchTask implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final int index;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap repo;
    public final NavActions navigator;
    public final MutableState state;

    public ExamSecondaryLaunchTask(kotlinx.coroutines.CoroutineScope scope, int index, androidx.compose.runtime.snapshots.SnapshotStateMap repo, NavActions navigator, MutableState state) {
        this.scope = scope;
        this.index = index;
        this.repo = repo;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        int index = this.index;
        androidx.compose.runtime.snapshots.SnapshotStateMap repo = this.repo;
        NavActions navigator = this.navigator;
        // The argument order matches the other launch task: index, state, null, repo, navigator.
        HomeworkRetrySubmitCoroutine coroutine = new HomeworkRetrySubmitCoroutine(index, state, null, repo, navigator);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
        return Unit.INSTANCE;
    }
}
