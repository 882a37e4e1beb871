/*
 * Wraps a NavActions and two holders in a no-argument task that, when run, hands them to
 * HomeworkScreenKt.onSubmitRequested. The holders are passed first and the navigator last, and a()
 * returns as soon as that call returns.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class ExamNavigationTask implements Z3.a_2 {
    public final int kind;
    public final NavActions navigator;
    public final O.p0_2 first;
    public final O.p0_2 second;

    public ExamNavigationTask(NavActions navigator, O.p0_2 first, O.p0_2 second, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                NavActions navigator = this.navigator;
                HomeworkScreenKt.onSubmitRequested(first, second, navigator);
                return M3.r_2.a;
            }
            default: {
                NavActions navigator = this.navigator;
                HomeworkScreenKt.onSubmitRequested(first, second, navigator);
                return M3.r_2.a;
            }
        }
    }
}
