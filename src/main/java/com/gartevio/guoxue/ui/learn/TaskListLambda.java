/*
 * Keeps the arguments of LearnContent.taskList, including six callbacks and a nullable Long, and
 * replays the call from e with its first argument as the O.k_2 parameter. Two changed values are
 * carried, and only the first is altered.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TaskContent;

public final class TaskListLambda implements Function2 {
    public final TaskContent $unit;
    public final int $tasks;
    public final Function0 $onRetry;
    public final Function0 $onInvisible;
    public final Function0 $onHidden;
    public final Function0 $onGone;
    public final Function1 $onSeek;
    public final Function0 $onComplete;
    public final Long $progress;
    public final Function1 $onToggleExpanded;
    public final int $changed;
    public final int $changed1;

    /**
     * Arguments are stored in this order: four no-argument callbacks, a one-argument seek
     * callback, a completion callback, the Long, the toggle callback, and then the two changed
     * ints.
     */
    public TaskListLambda(TaskContent taskContent, int i, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, Function0 function05, Long l, Function1 function12, int i2,
            int i3) {
        this.$unit = taskContent;
        this.$tasks = i;
        this.$onRetry = function0;
        this.$onInvisible = function02;
        this.$onHidden = function03;
        this.$onGone = function04;
        this.$onSeek = function1;
        this.$onComplete = function05;
        this.$progress = l;
        this.$onToggleExpanded = function12;
        this.$changed = i2;
        this.$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        ((Integer) obj2).getClass();
        // $changed gets bit 0 set and then goes through O.u_2.d; for example, 2 becomes
        // O.u_2.d(3).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function1 function1 = this.$onToggleExpanded;
        // $changed1 is passed as the last argument exactly as captured, without going through
        // O.u_2.d.
        int i = this.$changed1;
        LearnContent.taskList(this.$unit, this.$tasks, this.$onRetry, this.$onInvisible, this.$onHidden, this.$onGone, this.$onSeek, this.$onComplete, this.$progress, function1, h, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
