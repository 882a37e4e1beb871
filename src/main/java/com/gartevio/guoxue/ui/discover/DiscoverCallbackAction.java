/*
 * Turns a captured int into a no-argument action. Ids 0 and 1 pass the boxed int to a Function1,
 * and any other id pushes a NavDestination.TeacherDetail built from it through
 * NavActions.getPush().
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DiscoverCallbackAction implements Function0 {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The value comes first and the id second. For example, new DiscoverCallbackAction(5, 2,
     * navActions) pushes TeacherDetail(5), while (5, 0, callback) calls callback with 5.
     */
    public DiscoverCallbackAction(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                ((NavActions) this.target).getPush().invoke(new NavDestination.TeacherDetail(this.value));
                return Unit.INSTANCE;
        }
    }
}
