/*
 * On a(), kind 0 pushes a TeacherDetail destination for index, and any other kind passes index and
 * the NavActions to LearnContent.gotoTopTab. Both return M3.r_2.a.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.learn.LearnContent;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavigateAction implements Z3.a_2 {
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
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.owner.getPush().invoke(new NavDestination.TeacherDetail(this.index));
                return M3.r_2.a;
            default:
                LearnContent.gotoTopTab(this.index, this.owner);
                return M3.r_2.a;
        }
    }
}
