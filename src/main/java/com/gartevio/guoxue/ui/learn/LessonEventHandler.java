/*
 * Replays a LearnContent.renderContent call with two captured ints and the nav actions. It takes
 * the O.k_2 from e()'s first argument.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class LessonEventHandler implements Function2 {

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
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The low bit of $record is forced on before O.u_2.d, so 2 is sent as 3.
        LearnContent.renderContent(this.$unitTitle, this.$visibility, this.nav, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$record | 1));
        return Unit.INSTANCE;
    }
}
