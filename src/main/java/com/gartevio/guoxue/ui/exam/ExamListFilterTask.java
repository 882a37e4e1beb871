/*
 * Builds a no-argument task that runs one of two list operations on items, using the key of the
 * given ExamOption, and hands the resulting ArrayList to the callback.
 */
package com.gartevio.guoxue.ui.exam;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.ExamOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ExamListFilterTask implements Function0 {
    public final Function1 callback;
    public final boolean flag;
    public final Object items;
    public final ExamOption filter;

    public ExamListFilterTask(Function1 callback, boolean flag, List items, ExamOption filter) {
        this.callback = callback;
        this.flag = flag;
        this.items = items;
        this.filter = filter;
    }

    @Override
    public final Object invoke() {
        Object items = this.items;
        ExamOption filter = this.filter;
        boolean flag = this.flag;
        // The key is read when a() runs, and a null filter throws NullPointerException here before
        // the callback is reached.
        String key = filter.getKey();

        // The flag picks which of the two list operations is applied with the option's key
        List list = flag ? kotlin.collections.CollectionsKt.minus((Iterable) items, key) : kotlin.collections.CollectionsKt.plus((Collection) items, key);
        // callback receives the result whichever operation the flag chose.
        callback.invoke(list);

        return Unit.INSTANCE;
    }
}
