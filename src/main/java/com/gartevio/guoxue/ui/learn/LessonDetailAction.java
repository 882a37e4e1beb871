/*
 * Captures every argument of a LearnScreenPadKt.LearnScreen call so the call can be replayed
 * through e(). The arguments cover task content, course and lesson ids, catalog, plan progress,
 * share data, nav actions, several callbacks and the lesson actions. e() casts its first argument
 * to O.k_2 and passes it along. The second argument must be an Integer and is otherwise unused.
 * Every field is final, so repeated calls replay identical arguments.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.data.PlanProgress;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareData;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class LessonDetailAction implements Function2 {

    public final TaskContent $task;
    public final int $courseId;
    public final int $lessonId;
    public final CourseCatalog $catalog;
    public final PlanProgress $progress;
    public final String $fileName;
    public final int $index;
    public final ShareData $shareData;
    public final String $type;
    public final int $mode;
    public final boolean $visibilityState;
    public final Integer $playbackSpeed;
    public final NavActions $cachedFlags;
    public final Function0 $action;
    public final Function1 $onChange;
    public final Function0 $onCancel;
    public final Function0 $onBuy;
    /**
     * Kept boxed, so a null timestamp reaches LearnScreen as null.
     */
    public final Long $timestamp;
    public final Function1 $onTimeChange;
    public final Function1 $onSelect;
    public final LessonActions $lessonActions;
    /**
     * The three $changed ints are not screen data. They become the last three arguments of the
     * call through O.u_2.d.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;

    /**
     * courseId, lessonId, index and mode are all ints, and their order here must match the call in
     * e(). A swap would compile and silently mix up the values.
     */
    public LessonDetailAction(TaskContent task, int courseId, int lessonId, CourseCatalog catalog, PlanProgress progress, String fileName, int index, ShareData shareData, String type, int mode, boolean visibilityState, Integer playbackSpeed, NavActions cachedFlags, Function0 action, Function1 onChange, Function0 onCancel, Function0 onBuy, Long timestamp, Function1 onTimeChange, Function1 onSelect, LessonActions lessonActions, int changed, int changed1, int changed2) {
        this.$task = task;
        this.$courseId = courseId;
        this.$lessonId = lessonId;
        this.$catalog = catalog;
        this.$progress = progress;
        this.$fileName = fileName;
        this.$index = index;
        this.$shareData = shareData;
        this.$type = type;
        this.$mode = mode;
        this.$visibilityState = visibilityState;
        this.$playbackSpeed = playbackSpeed;
        this.$cachedFlags = cachedFlags;
        this.$action = action;
        this.$onChange = onChange;
        this.$onCancel = onCancel;
        this.$onBuy = onBuy;
        this.$timestamp = timestamp;
        this.$onTimeChange = onTimeChange;
        this.$onSelect = onSelect;
        this.$lessonActions = lessonActions;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only $changed has its low bit forced on. $changed1 and $changed2 reach O.u_2.d as given,
        // so 2, 0, 0 are sent as 3, 0, 0.
        LearnScreenPadKt.LearnScreen(this.$task, this.$courseId, this.$lessonId, this.$catalog, this.$progress, this.$fileName, this.$index, this.$shareData, this.$type, this.$mode, this.$visibilityState, this.$playbackSpeed, this.$cachedFlags, this.$action, this.$onChange, this.$onCancel, this.$onBuy, this.$timestamp, this.$onTimeChange, this.$onSelect, this.$lessonActions, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1), RecomposeScopeImplKt.updateChangedFlags(this.$changed2));
        return Unit.INSTANCE;
    }
}
