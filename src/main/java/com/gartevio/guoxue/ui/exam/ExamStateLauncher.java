/*
 * Holds the title, count, items, extras, callback and state for HomeworkScreenKt.PaperContent and
 * forwards them when e is called with a composer and an Integer.
 */
package com.gartevio.guoxue.ui.exam;

import java.util.List;
import java.util.Map;

public final class ExamStateLauncher implements Z3.p_2 {
    public final String title;
    public final int count;
    public final List items;
    public final Map extras;
    public final Z3.p_2 callback;
    public final a0.h_2 state;
    public final int level;

    public ExamStateLauncher(String title, int count, List items, Map extras, Z3.p_2 callback, a0.h_2 state, int level) {
        this.title = title;
        this.count = count;
        this.items = items;
        this.extras = extras;
        this.callback = callback;
        this.state = state;
        this.level = level;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // level is ORed with 1 before conversion, so 4 becomes 5. The Integer argument is only
        // null-checked through getClass() and its value is never read.
        int changed = O.u_2.d(level | 1);
        Z3.p_2 callback = this.callback;
        a0.h_2 state = this.state;
        HomeworkScreenKt.PaperContent(title, count, items, extras, callback, state, composer, changed);
        return M3.r_2.a;
    }
}
