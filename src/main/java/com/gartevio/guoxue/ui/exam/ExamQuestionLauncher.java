/*
 * Holds every argument for ExamScreensKt.QuestionHeader and, when e is called with a composer and
 * an Integer, passes them straight through with a flag value derived from level.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.data.ExamQuestion;

public final class ExamQuestionLauncher implements Z3.p_2 {
    public final int mode;
    public final ExamQuestion question;
    public final Object owner;
    public final boolean enabled;
    public final Z3.l_2 callback;
    public final a0.h_2 state;
    public final int level;
    public final int order;

    public ExamQuestionLauncher(int mode, ExamQuestion question, Object owner, boolean enabled, Z3.l_2 callback, a0.h_2 state, int level, int order) {
        this.mode = mode;
        this.question = question;
        this.owner = owner;
        this.enabled = enabled;
        this.callback = callback;
        this.state = state;
        this.level = level;
        this.order = order;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // level is ORed with 1 first, so its lowest bit is always set. For example, 6 becomes 7
        // before O.u_2.d. The Integer argument is only null-checked by getClass(), which throws
        // NullPointerException on null, and is otherwise ignored.
        int changed = O.u_2.d(level | 1);
        a0.h_2 modifier = this.state;
        int order = this.order;
        ExamScreensKt.QuestionHeader(mode, question, this.owner, enabled, callback, modifier, composer, changed, order);
        return M3.r_2.a;
    }
}
