/*
 * Pushes a CourseDetail destination keyed by the course id through the NavActions push callback.
 * State 0 pushes directly, and every other state first calls Track.armCourseTrial. Both branches
 * build the destination the same way and return Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens the course detail page, optionally tracking the click first
public final class NavigateToPageAction implements Function0<Unit> {
    public final int state;
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;
    /**
     * Despite its name, this holds the CourseListItem whose getId, converted with String.valueOf,
     * becomes the destination key.
     */
    public final com.gartevio.guoxue.data.CourseListItem userInfo;

    public NavigateToPageAction(com.gartevio.guoxue.ui.nav.NavActions navActions, com.gartevio.guoxue.data.CourseListItem courseListItem, int i) {
        // Only 0 selects the plain push; any other value includes the tracking call.
        this.state = i;
        this.navHost = navActions;
        this.userInfo = courseListItem;
    }

    @Override
    public final Unit invoke() {
        switch (this.state) {
            case 0:
                this.navHost.getPush().invoke(new com.gartevio.guoxue.ui.nav.NavDestination.CourseDetail(String.valueOf(this.userInfo.getId()), false));
                return Unit.INSTANCE;
            default:
                com.gartevio.guoxue.track.Track.INSTANCE.getClass();
                // Tracking runs before the push, so it is recorded even if the push callback
                // throws.
                com.gartevio.guoxue.track.Track.INSTANCE.armCourseTrial();
                this.navHost.getPush().invoke(new com.gartevio.guoxue.ui.nav.NavDestination.CourseDetail(String.valueOf(this.userInfo.getId()), false));
                return Unit.INSTANCE;
        }
    }
}
