/*
 * Repeats WechatQrDialogKt.WechatIcon with the captured scale, modifier and container color
 * for each composer passed to e.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class FloatRowLambda implements Function2 {
    public final float $scale;
    public final Modifier $modifier;
    public final long $containerColor;
    public final int $$changed;

    public FloatRowLambda(float f, Modifier modifier, long j, int i02) {
        this.$scale = f;
        this.$modifier = modifier;
        this.$containerColor = j;
        this.$$changed = i02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked; $$changed is sent with bit 0 set.
        WechatQrDialogKt.WechatIcon(this.$scale, this.$modifier, this.$containerColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
