/*
 * Repeats CsChatSheetKt.VerticalSpacer with the captured size and modifier for each composer
 * handed to e.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ButtonLambda implements Function2 {
    public final float $padding;
    public final Modifier $cardContent;
    public final int $$changed;

    public ButtonLambda(float f, Modifier modifier, int i02) {
        this.$padding = f;
        this.$cardContent = modifier;
        this.$$changed = i02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // $$changed is sent through updateChangedFlags with bit 0 set, after the Integer is null-checked.
        CsChatSheetKt.VerticalSpacer(this.$padding, this.$cardContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
