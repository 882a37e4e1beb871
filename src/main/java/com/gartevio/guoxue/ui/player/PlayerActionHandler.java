/*
 * Applies one of several fixed updates to a shared MutableState, chosen by action: set a Boolean
 * to true, clear the value to null, store a fresh NoteItem with the default values, or pass the state to
 * ProfileExtraScreensKt.setFlagState with false. Every branch returns Unit.
 */
package com.gartevio.guoxue.ui.player;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.NoteItem;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerActionHandler implements Function0 {
    public final MutableState state;
    public final int action;

    public PlayerActionHandler(int action, MutableState state) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        switch(this.action) {
            case 0:
                // The current value is unboxed as a Boolean, so a null or non-Boolean value
                // throws; true is written only while the value is false.
                if (!((Boolean) state.getValue())) {
                    state.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 1:
                state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                // A new NoteItem is built on every call, so two invocations never store the same
                // instance.
                state.setValue(new NoteItem(0, 0, 0, "", "", 0L, 0L, 0, ""));
                return Unit.INSTANCE;
            case 4:
                int index = DiscoverCardsKt.DEFAULT_INDEX;
                state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                ProfileExtraScreensKt.setFlagState(state, false);
                return Unit.INSTANCE;
        }
        // Any action code outside 0 to 5 clears the state to null, just as codes 1, 2 and 4 do.
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
