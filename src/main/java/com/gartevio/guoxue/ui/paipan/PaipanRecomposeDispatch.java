/*
 * Holds a payload with a flag and flags, and when e runs it renders one of three composables
 * picked by kind: CombinationSection for 0, BaziHepanHelper.PillarColumns for 1, and
 * OrderListScreenPadKt.HighlightContainer otherwise. Each gets the k_2 composer and u_2.d of flags
 * with the lowest bit set.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.order.OrderListScreenPadKt;

public final class PaipanRecomposeDispatch implements p_2 {

    public final int kind;
    public final Object payload;
    public final boolean flag;
    public final int flags;

    public PaipanRecomposeDispatch(BaziContent content, boolean flag, int flags, int kind) {
        this.kind = kind;
        this.payload = content;
        this.flag = flag;
        this.flags = flags;
    }

    /**
     * This constructor fixes kind at 2 and stores a W.a_2, which only the default branch casts
     * back. The BaziContent constructor must be given 0 or 1 so that its payload reaches a branch
     * that casts to BaziContent.
     */
    public PaipanRecomposeDispatch(boolean flag, a_2 content, int flags) {
        this.kind = 2;
        this.flag = flag;
        this.payload = content;
        this.flags = flags;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                PaipanScreenKt.CombinationSection((BaziContent) this.payload, this.flag, composer, u_2.d(this.flags | 1));
                break;
            case 1:
                BaziHepanHelper.PillarColumns((BaziContent) this.payload, this.flag, composer, u_2.d(this.flags | 1));
                break;
            default:
                OrderListScreenPadKt.HighlightContainer(this.flag, (a_2) this.payload, composer, u_2.d(this.flags | 1));
                break;
        }
        return r_2.a;
    }
}
