/*
 * Replays a VideoLessonScreenKt.VideoLessonScreen call and uses e()'s first argument as the O.k_2.
 * It passes the captured theme int, task content, five Z3.a_2 callbacks, a Long and two Z3.l_2
 * callbacks. The second argument must be an Integer and is otherwise ignored.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TaskContent;

public final class LessonLoadAction2 implements Function2 {

    public final TaskContent $action;
    public final int $theme;
    public final Function0 $onCancel;
    public final Function0 $onChange;
    public final Function0 $onRetry;
    public final Function1 $onDrag;
    public final Function0 $nav;
    /**
     * Kept boxed, so a null Long is forwarded without being unboxed.
     */
    public final Long $duration;
    public final Function1 $chapter;
    public final int $visibility;

    public LessonLoadAction2(int theme, TaskContent action, Function0 onCancel, Function0 onChange, Function0 onRetry, Function1 onDrag, Function0 nav, Long duration, Function1 chapter, int visibility) {
        this.$theme = theme;
        this.$action = action;
        this.$onCancel = onCancel;
        this.$onChange = onChange;
        this.$onRetry = onRetry;
        this.$onDrag = onDrag;
        this.$nav = nav;
        this.$duration = duration;
        this.$chapter = chapter;
        this.$visibility = visibility;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // $visibility serves only as a flag word. Its low bit is forced on before O.u_2.d, so 8 is
        // sent as 9.
        VideoLessonScreenKt.VideoLessonScreen(this.$theme, this.$action, this.$onCancel, this.$onChange, this.$onRetry, this.$onDrag, this.$nav, this.$duration, this.$chapter, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$visibility | 1));
        return Unit.INSTANCE;
    }
}
