/*
 * Repeats CsChatSheetKt.SpacerHeight with the stored float and modifier whenever e runs with a
 * composer.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class CardLambda implements Function2 {
    public final float $padding;
    public final Modifier $cardContent;
    public final int $$changed;

    public CardLambda(float f, Modifier modifier, int i02) {
        this.$padding = f;
        this.$cardContent = modifier;
        this.$$changed = i02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer is only null-checked; $$changed goes out with bit 0 set.
        CsChatSheetKt.SpacerHeight(this.$padding, this.$cardContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
