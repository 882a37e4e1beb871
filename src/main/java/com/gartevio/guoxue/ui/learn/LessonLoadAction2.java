/*
 * Replays a VideoLessonScreenKt.VideoLessonScreen call and uses e()'s first argument as the O.k_2.
 * It passes the captured theme int, task content, five Z3.a_2 callbacks, a Long and two Z3.l_2
 * callbacks. The second argument must be an Integer and is otherwise ignored.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.TaskContent;

public final class LessonLoadAction2 implements Z3.p_2 {

    public final TaskContent $action;
    public final int $theme;
    public final Z3.a_2 $onCancel;
    public final Z3.a_2 $onChange;
    public final Z3.a_2 $onRetry;
    public final Z3.l_2 $onDrag;
    public final Z3.a_2 $nav;
    /**
     * Kept boxed, so a null Long is forwarded without being unboxed.
     */
    public final Long $duration;
    public final Z3.l_2 $chapter;
    public final int $visibility;

    public LessonLoadAction2(int theme, TaskContent action, Z3.a_2 onCancel, Z3.a_2 onChange, Z3.a_2 onRetry, Z3.l_2 onDrag, Z3.a_2 nav, Long duration, Z3.l_2 chapter, int visibility) {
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
    public final Object e(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // $visibility serves only as a flag word. Its low bit is forced on before O.u_2.d, so 8 is
        // sent as 9.
        VideoLessonScreenKt.VideoLessonScreen(this.$theme, this.$action, this.$onCancel, this.$onChange, this.$onRetry, this.$onDrag, this.$nav, this.$duration, this.$chapter, (O.k_2) composerArg, O.u_2.d(this.$visibility | 1));
        return M3.r_2.a;
    }
}
