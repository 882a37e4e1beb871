/*
 * Keeps the arguments of LearnContent.taskList, including six callbacks and a nullable Long, and
 * replays the call from e with its first argument as the O.k_2 parameter. Two changed values are
 * carried, and only the first is altered.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.TaskContent;

public final class TaskListLambda implements Z3.p_2 {
    public final TaskContent $unit;
    public final int $tasks;
    public final Z3.a_2 $onRetry;
    public final Z3.a_2 $onInvisible;
    public final Z3.a_2 $onHidden;
    public final Z3.a_2 $onGone;
    public final Z3.l_2 $onSeek;
    public final Z3.a_2 $onComplete;
    public final Long $progress;
    public final Z3.l_2 $onToggleExpanded;
    public final int $changed;
    public final int $changed1;

    /**
     * Arguments are stored in this order: four no-argument callbacks, a one-argument seek
     * callback, a completion callback, the Long, the toggle callback, and then the two changed
     * ints.
     */
    public TaskListLambda(TaskContent taskContent, int i, Z3.a_2 function0, Z3.a_2 function02, Z3.a_2 function03, Z3.a_2 function04, Z3.l_2 function1, Z3.a_2 function05, Long l, Z3.l_2 function12, int i2,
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
    public final Object e(Object obj, Object obj2) {
        O.k_2 h = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // $changed gets bit 0 set and then goes through O.u_2.d; for example, 2 becomes
        // O.u_2.d(3).
        int updateChangedFlags = O.u_2.d(this.$changed | 1);
        Z3.l_2 function1 = this.$onToggleExpanded;
        // $changed1 is passed as the last argument exactly as captured, without going through
        // O.u_2.d.
        int i = this.$changed1;
        LearnContent.taskList(this.$unit, this.$tasks, this.$onRetry, this.$onInvisible, this.$onHidden, this.$onGone, this.$onSeek, this.$onComplete, this.$progress, function1, h, updateChangedFlags, i);
        return M3.r_2.a;
    }
}
