/*
 * Stores the arguments of LearnComposables.LessonCard and replays that call with the Composer it
 * is given. The arguments are a task, two indices, share data, confirm and dismiss callbacks, and
 * three MutableState holders. The constructor takes shareData between the two indices, and invoke
 * keeps that same order when it calls LessonCard.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LearnDialogLambda implements Function2 {
    public final ShareData shareData;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final int secondIndex;
    public final int changed;
    public final TaskContent task;
    public final int firstIndex;

    public LearnDialogLambda(TaskContent taskContent, int firstIndex, ShareData shareData, int secondIndex, Function0 onConfirm, Function0 onDismiss, MutableState firstState, MutableState secondState, MutableState thirdState, int changed) {
        this.task = taskContent;
        this.firstIndex = firstIndex;
        this.shareData = shareData;
        this.secondIndex = secondIndex;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // LessonCard takes a single changed mask; bit 0 is set here, so a stored 8 becomes 9
        // before updateChangedFlags.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TaskContent taskContent = this.task;
        int first = this.firstIndex;
        ShareData shareData = this.shareData;
        int second = this.secondIndex;
        Function0 function0 = this.onConfirm;
        Function0 function02 = this.onDismiss;
        MutableState mutableState = this.firstState;
        MutableState mutableState2 = this.secondState;
        MutableState mutableState3 = this.thirdState;
        // The three MutableState holders are passed in constructor order, so swapping them at the
        // construction site would give LessonCard the wrong state in each position.
        LearnComposables.LessonCard(taskContent, first, shareData, second, function0, function02, mutableState, mutableState2, mutableState3, composer, updated);
        return Unit.INSTANCE;
    }
}
