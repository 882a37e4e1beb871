/*
 * Function2 callback that draws ShopPayScreenKt.PayOptionItem from a captured title, subtitle,
 * color and click handler. The constructor takes flags, color, handler, title, subtitle. The call
 * passes the flags with bit 0 set first, then color, Composer, handler, title and subtitle.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShopShareAction implements Function2 {
    public final String $title;
    public final long $color;
    public final String $subtitle;
    public final Function0<Unit> $onClick;
    public final int $$changed;

    public ShopShareAction(int i, long j, Function0 function0, String str, String str2) {
        this.$title = str;
        this.$color = j;
        this.$subtitle = str2;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ShopPayScreenKt.PayOptionItem(this.$title, this.$color, this.$subtitle, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
