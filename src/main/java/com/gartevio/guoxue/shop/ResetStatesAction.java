/*
 * Acts on two shared states together, according to kind: it clears both to null, hands both to
 * GxNavHost.goTab with NavTab.MINE, or sets both to false.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.nav.GxNavHost;
import com.gartevio.guoxue.ui.nav.NavTab;

public final class ResetStatesAction implements Function0 {
    public final int kind;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public ResetStatesAction(MutableState primaryState, MutableState secondaryState, int kind) {
        this.kind = kind;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both states are always written in the same call, so after it returns neither
                // keeps its old value.
                this.primaryState.setValue(null);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                GxNavHost.goTab(this.primaryState, this.secondaryState, NavTab.MINE);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here.
            default:
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
