/*
 * Sets the captured visible state to false, then either navigates to the course detail for the
 * captured id or, when the id is not positive, shows a short toast.
 */
package com.gartevio.guoxue.ui.learn;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToastOrNavAction implements Function0 {
    public final int courseId;
    public final NavActions navActions;
    public final Context context;
    public final MutableState visibleState;

    public ToastOrNavAction(int courseId, MutableState visibleState, Context context, NavActions navActions) {
        this.courseId = courseId;
        this.navActions = navActions;
        this.context = context;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // The state is cleared first, so it becomes false on both the navigation path and the
        // toast path.
        this.visibleState.setValue(Boolean.FALSE);
        int id = this.courseId;
        // Only positive ids navigate: an id of 0 or -1 takes the toast path, while id 42 navigates
        // to CourseDetail with "42" and false.
        if (id > 0) {
            this.navActions.getNavigate().invoke(new NavDestination.CourseDetail(String.valueOf(id), false));
        } else {
            Toast.makeText(this.context, "该课时没有关联的课程主页", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
