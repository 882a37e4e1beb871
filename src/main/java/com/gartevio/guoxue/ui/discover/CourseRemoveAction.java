/*
 * Handles two course actions, and the constructor used decides which. The form taking a scope
 * starts a follow toggle for logged-in users. The form taking a Context removes a course from the
 * user's list. context holds a CoroutineScope for kind 0 and a Context for kind 1; both branches share
 * courseId and the MutableState state.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.data.QuitCoursesStore;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CourseRemoveAction implements Function0 {
    public final int kind;
    public final int courseId;
    public final Object context;
    public final NavActions navigator;
    public final MutableState state;

    /**
     * Fixes kind 1 and expects a Context in context.
     */
    public CourseRemoveAction(int i, MutableState mutableState, Context context, NavActions navActions) {
        this.kind = 1;
        this.courseId = i;
        this.context = context;
        this.navigator = navActions;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        int i2 = this.courseId;
        MutableState state = this.state;
        switch (i) {
            case 0:
                // When not logged in, nothing is launched and the onLogout action runs instead.
                VlogFollowToggleCoroutineKt.toggleTeacherFollow(this.navigator, (CoroutineScope) this.context, i2, state);
                break;
            default:
                // The state is set to FALSE before the id check, so it is reset even when the id
                // is refused.
                state.setValue(Boolean.FALSE);
                Object obj = this.context;
                // Ids of zero or below get only the second toast, with no store change and no
                // navigation.
                if (i2 > 0) {
                    if (i2 > 0) {
                        Set set = new LinkedHashSet(QuitCoursesStore.INSTANCE.getQuitCourses());
                        // The id is stored as its decimal string, so 42 adds "42"; an id already
                        // in the set leaves it as it was before the save.
                        set.add(String.valueOf(i2));
                        QuitCoursesStore.INSTANCE.saveQuitCourses(set);
                    }
                    // Duration 0 is Toast.LENGTH_SHORT; the message says the course can be
                    // restored from the quit list, and then the screen is popped.
                    Toast.makeText((Context) obj, "已从我的课程列表移出,可在「已退出」里恢复", Toast.LENGTH_SHORT).show();
                    this.navigator.getPop().invoke();
                } else {
                    Toast.makeText((Context) obj, "该课时没有关联的课程,无法移出", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes kind 0 and expects a CoroutineScope in context for launching the follow coroutine.
     */
    public CourseRemoveAction(NavActions navActions, CoroutineScope coroutineScope, int i, MutableState mutableState) {
        this.kind = 0;
        this.navigator = navActions;
        this.context = coroutineScope;
        this.courseId = i;
        this.state = mutableState;
    }
}
