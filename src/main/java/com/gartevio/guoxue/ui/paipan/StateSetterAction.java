/*
 * Writes one fixed value into a single state holder, with the value and its type chosen by kind.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

public final class StateSetterAction implements Z3.a_2 {
    public final int kind;
    public final O.p0_2 state;

    public StateSetterAction(int kind, O.p0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        // Kinds 0, 2 and 6 store strings, kinds 1, 3 and the default store Booleans, and kinds 4
        // and 5 delegate to ProfileExtraScreensKt, so the holder passed in must fit the kind used.
        switch (this.kind) {
            case 0:
                this.state.setValue("1");
                break;
            case 1: {
                O.p0_2 flag = this.state;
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
        return M3.r_2.a;
    }
}
