/*
 * Stores the arguments of WechatQrDialogKt.WechatButton and repeats that call with each composer
 * given to e.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ThemeRowLambda implements Function2 {
    public final DensityScale $preview;
    public final Function0 $content;
    public final Modifier $modifier;
    public final long $icon;
    public final long $border;
    public final int $$dirty;
    public final int $$changed1;

    public ThemeRowLambda(DensityScale densityScale, Function0 function0, Modifier modifier, long j, long j2, int i02, int i03) {
        this.$preview = densityScale;
        this.$content = function0;
        this.$modifier = modifier;
        this.$icon = j;
        this.$border = j2;
        this.$$dirty = i02;
        this.$$changed1 = i03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only $$dirty gets bit 0 set before updateChangedFlags; $$changed1 is forwarded unchanged. The two
        // ints therefore must not be swapped in the constructor.
        WechatQrDialogKt.WechatButton(this.$preview, this.$content, this.$modifier, this.$icon, this.$border, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
