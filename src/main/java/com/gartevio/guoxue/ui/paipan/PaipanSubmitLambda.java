/*
 * Stores the arguments for PaipanScreenKt.PaipanScreen and calls it when invoked with two
 * arguments. It casts the first to Composer and requires the second to be an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PaipanSubmitLambda implements Function2 {
    public final BaziContent repository;
    public final boolean flagA;
    public final boolean flagB;
    /**
     * onOk and onCancel are only handed on here and never invoked by this class.
     */
    public final Function0 onOk;
    public final Function0 onCancel;
    public final NavActions nav;
    public final int changedFlags;

    public PaipanSubmitLambda(BaziContent repository, boolean flagA, boolean flagB,
                                 Function0 onOk, Function0 onCancel, NavActions nav,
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
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // Bit 0 of changedFlags is set before updateChangedFlags, so 10 becomes 11.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // flagA and flagB are passed in the order they were stored, so swapping them at
        // construction swaps them in the call.
        PaipanScreenKt.PaipanScreen(this.repository, this.flagA, this.flagB, this.onOk, this.onCancel, this.nav, composer, updated);
        return Unit.INSTANCE;
    }
}
