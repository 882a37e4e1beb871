/*
 * Bundles the arguments of LearnContent.refreshLessons so the refresh can be started from a
 * no-argument callable. Each run of a() repeats the call and returns M3.r_2.a.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

public final class RefreshAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope $lessonsState;
    public final MutableState $loadingState;
    public final MutableState $planState;
    public final int $pageIndex;
    public final int $pageSize;
    public final int $year;
    public final Context $context;
    public final MutableState $errorState;

    /**
     * The k4.z_2 value goes into $lessonsState, and the three O.p0_2 holders go into
     * $loadingState, $planState and $errorState in argument order. The ints follow as page index,
     * page size and year.
     */
    public RefreshAction(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, int i, int i2, int i3, Context context, MutableState mutableState3) {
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
    public final Object invoke() {
        // All values are fixed at construction, so refreshing a different page or year requires a
        // new RefreshAction.
        LearnContent.refreshLessons(this.$lessonsState, this.$loadingState, this.$planState, this.$pageIndex, this.$pageSize, this.$year, this.$context, this.$errorState);
        return Unit.INSTANCE;
    }
}
