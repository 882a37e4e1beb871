/*
 * Runs one fixed update on a single state holder each time a() is called, chosen by the caseId
 * given at construction, and every branch returns Unit.INSTANCE. Most cases write a constant (false,
 * true, null, "", 1 or "hour"). A few read the current value first and write a value derived from
 * it. Two hand the holder to a screen helper instead of writing it here. The instance keeps no
 * other state, so every call performs the same step again, and toggles and counters advance on
 * each call.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.discover.LivePlayerComposablesKt;
import com.gartevio.guoxue.ui.learn.LearnScreenPadKt;
import com.gartevio.guoxue.ui.live.LiveInteractUi;

public final class StateSetterAction implements Function0 {
    // Selects which of the merged state updates this instance performs.
    public final int caseId;
    /**
     * The holder every case reads or writes. Its stored type must match what the chosen case
     * expects, since cases 2, 12 and 13 cast the current value to Boolean or Number.
     */
    public final MutableState state;

    public StateSetterAction(int caseId, MutableState state) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        // Ids 0 to 28 each have their own branch. Any other id, such as 29 or -1, falls to default
        // and writes the string "hour".
        switch (this.caseId) {
            case 0:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                // Flips the stored Boolean, so true becomes false and false becomes true. A null
                // value throws NullPointerException on unboxing, so this case needs a Boolean
                // already stored.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                // The holder goes to LearnScreenPadKt.setFlag with false rather than being written
                // here, so what ends up stored depends on that helper.
                LearnScreenPadKt.setFlag(mutableState, false);
                return Unit.INSTANCE;
            case 9:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 11:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 12:
                // Adds one to the stored number and stores it back as an Integer, so 3 becomes 4.
                // At Integer.MAX_VALUE the int addition wraps to Integer.MIN_VALUE.
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                mutableState.setValue(1);
                return Unit.INSTANCE;
            case 17:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 18:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 19:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 20:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 21:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 22:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 24:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 25:
                // Stores the negation of LivePlayerComposablesKt.readFlag computed on this same holder, so
                // the result depends on the holder's state at call time.
                mutableState.setValue(Boolean.valueOf(!LivePlayerComposablesKt.readFlag(mutableState)));
                return Unit.INSTANCE;
            case 26:
                int defaultIndex = DiscoverCardsKt.DEFAULT_INDEX;
                mutableState.setValue("");
                return Unit.INSTANCE;
            case 27:
                LiveInteractUi.setFlag(mutableState, false);
                return Unit.INSTANCE;
            case 28:
                int notesKey = DiscoverCardsKt.DEFAULT_INDEX;
                mutableState.setValue(true);
                return Unit.INSTANCE;
            default:
                mutableState.setValue("hour");
                return Unit.INSTANCE;
        }
    }
}
