/*
 * Holds everything HomeworkScreenKt.submitHomework needs, plus the Editing screen state that
 * supplies the questions. When a() runs, it reads the question list from that state and passes it
 * last, after the scope, holders, count, context, navigator and repository.
 */
package com.gartevio.guoxue.ui.exam;

import android.content.Context;

import com.gartevio.guoxue.data.ExamQuestion;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class ExamListUpdateTask implements Z3.a_2 {
    public final ExamScreenState.Editing source;
    public final k4.z_2 scope;
    public final O.p0_2 state;
    public final int count;
    public final Context context;
    public final NavActions navigator;
    public final Y.s_2 repo;
    public final O.p0_2 result;

    public ExamListUpdateTask(ExamScreenState.Editing source, k4.z_2 scope, O.p0_2 state, int count, Context context, NavActions navigator, Y.s_2 repo, O.p0_2 result) {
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
    public final Object a() {
        // The items are read when a() runs, not when the task is built, so each run takes whatever
        // the Editing source returns at that moment.
        List<ExamQuestion> questions = this.source.getItems();
        O.p0_2 result = this.result;
        HomeworkScreenKt.submitHomework(scope, state, count, context, navigator, repo, result, questions);
        return M3.r_2.a;
    }
}
