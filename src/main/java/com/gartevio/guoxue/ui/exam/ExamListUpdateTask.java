/*
 * Holds everything HomeworkScreenKt.submitHomework needs, plus the Editing screen state that
 * supplies the questions. When a() runs, it reads the question list from that state and passes it
 * last, after the scope, holders, count, context, navigator and repository.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.gartevio.guoxue.data.ExamItem;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class ExamListUpdateTask implements Function0 {
    public final ExamScreenState.Editing source;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState state;
    public final int count;
    public final Context context;
    public final NavActions navigator;
    public final androidx.compose.runtime.snapshots.SnapshotStateMap repo;
    public final MutableState result;

    public ExamListUpdateTask(ExamScreenState.Editing source, kotlinx.coroutines.CoroutineScope scope, MutableState state, int count, Context context, NavActions navigator, androidx.compose.runtime.snapshots.SnapshotStateMap repo, MutableState result) {
        this.source = source;
        this.scope = scope;
        this.state = state;
        this.count = count;
        this.context = context;
        this.navigator = navigator;
        this.repo = repo;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        // The items are read when invoke runs, not when the task is built, so each run takes whatever
        // the Editing source returns at that moment.
        List<ExamItem> questions = this.source.getItems();
        MutableState result = this.result;
        HomeworkScreenKt.submitHomework(scope, state, count, context, navigator, repo, result, questions);
        return Unit.INSTANCE;
    }
}
