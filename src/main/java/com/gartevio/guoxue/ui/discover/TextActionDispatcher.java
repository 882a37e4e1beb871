/*
 * Renders one text-only composable from the stored String, chosen by state: 0 gives
 * MingshiTabScreenKt.SectionTitle, 1 TagLabel, 2 CenteredTitle, 3 MessageText, and anything else
 * OptionDropdownKt.SectionTitle. Every branch passes flags | 1 through O.u_2.d and returns
 * M3.r_2.a.
 */
package com.gartevio.guoxue.ui.discover;

public final class TextActionDispatcher implements Z3.p_2 {
    public final int state;
    public final String text;
    public final int flags;

    /**
     * The third argument is the selector and the second is flags, the reverse of the field order.
     */
    public TextActionDispatcher(String str, int i, int i2) {
        this.state = i2;
        this.text = str;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                MingshiTabScreenKt.SectionTitle(this.text, composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                DiscoverContent.TagLabel(this.text, composer2, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 2:
                O.k_2 composer3 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.paipan.PaipanComposablesKt.CenteredTitle(this.text, composer3, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 3:
                O.k_2 composer4 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.paipan.ClassicsReadScreenKt.MessageText(this.text, composer4, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            // Two different SectionTitle functions are reached: state 0 calls the one in
            // MingshiTabScreenKt, and every unmatched state calls the one in OptionDropdownKt.
            default:
                O.k_2 composer5 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.study.OptionDropdownKt.SectionTitle(this.text, composer5, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
        }
    }
}
