/*
 * Replays a LearnContent.renderContent call with two captured ints and the nav actions. It takes
 * the O.k_2 from e()'s first argument.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class LessonEventHandler implements Z3.p_2 {

    public final int $unitTitle;
    public final int $visibility;
    public final NavActions nav;
    public final int $record;

    public LessonEventHandler(int unitTitle, int visibility, int record, NavActions nav) {
        this.$unitTitle = unitTitle;
        this.$visibility = visibility;
        this.nav = nav;
        this.$record = record;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The low bit of $record is forced on before O.u_2.d, so 2 is sent as 3.
        LearnContent.renderContent(this.$unitTitle, this.$visibility, this.nav, (O.k_2) composerArg, O.u_2.d(this.$record | 1));
        return M3.r_2.a;
    }
}
