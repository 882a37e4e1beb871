/*
 * Builds a no-argument task that runs one of two list operations on items, using the key of the
 * given ExamOption, and hands the resulting ArrayList to the callback.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.data.ExamOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ExamListFilterTask implements Z3.a_2 {
    public final Z3.l_2 callback;
    public final boolean flag;
    public final Object items;
    public final ExamOption filter;

    public ExamListFilterTask(Z3.l_2 callback, boolean flag, List items, ExamOption filter) {
        this.callback = callback;
        this.flag = flag;
        this.items = items;
        this.filter = filter;
    }

    @Override
    public final Object a() {
        Object items = this.items;
        ExamOption filter = this.filter;
        boolean flag = this.flag;
        // The key is read when a() runs, and a null filter throws NullPointerException here before
        // the callback is reached.
        String key = filter.getKey();

        // The flag picks which of the two list operations is applied with the option's key
        ArrayList list = flag ? N3.t_2.I((Iterable) items, key) : N3.t_2.K((Collection) items, key);
        // callback receives the result whichever operation the flag chose.
        callback.invoke(list);

        return M3.r_2.a;
    }
}
