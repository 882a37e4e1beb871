/*
 * Holds the arguments for one DiscoverComponents.MingshiItemCard call and replays them when
 * invoked with an O.k_2 and an Integer; the Integer is unboxed but never used.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.MingshiItem;

public final class DiscoverPanelContent implements Function2 {
    public final MingshiItem $style;
    public final int $index;
    public final float $width;
    public final float $height;
    public final Function0 $content;
    public final int $flags;

    public DiscoverPanelContent(MingshiItem mingshiItem, int i, float f, float f2, Function0 function0, int i2) {
        this.$style = mingshiItem;
        this.$index = i;
        this.$width = f;
        this.$height = f2;
        this.$content = function0;
        this.$flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before O.u_2.d, so a $flags of 6 is passed in as 7 and a $flags of 7
        // stays 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        DiscoverComponents.MingshiItemCard(this.$style, this.$index, this.$width, this.$height, this.$content, c, changed);
        return Unit.INSTANCE;
    }
}
