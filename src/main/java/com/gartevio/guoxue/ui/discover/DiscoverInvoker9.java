/*
 * Replays one of three calls that each take an int index, a changed mask, the composer and the
 * navigator. Kind 0 calls renderCourseScreen, kind 1 calls DiscoverHeader, and any other kind
 * calls QaDetailScreen. Each branch sets bit 1 on the stored mask before O.u_2.d, e.g. 8 becomes
 * 9, and passes the index as stored.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.QaDetailPage;

/**
 * Restart callback for screens that take an index and the navigator; {@code kind} selects the screen.
 */
public final class DiscoverInvoker9 implements Function2 {
    public final int kind;
    public final int index;
    public final NavActions nav;
    public final int changed;

    /**
     * The caller chooses kind; index and changed come before kind and nav in this parameter list.
     */
    public DiscoverInvoker9(int index, int changed, int kind, NavActions nav) {
        this.kind = kind;
        this.index = index;
        this.nav = nav;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // All three targets take index, then mask, then composer, then nav.
                    CourseListScreen.renderCourseScreen(index, updatedChanged, composer, this.nav);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    NavActions nav = this.nav;
                    HomeScreenKt.DiscoverHeader(index, updatedChanged, composer, nav);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    QaDetailPage.QaDetailScreen(index, updatedChanged, composer, this.nav);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Always kind 1, the DiscoverHeader branch.
     */
    public DiscoverInvoker9(NavActions nav, int index, int changed) {
        kind = 1;
        this.nav = nav;
        this.index = index;
        this.changed = changed;
    }
}
