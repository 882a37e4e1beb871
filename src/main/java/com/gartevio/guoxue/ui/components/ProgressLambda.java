/*
 * Draws either a width spacer or the player bar from the same captured float and modifier,
 * selected by $type.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ProgressLambda implements Function2 {
    // 0 draws a width spacer, 1 the player bar
    public final int $type;
    public final float $width;
    public final Modifier $value;
    public final int $$changed;

    /**
     * The fourth argument sets $type and the third sets $$changed.
     */
    public ProgressLambda(float f, Modifier modifier, int i02, int i03) {
        this.$type = i03;
        this.$width = f;
        this.$value = modifier;
        this.$$changed = i02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i02 = this.$type;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i02) {
            case 0:
                CsChatSheetKt.SpacerWidth(this.$width, this.$value, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Every $type other than 0 reaches PlayerBar.
            default:
                com.gartevio.guoxue.ui.player.PlayerBarKt.PlayerBar(this.$width, this.$value, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
