/*
 * Writes a fixed value into one state holder, chosen by kind. Kinds 0 and 1 store strings, 3 and 5
 * store Booleans, 6 and every unlisted kind store null, and the rest call setter helpers.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

public final class ChartOptionAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public ChartOptionAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 6 and the default branch both store null, so any kind outside 0 to 8, negative
        // values included, behaves like 6.
        switch (this.kind) {
            case 0:
                this.state.setValue("liuyear");
                break;
            case 1:
                this.state.setValue("year");
                break;
            case 2:
                // Kinds 2, 4, 7 and 8 go through setter helpers defined with other screens; kind 8
                // is the only one of these that passes false.
                ZiweiClassicScreensKt.setSheetOpen(this.state, true);
                break;
            case 3:
                // Kind 3 is the only branch here that stores Boolean.FALSE directly.
                this.state.setValue(Boolean.FALSE);
                break;
            case 4:
                ProfileExtraScreensKt.setFlagState(this.state, true);
                break;
            case 5:
                this.state.setValue(Boolean.TRUE);
                break;
            case 6:
                this.state.setValue(null);
                break;
            case 7:
                ProfileExtraScreensKt.setFlagState(this.state, true);
                break;
            case 8:
                ProfileExtraScreensKt.setEditState(this.state, false);
                break;
            default:
                this.state.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
