package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.ui.nav.NavActions;

/**
 * Does the same job as ExamLaunchTask but builds a HomeworkRetrySubmitCoroutine. The stored scope,
 * index, repository, navigator and state holder go into it, and it is passed to k4.e_2.b on that
 * scope each time a() runs.
 */
public final class ExamSecondaryLaunchTask implements Z3.a_2 {
    public final k4.z_2 scope;
    public final int index;
    public final Y.s_2 repo;
    public final NavActions navigator;
    public final O.p0_2 state;

    public ExamSecondaryLaunchTask(k4.z_2 scope, int index, Y.s_2 repo, NavActions navigator, O.p0_2 state) {
        this.scope = scope;
        this.index = index;
        this.repo = repo;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Object a() {
        O.p0_2 state = this.state;
        int index = this.index;
        Y.s_2 repo = this.repo;
        NavActions navigator = this.navigator;
        // The argument order matches the other launch task: index, state, null, repo, navigator.
        HomeworkRetrySubmitCoroutine coroutine = new HomeworkRetrySubmitCoroutine(index, state, null, repo, navigator);
        k4.e_2.b(scope, null, null, coroutine, 3);
        return M3.r_2.a;
    }
}
