/*
 * Renders one of two composables depending on which constructor built it. The String-pair form
 * sets kind 0 and calls PaipanScreenKt.LegendItem; the ShenShaUtil.Item form sets kind 1 and calls
 * BaziResultCardsKt.TriMark. first and second are Object slots that e casts back according to
 * kind.
 */
package com.gartevio.guoxue.ui.paipan;


public final class PaipanDateDispatch implements p_2 {

    public final int kind;
    public final long time;
    public final int mask;
    public final Object first;
    public final Object second;

    public PaipanDateDispatch(int mask, long time, String first, String second) {
        this.kind = 0;
        this.time = time;
        this.first = first;
        this.second = second;
        this.mask = mask;
    }

    public PaipanDateDispatch(ShenShaUtil.Item item, long time, a_2 onClick, int mask) {
        this.kind = 1;
        this.first = item;
        this.time = time;
        this.second = onClick;
        this.mask = mask;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                k_2 composer = (k_2) composerArg;
                ((Integer) changedArg).intValue();
                // LegendItem takes the converted flags first and the composer before the two
                // strings, whereas TriMark below takes its flags last. In both branches the mask
                // has its lowest bit set before u_2.d, so 8 becomes 9.
                PaipanScreenKt.LegendItem(u_2.d(this.mask | 1),
                        this.time,
                        composer,
                        (String) this.first,
                        (String) this.second);
                return r_2.a;
            default:
                k_2 composer2 = (k_2) composerArg;
                ((Integer) changedArg).intValue();
                int newFlags =
                        u_2.d(this.mask | 1);
                BaziResultCardsKt.TriMark((ShenShaUtil.Item) this.first,
                        this.time,
                        (a_2) this.second,
                        composer2,
                        newFlags);
                return r_2.a;
        }
    }
}
