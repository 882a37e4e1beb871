/*
 * On a(), kind 0 pushes a TeacherDetail destination for index, and any other kind passes index and
 * the NavActions to LearnContent.gotoTopTab. Both return M3.r_2.a.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.learn.LearnContent;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavigateAction implements Function0 {
    // Selects which navigation this instance performs
    public final int kind;
    public final NavActions owner;
    public final int index;

    /**
     * The kind comes last; index is either the teacher id or the top-tab position, depending on
     * kind.
     */
    public NavigateAction(NavActions navActions, int i, int i2) {
        this.kind = i2;
        this.owner = navActions;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.getPush().invoke(new NavDestination.TeacherDetail(this.index));
                return Unit.INSTANCE;
            default:
                LearnContent.gotoTopTab(this.index, this.owner);
                return Unit.INSTANCE;
        }
    }
}
