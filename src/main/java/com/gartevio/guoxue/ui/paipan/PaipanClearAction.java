/*
 * Writes a fixed value into one state holder picked by kind. Kinds 0 to 2 write string literals, 3
 * writes false, and 4 and every other kind write false through ProfileExtraScreensKt setters.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

public final class PaipanClearAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public PaipanClearAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                state.setValue("zuo");
                return Unit.INSTANCE;
            }
            case 1: {
                state.setValue("lh");
                return Unit.INSTANCE;
            }
            case 2: {
                // Kind 2 stores the string "0", not a number, so the holder must hold strings.
                state.setValue("0");
                return Unit.INSTANCE;
            }
            case 3: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4: {
                ProfileExtraScreensKt.setEditState(state, false);
                return Unit.INSTANCE;
            }
            // Any kind outside 0..4 calls setFlagState rather than setEditState.
            default: {
                ProfileExtraScreensKt.setFlagState(state, false);
                return Unit.INSTANCE;
            }
        }
    }
}
