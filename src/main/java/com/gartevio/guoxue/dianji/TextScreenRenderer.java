/*
 * Forwards one stored string to one of five text-showing functions chosen by caseIndex, together
 * with the first argument of e and the flags with the lowest bit set, so a flags value of 0 is
 * passed to O.u_2.d as 1.
 */
package com.gartevio.guoxue.dianji;

import com.gartevio.guoxue.shop.ShopProductUiKt;
import com.gartevio.guoxue.ui.discover.DiscoverContent;

public final class TextScreenRenderer implements Z3.p_2 {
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
    public final Object e(Object composer, Object v1) {
        // Values 0 to 3 pick a function, and any other value runs ClassicsText. The second
        // argument is only cast and dropped, so it must be an Integer.
        switch (this.caseIndex) {
            case 0:
                ((Integer) v1).intValue();
                DianjiStudyScreensKt.SectionHeader(this.text, (O.k_2) composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 1:
                ((Integer) v1).intValue();
                ShopProductUiKt.ProductTag(this.text, (O.k_2) composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 2:
                ((Integer) v1).intValue();
                DiscoverContent.DiscoverSectionTitle(this.text, (O.k_2) composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 3:
                ((Integer) v1).intValue();
                com.gartevio.guoxue.ui.paipan.BaziElementLabelKt.ElementLabel(this.text, (O.k_2) composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            default:
                ((Integer) v1).intValue();
                com.gartevio.guoxue.ui.paipan.BaziClassicsCardKt.ClassicsText(this.text, (O.k_2) composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
        }
    }
}
