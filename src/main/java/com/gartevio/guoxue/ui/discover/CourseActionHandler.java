/*
 * Runs one of three course actions chosen by mode. Modes 0 and 1 check the login state. They
 * either send the user to onLogout or hand work for courseId and state to BuildersKt.launch with the stored
 * scope: a favor fetch in mode 0, a follow toggle in mode 1. Mode 2 clears a flag held in state,
 * then opens the course page or shows a toast when there is no course id.
 */
package com.gartevio.guoxue.ui.discover;

import android.content.Context;
import android.widget.Toast;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class CourseActionHandler implements Function0 {
    public final int mode;

    public final int courseId;

    public final NavActions navActions;

    /**
     * Holds a Context when mode is 2 and a CoroutineScope otherwise; invoke casts it according to
     * mode, so the two must agree.
     */
    public final Object target;

    public final MutableState state;

    public CourseActionHandler(int courseId,
                               MutableState state,
                               Context context,
                               NavActions navActions) {
        this.mode = 2;
        this.courseId = courseId;
        this.navActions = navActions;
        this.target = context;
        this.state = state;
    }

    /**
     * Callers must pass mode 0 or 1 here, because any other value reaches the default branch,
     * which casts the stored scope to Context.
     */
    public CourseActionHandler(NavActions navActions,
                               CoroutineScope scope,
                               int courseId,
                               MutableState state,
                               int mode) {
        this.mode = mode;
        this.navActions = navActions;
        this.target = scope;
        this.courseId = courseId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                AuthStore.INSTANCE.getClass();
                if (!AuthStore.isLoggedIn()) {
                    navActions.getOnLogout().invoke();
                } else {
                    kotlinx.coroutines.BuildersKt.launch((CoroutineScope) target, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> DiscoverFavorStateFetchKt.discoverFavorStateFetch(courseId, state, c));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AuthStore.INSTANCE.getClass();
                if (!AuthStore.isLoggedIn()) {
                    navActions.getOnLogout().invoke();
                } else {
                    kotlinx.coroutines.BuildersKt.launch((CoroutineScope) target, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new VlogFollowToggleCoroutine(courseId, state).invoke(c));
                }
                return Unit.INSTANCE;
            }
            default: {
                // The flag is cleared before the id check, so it ends up false in both outcomes.
                state.setValue(Boolean.FALSE);
                int id = courseId;
                // Only positive ids navigate, with the id rendered by String.valueOf, so 15
                // becomes "15"; a courseId of 0 or -1 shows the short toast instead.
                if (id > 0) {
                    Function1 push = navActions.getPush();
                    String idText = String.valueOf(id);
                    push.invoke(new NavDestination.CourseDetail(idText, false));
                } else {
                    Toast.makeText((Context) target, "该课时没有关联的课程主页", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
