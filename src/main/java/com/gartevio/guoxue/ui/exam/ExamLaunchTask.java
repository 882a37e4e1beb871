/*
 * Turns a scope, an index, a repository, a navigator and a state holder into a no-argument task.
 * When run, the task builds a HomeworkSubmitCoroutine from them and hands it to BuildersKt.launch with the
 * stored scope.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class ExamLaunchTask implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final int index;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap repo;
    public final NavActions navigator;
    public final MutableState state;

    public ExamLaunchTask(kotlinx.coroutines.CoroutineScope scope, int index, androidx.compose.runtime.snapshots.SnapshotStateMap repo, NavActions navigator, MutableState state) {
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
        // The coroutine takes index and state first, then null, then repo and navigator, so this
        // order differs from the field order.
        HomeworkSubmitCoroutine coroutine = new HomeworkSubmitCoroutine(index, state, null, repo, navigator);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
        return Unit.INSTANCE;
    }
}
