/*
 * Writes a fixed value into one state holder picked by kind. Kinds 0 to 2 write string literals, 3
 * writes false, and 4 and every other kind write false through ProfileExtraScreensKt setters.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

public final class PaipanClearAction implements Z3.a_2 {
    public final int kind;
    public final O.p0_2 state;

    public PaipanClearAction(int kind, O.p0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                state.setValue("zuo");
                return M3.r_2.a;
            }
            case 1: {
                state.setValue("lh");
                return M3.r_2.a;
            }
            case 2: {
                // Kind 2 stores the string "0", not a number, so the holder must hold strings.
                state.setValue("0");
                return M3.r_2.a;
            }
            case 3: {
                state.setValue(Boolean.FALSE);
                return M3.r_2.a;
            }
            case 4: {
                ProfileExtraScreensKt.setEditState(state, false);
                return M3.r_2.a;
            }
            // Any kind outside 0..4 calls setFlagState rather than setEditState.
            default: {
                ProfileExtraScreensKt.setFlagState(state, false);
                return M3.r_2.a;
            }
        }
    }
}
