/*
 * Renders a BaziContent section with a flag, choosing by kind between
 * PaipanScreenKt.CombinationSection for 0 and PaipanSectionsKt.showPillarSection for every other
 * value. Both get the composer and u_2.d of the mask with its lowest bit set.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;

public final class PaipanDialogDispatch implements p_2 {

    public final int kind;
    public final BaziContent payload;
    public final boolean flag;
    public final int mask;

    public PaipanDialogDispatch(BaziContent content, boolean flag, int mask, int kind) {
        this.kind = kind;
        this.payload = content;
        this.flag = flag;
        this.mask = mask;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).intValue();
        // kind comes from the caller unchecked, so values such as 1 or 7 both land in the
        // showPillarSection branch.
        switch (this.kind) {
            case 0:
                PaipanScreenKt.CombinationSection(this.payload,
                        this.flag,
                        composer,
                        u_2.d(this.mask | 1));
                break;
            default:
                PaipanSectionsKt.showPillarSection(this.payload,
                        this.flag,
                        composer,
                        u_2.d(this.mask | 1));
                break;
        }
        return r_2.a;
    }
}
