/*
 * Stores one MutableState and, on invoke, writes into it a constant, its negation or a text value
 * chosen by caseIndex, or passes it to a screen helper. The state's runtime type has to match the
 * branch. Flags and toggles need a Boolean, the numeric branches an Integer, and the text branches
 * and the search branch a String.
 */
package com.gartevio.guoxue;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.discover.LivePlayerComposablesKt;
import com.gartevio.guoxue.ui.components.CsEntryState;
import com.gartevio.guoxue.ui.live.LiveInteractUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetTask implements Function0 {
    public final int caseIndex;
    public final MutableState state;

    public StateResetTask(int caseIndex, MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                state.setValue(true);
                return Unit.INSTANCE;
            case 1:
                state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                state.setValue(false);
                return Unit.INSTANCE;
            case 3:
                state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                // XOR with true is a negation: a flag read as true through readBoolState is stored
                // as false.
                state.setValue(Boolean.valueOf(LivePlayerComposablesKt.readFlag(state) ^ true));
                return Unit.INSTANCE;
            case 5:
                // The state is read, not written: its text goes to CsEntryState.show with the
                // fixed tag, and a non-String value throws.
                CsEntryState.show("search:empty", (String) state.getValue());
                return Unit.INSTANCE;
            case 6:
                state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                // Hands false to LiveInteractUi.setFlag, the counterpart of the true passed by
                // StateSetTask's branch 11.
                LiveInteractUi.setFlag(state, false);
                return Unit.INSTANCE;
            case 8:
                state.setValue(false);
                return Unit.INSTANCE;
            case 9:
                state.setValue(true);
                return Unit.INSTANCE;
            case 10:
                // These two store the Integers 0 and 1, unlike the default branch, which stores
                // the String "0".
                state.setValue(0);
                return Unit.INSTANCE;
            case 11:
                state.setValue(1);
                return Unit.INSTANCE;
            case 12:
                // Loading is switched on here and off in the next branch, both through
                // LiveInteractUi.setFlag.
                LiveInteractUi.setFlag(state, true);
                return Unit.INSTANCE;
            case 13:
                LiveInteractUi.setFlag(state, false);
                return Unit.INSTANCE;
            case 14:
                state.setValue(false);
                return Unit.INSTANCE;
            case 15:
                state.setValue(true);
                return Unit.INSTANCE;
            case 16:
                state.setValue(false);
                return Unit.INSTANCE;
            case 17:
                // Stores the opposite of what LivePlayerComposablesKt.readFlag reports for this
                // state.
                state.setValue(Boolean.valueOf(!LivePlayerComposablesKt.readFlag(state)));
                return Unit.INSTANCE;
            case 18:
                state.setValue(false);
                return Unit.INSTANCE;
            case 19:
                state.setValue(false);
                return Unit.INSTANCE;
            case 20:
                int defaultIndex = DiscoverCardsKt.DEFAULT_INDEX;
                state.setValue(true);
                return Unit.INSTANCE;
            case 21:
                state.setValue(false);
                return Unit.INSTANCE;
            case 22:
                // Flips the Boolean in place, for example false becomes true; a null value fails
                // the cast.
                state.setValue(Boolean.valueOf(((Boolean) state.getValue()).booleanValue() ^ true));
                return Unit.INSTANCE;
            case 23:
                state.setValue(false);
                return Unit.INSTANCE;
            case 24:
                state.setValue("men");
                return Unit.INSTANCE;
            case 25:
                // Cleared through LiveInteractUi.setFlag rather than by a direct
                // write.
                LiveInteractUi.setFlag(state, false);
                return Unit.INSTANCE;
            case 26:
                state.setValue("shicha");
                return Unit.INSTANCE;
            case 27:
                state.setValue(null);
                return Unit.INSTANCE;
            case 28:
                state.setValue(true);
                return Unit.INSTANCE;
            default:
                // Every index above 28, or below 0, lands here and writes the String "0".
                state.setValue("0");
                return Unit.INSTANCE;
        }
    }
}
