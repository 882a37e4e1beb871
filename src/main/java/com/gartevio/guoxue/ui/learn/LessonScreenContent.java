/*
 * Captures all twenty-one inputs of LearnContent.lessonScreen plus three changed values, so that e
 * can replay the call with its own first argument supplied as the O.k_2 parameter. Nothing is
 * computed from the captured data: the constructor stores each argument in the field of the same
 * name, and e forwards them in that same order. Only the three changed values are altered: the
 * first gets bit 0 set, and each goes through O.u_2.d before being passed as one of the last three
 * arguments.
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

public final class LessonScreenContent implements Function2 {
    public final TaskContent $task;
    public final int $taskIndex;
    public final int $taskCount;
    public final CourseCatalog $catalog;
    public final PlanProgress $planProgress;
    public final String $title;
    public final int $page;
    public final ShareData $shareData;
    public final String $subtitle;
    public final int $tab;
    public final boolean $loading;
    public final Integer $selectedId;
    public final NavActions $navActions;
    public final Function0 $onBack;
    public final Function1 $onSelect;
    public final Function0 $onRetry;
    public final Function0 $onShare;
    public final Long $position;
    public final Function1 $onSeek;
    public final Function1 $onToggle;
    public final PlayerControls $playerControls;
    public final int $changed;
    public final int $changed1;
    public final int $changed2;

    /**
     * Parameter order mirrors the argument order of lessonScreen, so adding or moving a parameter
     * means changing the constructor, the fields and the forwarding call together. $selectedId and
     * $position are boxed and may be null; this class forwards them without checking.
     */
    public LessonScreenContent(TaskContent task, int taskIndex, int taskCount, CourseCatalog catalog, PlanProgress planProgress, String title, int page, ShareData shareData, String subtitle, int tab,
            boolean loading, Integer selectedId, NavActions navActions, Function0 onBack, Function1 onSelect, Function0 onRetry, Function0 onShare, Long position,
            Function1 onSeek, Function1 onToggle, PlayerControls playerControls, int changed, int changed1, int changed2) {
        this.$task = task;
        this.$taskIndex = taskIndex;
        this.$taskCount = taskCount;
        this.$catalog = catalog;
        this.$planProgress = planProgress;
        this.$title = title;
        this.$page = page;
        this.$shareData = shareData;
        this.$subtitle = subtitle;
        this.$tab = tab;
        this.$loading = loading;
        this.$selectedId = selectedId;
        this.$navActions = navActions;
        this.$onBack = onBack;
        this.$onSelect = onSelect;
        this.$onRetry = onRetry;
        this.$onShare = onShare;
        this.$position = position;
        this.$onSeek = onSeek;
        this.$onToggle = onToggle;
        this.$playerControls = playerControls;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only $changed has bit 0 forced on, while $changed1 and $changed2 go to O.u_2.d as they
        // are. For example, the values 0, 3 and 8 are passed as O.u_2.d(1), O.u_2.d(3) and
        // O.u_2.d(8).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed2);
        // The first argument of e, cast to O.k_2, is placed after the captured data and before the
        // three adjusted values.
        LearnContent.lessonScreen(this.$task, this.$taskIndex, this.$taskCount, this.$catalog, this.$planProgress, this.$title, this.$page, this.$shareData, this.$subtitle, this.$tab, this.$loading, this.$selectedId, this.$navActions, this.$onBack, this.$onSelect, this.$onRetry, this.$onShare, this.$position, this.$onSeek, this.$onToggle, this.$playerControls, h, updateChangedFlags, updateChangedFlags2, updateChangedFlags3);
        return Unit.INSTANCE;
    }
}
