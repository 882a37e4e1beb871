/*
 * Calls one of two composables again with the arguments captured at construction, taking the
 * composer from e's first argument. Variant 0 calls ClassroomScreensKt.ClassroomDetailBody with
 * the int, a String title and NavActions. Any other variant calls LearnContent.TaskItem with the
 * int, a TaskContent and an a_2 callback.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.learn.LearnContent;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ClassroomComposable implements p_2 {
    public final int variant;
    public final int $categoryId;
    public final Object $title;
    public final Object $nav;
    public final int changed;

    public ClassroomComposable(int i, int i2, int i3, Object obj, Object obj2) {
        this.variant = i3;
        this.$categoryId = i;
        this.$title = obj;
        this.$nav = obj2;
        this.changed = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int i = this.variant;
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Sets the lowest bit of the captured changed flags before passing them through
                // u_2.d. Every branch in this package's composable wrappers does the same.
                int updateChangedFlags = u_2.d(this.changed | 1);
                ClassroomScreensKt.ClassroomDetailBody(this.$categoryId, (String) this.$title, (NavActions) this.$nav, composer, updateChangedFlags);
                return r_2.a;
            default:
                int updateChangedFlags2 = u_2.d(this.changed | 1);
                LearnContent.TaskItem(this.$categoryId, (TaskContent) this.$title, (a_2) this.$nav, composer, updateChangedFlags2);
                return r_2.a;
        }
    }
}
