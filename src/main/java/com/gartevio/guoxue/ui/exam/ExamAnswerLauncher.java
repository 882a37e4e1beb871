/*
 * Holds a title, two flags, a state and an action for ExamScreens.ActionButton and forwards them
 * all when e is called with a composer and an Integer.
 */
package com.gartevio.guoxue.ui.exam;

public final class ExamAnswerLauncher implements Z3.p_2 {
    public final String title;
    public final boolean flag1;
    public final boolean flag2;
    public final a0.h_2 state;
    public final Z3.a_2 callback;
    public final int level;

    public ExamAnswerLauncher(String title, boolean flag1, boolean flag2, a0.h_2 state, Z3.a_2 callback, int level) {
        this.title = title;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.state = state;
        this.callback = callback;
        this.level = level;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // level is ORed with 1 first, so 0 becomes 1. The Integer argument is only null-checked
        // through getClass() and is otherwise unused.
        int changed = O.u_2.d(level | 1);
        String title = this.title;
        a0.h_2 state = this.state;
        Z3.a_2 callback = this.callback;
        ExamScreens.ActionButton(title, flag1, flag2, state, callback, composer, changed);
        return M3.r_2.a;
    }
}
