/*
 * Repeats CsChatSheetKt.VerticalSpacer with the captured size and modifier for each composer
 * handed to e.
 */
package com.gartevio.guoxue.ui.components;

public final class ButtonLambda implements Z3.p_2 {
    public final float $padding;
    public final a0.h_2 $cardContent;
    public final int $$changed;

    public ButtonLambda(float f, a0.h_2 modifier, int i02) {
        this.$padding = f;
        this.$cardContent = modifier;
        this.$$changed = i02;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // $$changed is sent through O.u_2.d with bit 0 set, after the Integer is null-checked.
        CsChatSheetKt.VerticalSpacer(this.$padding, this.$cardContent, composer, O.u_2.d(this.$$changed | 1));
        return M3.r_2.a;
    }
}
