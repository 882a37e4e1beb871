/*
 * Replays one of two course-card calls from the same three captured values and a changed mask. The
 * constructor taking the item first sets kind 1 and leads to HomeScreenKt2.CourseCard. The one
 * taking the navigator first sets kind 0 and leads to EmptyMessage.renderCourseItem. Both targets
 * take the mask first and the composer second, and the mask is always sent as changed | 1 through
 * O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.nav.NavActions;

/**
 * Restart callback for a course entry; {@code kind} 0 renders the discover variant, others the home card.
 */
public final class DiscoverInvoker3 implements Function2 {
    public final int kind;
    public final CourseListItem item;
    public final NavActions nav;
    public final a0.h_2 modifier;
    public final int changed;

    /**
     * Parameter order alone picks the kind: item before nav gives kind 1, the home card.
     */
    public DiscoverInvoker3(CourseListItem item, NavActions nav, a0.h_2 modifier, int changed) {
        kind = 1;
        this.item = item;
        this.nav = nav;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (kind) {
            case 0:
                {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    CourseListItem item = this.item;
                    EmptyMessage.renderCourseItem(updatedChanged, composer, this.modifier, item, this.nav);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    NavActions nav = this.nav;
                    HomeScreenKt2.CourseCard(updatedChanged, composer, this.modifier, this.item, nav);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * nav before item gives kind 0, the renderCourseItem branch.
     */
    public DiscoverInvoker3(NavActions nav, CourseListItem item, a0.h_2 modifier, int changed) {
        kind = 0;
        this.nav = nav;
        this.item = item;
        this.modifier = modifier;
        this.changed = changed;
    }
}
