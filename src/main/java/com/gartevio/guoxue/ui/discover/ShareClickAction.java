/*
 * Click handler that pushes a CourseDetail destination built from the stored item's id, turned
 * into a string, with false as the second argument. Kind 0 and every other kind push the same
 * destination.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

/**
 * Opens the course detail page for the given item.
 */
public final class ShareClickAction implements Function0 {
    public final int kind;
    public final NavActions nav;
    public final CourseListItem item;

    public ShareClickAction(NavActions nav, CourseListItem item, int kind) {
        this.kind = kind;
        this.nav = nav;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // String.valueOf turns an id of 42 into "42". A null item or nav throws before
                    // anything is pushed.
                    nav.getPush().invoke(new NavDestination.CourseDetail(String.valueOf(item.getId()), false));
                    return Unit.INSTANCE;
                }
            default:
                {
                    nav.getPush().invoke(new NavDestination.CourseDetail(String.valueOf(item.getId()), false));
                    return Unit.INSTANCE;
                }
        }
    }
}
