/*
 * Captures every argument of LearnComposables.LearnScaffold and calls LearnScaffold again with
 * them and the given Composer each time Compose invokes it. The arguments are a task, two indices,
 * a catalog, share data, navigation actions, two callbacks and three MutableState holders.
 * LearnScaffold takes two changed masks, which are kept here as changed and changed1.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LearnPageLambda implements Function2 {
    public final ShareData shareData;
    public final NavActions navActions;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    /**
     * First changed mask; invoke sets its bit 0 before passing it on.
     */
    public final int changed;
    /**
     * Second changed mask; invoke passes it through updateChangedFlags unchanged, without adding
     * bit 0.
     */
    public final int changed1;
    public final TaskContent task;
    public final int firstIndex;
    public final int secondIndex;
    public final CourseCatalog catalog;

    public LearnPageLambda(TaskContent taskContent, int firstIndex, int secondIndex, CourseCatalog courseCatalog, ShareData shareData, NavActions navActions, Function1 onSelect, Function0 onDismiss, MutableState firstState, MutableState secondState, MutableState thirdState, int changed, int changed1) {
        this.task = taskContent;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.catalog = courseCatalog;
        this.shareData = shareData;
        this.navActions = navActions;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets bit 0: a stored changed of 0 becomes 1 here, while a changed1
        // of 0 stays 0 going into updateChangedFlags.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updated1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        TaskContent taskContent = this.task;
        int first = this.firstIndex;
        int second = this.secondIndex;
        CourseCatalog courseCatalog = this.catalog;
        ShareData shareData = this.shareData;
        NavActions navActions = this.navActions;
        Function1 function1 = this.onSelect;
        Function0 function0 = this.onDismiss;
        MutableState mutableState = this.secondState;
        MutableState mutableState2 = this.thirdState;
        // firstState, secondState and thirdState fill the ninth to eleventh argument positions in
        // constructor order, so reordering them would hand LearnScaffold the wrong holder.
        LearnComposables.LearnScaffold(taskContent, first, second, courseCatalog, shareData, navActions, function1, function0, this.firstState, mutableState, mutableState2, composer, updated, updated1);
        return Unit.INSTANCE;
    }
}
