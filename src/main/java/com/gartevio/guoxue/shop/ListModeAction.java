/*
 * Sets a pair of states on each call, according to kind: kind 0 switches the primary state to
 * "list" and clears the secondary, kind 1 delegates to BaziHepanHelper.updateViewState with 1 and
 * null, and other kinds clear the primary and set the secondary to false.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;

public final class ListModeAction implements Function0 {
    public final int kind;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public ListModeAction(MutableState primaryState, MutableState secondaryState, int kind) {
        this.kind = kind;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.primaryState.setValue("list");
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                BaziHepanHelper.updateViewState(this.primaryState, this.secondaryState, 1, null);
                return Unit.INSTANCE;
            // This branch covers every kind other than 0 and 1.
            default:
                this.primaryState.setValue(null);
                this.secondaryState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
