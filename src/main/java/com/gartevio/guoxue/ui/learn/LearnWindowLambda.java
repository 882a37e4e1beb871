/*
 * Replays LessonScreenKt.LessonScreen with two captured ids and the navigation actions whenever
 * Compose invokes it with a Composer.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LearnWindowLambda implements Function2 {
    public final int firstId;
    public final int secondId;
    public final NavActions navActions;
    public final int changed;

    /**
     * changed comes before navActions in this constructor, but invoke passes it last, as
     * LessonScreen's mask.
     */
    public LearnWindowLambda(int firstId, int secondId, int changed, NavActions navActions) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.navActions = navActions;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0, so a stored 2 becomes 3.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LessonScreenKt.LessonScreen(this.firstId, this.secondId, this.navActions, composer, updated);
        return Unit.INSTANCE;
    }
}
