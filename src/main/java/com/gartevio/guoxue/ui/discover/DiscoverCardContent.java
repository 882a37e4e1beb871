/*
 * Stores every argument for one DiscoverComponents.MingshiItemPanel call, including a modifier,
 * two booleans, a weight, a Z3.q_2 content value and a second int, and replays them when invoked
 * with an O.k_2 and an Integer. The Integer is unboxed but unused. $flags passes through O.u_2.d
 * after bit 0 is set, while $extra goes through unchanged.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.gartevio.guoxue.data.MingshiItem;

public final class DiscoverCardContent implements Function2 {
    public final MingshiItem $style;
    public final int $index;
    public final float $width;
    public final float $height;
    public final a0.h_2 $modifier;
    public final boolean $enabled;
    public final boolean $visible;
    public final float $weight;
    public final Function3 $content;
    public final int $flags;
    public final int $extra;

    public DiscoverCardContent(MingshiItem mingshiItem, int i, float f, float f2, a0.h_2 modifier, boolean z, boolean z2, float f3, Function3 function3, int i2, int i3) {
        this.$style = mingshiItem;
        this.$index = i;
        this.$width = f;
        this.$height = f2;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$visible = z2;
        this.$weight = f3;
        this.$content = function3;
        this.$flags = i2;
        this.$extra = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR with 1 sets only the lowest bit, so 4 becomes 5 and 5 stays 5.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        DiscoverComponents.MingshiItemPanel(this.$style, this.$index, this.$width, this.$height, this.$modifier, this.$enabled, this.$visible, this.$weight, this.$content, c, changed, this.$extra);
        return Unit.INSTANCE;
    }
}
