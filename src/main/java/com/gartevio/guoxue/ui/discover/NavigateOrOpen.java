/*
 * Uses one stored NavActions and one int either to push a TeacherDetail destination (kind 0) or to
 * open that course with NavActions.openCourse (any other kind).
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavigateOrOpen implements Function0 {
    public final int kind;
    public final NavActions navigator;
    public final int courseId;

    /**
     * Parameters arrive as navigator, id, kind.
     */
    public NavigateOrOpen(NavActions navActions, int i, int i2) {
        this.kind = i2;
        this.navigator = navActions;
        this.courseId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The field named courseId is the value TeacherDetail receives in this branch.
                this.navigator.getPush().invoke(new NavDestination.TeacherDetail(this.courseId));
                return Unit.INSTANCE;
            default:
                NavActions nav = this.navigator;
                int courseId = this.courseId;
                nav.openCourse(courseId);
                return Unit.INSTANCE;
        }
    }
}
