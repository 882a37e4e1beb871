/*
 * Opens the course detail destination for a CourseListItem: invoke pushes a
 * NavDestination.CourseDetail built from the item's id as a string, with false as the second
 * argument.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToIdAction implements Function0 {
    public final int mode;

    public final NavActions navActions;

    public final CourseListItem item;

    public NavigateToIdAction(NavActions navActions, CourseListItem item, int mode) {
        this.mode = mode;
        this.navActions = navActions;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches push the same destination, so mode does not change the outcome; an item
        // with id 42 yields CourseDetail("42", false).
        switch (mode) {
            case 0: {
                navActions.getPush().invoke(new NavDestination.CourseDetail(String.valueOf(item.getId()), false));
                return Unit.INSTANCE;
            }
            default: {
                navActions.getPush().invoke(new NavDestination.CourseDetail(String.valueOf(item.getId()), false));
                return Unit.INSTANCE;
            }
        }
    }
}
