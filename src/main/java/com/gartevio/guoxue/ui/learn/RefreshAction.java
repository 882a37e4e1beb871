/*
 * Bundles the arguments of LearnContent.refreshLessons so the refresh can be started from a
 * no-argument callable. Each run of a() repeats the call and returns M3.r_2.a.
 */
package com.gartevio.guoxue.ui.learn;

import android.content.Context;

public final class RefreshAction implements Z3.a_2 {
    public final k4.z_2 $lessonsState;
    public final O.p0_2 $loadingState;
    public final O.p0_2 $planState;
    public final int $pageIndex;
    public final int $pageSize;
    public final int $year;
    public final Context $context;
    public final O.p0_2 $errorState;

    /**
     * The k4.z_2 value goes into $lessonsState, and the three O.p0_2 holders go into
     * $loadingState, $planState and $errorState in argument order. The ints follow as page index,
     * page size and year.
     */
    public RefreshAction(k4.z_2 coroutineScope, O.p0_2 mutableState, O.p0_2 mutableState2, int i, int i2, int i3, Context context, O.p0_2 mutableState3) {
        this.$lessonsState = coroutineScope;
        this.$loadingState = mutableState;
        this.$planState = mutableState2;
        this.$pageIndex = i;
        this.$pageSize = i2;
        this.$year = i3;
        this.$context = context;
        this.$errorState = mutableState3;
    }

    @Override
    public final Object a() {
        // All values are fixed at construction, so refreshing a different page or year requires a
        // new RefreshAction.
        LearnContent.refreshLessons(this.$lessonsState, this.$loadingState, this.$planState, this.$pageIndex, this.$pageSize, this.$year, this.$context, this.$errorState);
        return M3.r_2.a;
    }
}
