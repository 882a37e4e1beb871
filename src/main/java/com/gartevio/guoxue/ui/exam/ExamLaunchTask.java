/*
 * Turns a scope, an index, a repository, a navigator and a state holder into a no-argument task.
 * When run, the task builds a HomeworkSubmitCoroutine from them and hands it to k4.e_2.b with the
 * stored scope.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class ExamLaunchTask implements Z3.a_2 {
    public final k4.z_2 scope;
    public final int index;
    public final Y.s_2 repo;
    public final NavActions navigator;
    public final O.p0_2 state;

    public ExamLaunchTask(k4.z_2 scope, int index, Y.s_2 repo, NavActions navigator, O.p0_2 state) {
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
        // The coroutine takes index and state first, then null, then repo and navigator, so this
        // order differs from the field order.
        HomeworkSubmitCoroutine coroutine = new HomeworkSubmitCoroutine(index, state, null, repo, navigator);
        k4.e_2.b(scope, null, null, coroutine, 3);
        return M3.r_2.a;
    }
}
