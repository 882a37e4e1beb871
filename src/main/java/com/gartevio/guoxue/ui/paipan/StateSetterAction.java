/*
 * Writes one fixed value into a single state holder, with the value and its type chosen by kind.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

public final class StateSetterAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetterAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 2 and 6 store strings, kinds 1, 3 and the default store Booleans, and kinds 4
        // and 5 delegate to ProfileExtraScreensKt, so the holder passed in must fit the kind used.
        switch (this.kind) {
            case 0:
                this.state.setValue("1");
                break;
            case 1: {
                MutableState flag = this.state;
                // Kind 1 flips the current value, for example TRUE becomes false; it needs a
                // non-null Boolean already stored, or the cast or the unboxing throws.
                flag.setValue(!((Boolean) flag.getValue()).booleanValue());
                break;
            }
            case 2:
                this.state.setValue("hour");
                break;
            case 3:
                this.state.setValue(Boolean.TRUE);
                break;
            case 4:
                ProfileExtraScreensKt.setConfirmState(this.state, true);
                break;
            case 5:
                ProfileExtraScreensKt.setEditState(this.state, true);
                break;
            case 6:
                this.state.setValue("隐私政策");
                break;
            default:
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
