/*
 * Forwards one stored string to one of five text-showing functions chosen by caseIndex, together
 * with the first argument of e and the flags with the lowest bit set, so a flags value of 0 is
 * passed to O.u_2.d as 1.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.shop.ShopProductUiKt;
import com.gartevio.guoxue.ui.discover.DiscoverContent;

public final class TextScreenRenderer implements Function2 {
    public final int caseIndex;
    public final String text;
    public final int flags;

    /**
     * Parameters come as (text, flags, caseIndex), with caseIndex last.
     */
    public TextScreenRenderer(String str, int i, int i2) {
        this.caseIndex = i2;
        this.text = str;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object v1) {
        // Values 0 to 3 pick a function, and any other value runs ClassicsText. The second
        // argument is only cast and dropped, so it must be an Integer.
        switch (this.caseIndex) {
            case 0:
                ((Integer) v1).intValue();
                DianjiStudyScreensKt.SectionHeader(this.text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) v1).intValue();
                ShopProductUiKt.ProductTag(this.text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) v1).intValue();
                DiscoverContent.DiscoverSectionTitle(this.text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) v1).intValue();
                com.gartevio.guoxue.ui.paipan.BaziElementLabelKt.ElementLabel(this.text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) v1).intValue();
                com.gartevio.guoxue.ui.paipan.BaziClassicsCardKt.ClassicsText(this.text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
