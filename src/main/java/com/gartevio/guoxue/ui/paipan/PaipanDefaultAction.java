/*
 * Applies one fixed change to a single state holder picked by kind. It writes string literals for
 * 0 and 9, null for 1 and 7, false for 2, 3, 5 and 6, and true for 4. Kind 8 writes true through
 * setEditState, and any other kind toggles the value. PaipanLoadAction passes kind 6 as the final
 * callback of its second load path.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.ucenter.MyQaScreenKt;
import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

public final class PaipanDefaultAction implements Z3.a_2 {
    public final int kind;
    public final O.p0_2 state;

    public PaipanDefaultAction(int kind, O.p0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                state.setValue("pan");
                return M3.r_2.a;
            }
            case 1: {
                state.setValue(null);
                return M3.r_2.a;
            }
            case 2: {
                state.setValue(Boolean.FALSE);
                return M3.r_2.a;
            }
            case 3: {
                state.setValue(Boolean.FALSE);
                return M3.r_2.a;
            }
            case 4: {
                state.setValue(Boolean.TRUE);
                return M3.r_2.a;
            }
            case 5: {
                state.setValue(Boolean.FALSE);
                return M3.r_2.a;
            }
            case 6: {
                int pageIndex = MyQaScreenKt.pageIndex;
                state.setValue(Boolean.FALSE);
                return M3.r_2.a;
            }
            case 7: {
                state.setValue(null);
                return M3.r_2.a;
            }
            case 8: {
                ProfileExtraScreensKt.setEditState(state, true);
                return M3.r_2.a;
            }
            case 9: {
                // Kind 9 stores this fixed literal string, so the holder must hold strings.
                state.setValue("服务协议");
                return M3.r_2.a;
            }
            default: {
                // The toggle stores the negation of the current Boolean, so two runs restore the
                // original value. A null or non-Boolean value fails at the cast or the unboxing.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return M3.r_2.a;
            }
        }
    }
}
