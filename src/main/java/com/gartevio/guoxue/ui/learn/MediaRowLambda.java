/*
 * Replays CourseCard (LearnMenuContent.kt) with a captured index, title, two long values, a Modifier
 * and a click callback each time Compose invokes it.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MediaRowLambda implements Function2 {
    public final int index;
    public final String title;
    /**
     * primaryValue and secondaryValue go to CourseCard as its third and fourth arguments, in that
     * order.
     */
    public final long primaryValue;
    public final long secondaryValue;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;

    public MediaRowLambda(int index, String title, long primaryValue, long secondaryValue, Modifier modifier, Function0 onClick, int changed) {
        this.index = index;
        this.title = title;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Adds bit 0 to the stored mask, so a stored 0 is passed on as 1.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LearnMenuContentKt.CourseCard(this.index, this.title, this.primaryValue, this.secondaryValue, this.modifier, this.onClick, composer, updated);
        return Unit.INSTANCE;
    }
}
