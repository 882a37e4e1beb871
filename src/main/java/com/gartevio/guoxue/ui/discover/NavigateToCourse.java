/*
 * Either reopens the player on a course or reports the course id to a callback, chosen by kind.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavigateToCourse implements Function0 {
    public final int kind;
    public final Object target;
    public final int courseId;

    /**
     * Parameters arrive as id, kind, target, unlike the field order.
     */
    public NavigateToCourse(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.courseId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NavActions nav = (NavActions) this.target;
                // The pop action runs before the push, so DiscoverPlay is pushed as the last
                // navigation step.
                nav.getPop().invoke();
                int courseId = this.courseId;
                nav.getPush().invoke(new NavDestination.DiscoverPlay(courseId));
                break;
            default:
                ((Function1) this.target).invoke(Integer.valueOf(this.courseId));
                break;
        }
        return Unit.INSTANCE;
    }
}
