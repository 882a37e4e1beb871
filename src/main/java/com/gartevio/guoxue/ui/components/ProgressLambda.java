/*
 * Draws either a width spacer or the player bar from the same captured float and modifier,
 * selected by $type.
 */
package com.gartevio.guoxue.ui.components;

public final class ProgressLambda implements Z3.p_2 {
    // 0 draws a width spacer, 1 the player bar
    public final int $type;
    public final float $width;
    public final a0.h_2 $value;
    public final int $$changed;

    /**
     * The fourth argument sets $type and the third sets $$changed.
     */
    public ProgressLambda(float f, a0.h_2 modifier, int i02, int i03) {
        this.$type = i03;
        this.$width = f;
        this.$value = modifier;
        this.$$changed = i02;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int i02 = this.$type;
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        switch (i02) {
            case 0:
                CsChatSheetKt.SpacerWidth(this.$width, this.$value, composer, O.u_2.d(this.$$changed | 1));
                return M3.r_2.a;
            // Every $type other than 0 reaches PlayerBar.
            default:
                com.gartevio.guoxue.ui.player.PlayerBarKt.PlayerBar(this.$width, this.$value, composer, O.u_2.d(this.$$changed | 1));
                return M3.r_2.a;
        }
    }
}
