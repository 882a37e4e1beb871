/*
 * Applies one fixed change to a single state holder picked by kind. It writes string literals for
 * 0 and 9, null for 1 and 7, false for 2, 3, 5 and 6, and true for 4. Kind 8 writes true through
 * setEditState, and any other kind toggles the value. PaipanLoadAction passes kind 6 as the final
 * callback of its second load path.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

public final class PaipanDefaultAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public PaipanDefaultAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                state.setValue("pan");
                return Unit.INSTANCE;
            }
            case 1: {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 2: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 3: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4: {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 5: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 6: {
                int pageIndex = DiscoverCardsKt.DEFAULT_INDEX;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 7: {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 8: {
                ProfileExtraScreensKt.setEditState(state, true);
                return Unit.INSTANCE;
            }
            case 9: {
                // Kind 9 stores this fixed literal string, so the holder must hold strings.
                state.setValue("服务协议");
                return Unit.INSTANCE;
            }
            default: {
                // The toggle stores the negation of the current Boolean, so two runs restore the
                // original value. A null or non-Boolean value fails at the cast or the unboxing.
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
        }
    }
}
