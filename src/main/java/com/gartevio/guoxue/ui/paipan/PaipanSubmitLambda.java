/*
 * Stores the arguments for PaipanScreenKt.PaipanScreen and calls it when invoked with two
 * arguments. It casts the first to O.k_2 and requires the second to be an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PaipanSubmitLambda implements Z3.p_2 {
    public final BaziContent repository;
    public final boolean flagA;
    public final boolean flagB;
    /**
     * onOk and onCancel are only handed on here and never invoked by this class.
     */
    public final Z3.a_2 onOk;
    public final Z3.a_2 onCancel;
    public final NavActions nav;
    public final int changedFlags;

    public PaipanSubmitLambda(BaziContent repository, boolean flagA, boolean flagB,
                                 Z3.a_2 onOk, Z3.a_2 onCancel, NavActions nav,
                                 int changedFlags) {
        this.repository = repository;
        this.flagA = flagA;
        this.flagB = flagB;
        this.onOk = onOk;
        this.onCancel = onCancel;
        this.nav = nav;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object o1, Object o2) {
        O.k_2 composer = (O.k_2) o1;
        ((Integer) o2).getClass();
        // Bit 0 of changedFlags is set before O.u_2.d, so 10 becomes 11.
        int updated = O.u_2.d(this.changedFlags | 1);
        // flagA and flagB are passed in the order they were stored, so swapping them at
        // construction swaps them in the call.
        PaipanScreenKt.PaipanScreen(this.repository, this.flagA, this.flagB, this.onOk, this.onCancel, this.nav, composer, updated);
        return M3.r_2.a;
    }
}
