/*
 * Replays one DiscoverComponents.HeaderSection call with a stored title, subtitle, index, four
 * float measures, a modifier and a Z3.q_2 content value when invoked. The incoming Integer is
 * unboxed but never used.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DiscoverHeaderContent implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final int $index;
    public final float $width;
    public final float $height;
    public final float $x;
    public final float $y;
    public final a0.h_2 $modifier;
    public final Function3 $content;
    public final int $flags;
    public final int $extra;

    public DiscoverHeaderContent(String str, String str2, int i, float f, float f2, float f3, float f4, a0.h_2 modifier, Function3 function3, int i2, int i3) {
        this.$title = str;
        this.$subtitle = str2;
        this.$index = i;
        this.$width = f;
        this.$height = f2;
        this.$x = f3;
        this.$y = f4;
        this.$modifier = modifier;
        this.$content = function3;
        this.$flags = i2;
        this.$extra = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only $flags is adjusted, by setting bit 0 before O.u_2.d; $extra is passed after the
        // changed value exactly as stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        DiscoverComponents.HeaderSection(this.$title, this.$subtitle, this.$index, this.$width, this.$height, this.$x, this.$y, this.$modifier, this.$content, c, changed, this.$extra);
        return Unit.INSTANCE;
    }
}
