/*
 * Wraps a scope, an index, a repository, a context, a navigator and two holders in a no-argument
 * task. When run, it builds a PayMessageCallback from them and hands it to k4.e_2.b on the stored
 * scope, returning once that call returns.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class ExamLoadTask implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final int index;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap repo;
    public final Context context;
    public final NavActions navigator;
    public final MutableState state;
    public final MutableIntState result;

    public ExamLoadTask(kotlinx.coroutines.CoroutineScope scope, int index, androidx.compose.runtime.snapshots.SnapshotStateMap repo, Context context, NavActions navigator, MutableState state, MutableIntState result) {
        this.scope = scope;
        this.index = index;
        this.repo = repo;
        this.context = context;
        this.navigator = navigator;
        this.state = state;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        int index = this.index;
        androidx.compose.runtime.snapshots.SnapshotStateMap repo = this.repo;
        Context context = this.context;
        NavActions navigator = this.navigator;
        MutableIntState result = this.result;
        // The callback takes index, result, state, null, repo, context and navigator in that
        // order, so result comes before state even though the fields are declared the other way
        // round.
        PayMessageCallback callback = new PayMessageCallback(index, result, state, null, repo, context, navigator);
        kotlinx.coroutines.BuildersKt.launch$default(scope, null, null, callback, 3, null);
        return Unit.INSTANCE;
    }
}
