/*
 * Holds one MutableState and, when invoked, writes a single fixed value, a negation or an
 * increment into it, with caseIndex choosing which. Because the state's type is erased, the caller
 * must pair each index with a state of the matching type: Boolean for the flag branches, a Number
 * for the counter and a String for the text values. A mismatch only shows up when the value is
 * read or cast, here or elsewhere.
 */
package com.gartevio.guoxue;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.MineCache;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.discover.LivePlayerComposablesKt;
import com.gartevio.guoxue.ui.live.LiveInteractUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetTask implements Function0 {
    public final int caseIndex;
    /**
     * The single holder every branch reads or writes; branch 16 may leave it untouched.
     */
    public final MutableState state;

    public StateSetTask(int caseIndex, MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke() {
        MutableState mutableState = this.state;
        // Never reassigned, so the branches that use it write true, or false where it is negated.
        boolean z = true;
        switch (this.caseIndex) {
            case 0:
                mutableState.setValue(Boolean.valueOf(z));
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue("");
                return Unit.INSTANCE;
            case 2:
                // Counter step: 4 becomes 5; a null or non-numeric value throws here.
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 7:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 9:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 10:
                // Reads the flag through LivePlayerComposablesKt.readFlag and stores its opposite,
                // for example false becomes true.
                mutableState.setValue(Boolean.valueOf(!LivePlayerComposablesKt.readFlag(mutableState)));
                return Unit.INSTANCE;
            case 11:
                // Passes the constant true to LiveInteractUi.setFlag instead of writing the state
                // directly.
                LiveInteractUi.setFlag(mutableState, z);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(1);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 16:
                // When MineCache reports it is not loaded, the state is left as it was rather than
                // set to false.
                if (MineCache.INSTANCE.isLoaded()) {
                    mutableState.setValue(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 17:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 18:
                // Direct negation, so a null value fails the Boolean cast.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 19:
                mutableState.setValue(Boolean.valueOf(!z));
                return Unit.INSTANCE;
            case 20:
                mutableState.setValue(Boolean.valueOf(z));
                return Unit.INSTANCE;
            case 21:
                mutableState.setValue(Boolean.valueOf(z));
                return Unit.INSTANCE;
            case 22:
                int defaultIndex = DiscoverCardsKt.DEFAULT_INDEX;
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 24:
                // These text values are stored as given; branches 25 and 28 write the same one.
                mutableState.setValue("difen");
                return Unit.INSTANCE;
            case 25:
                mutableState.setValue("hour");
                return Unit.INSTANCE;
            case 26:
                mutableState.setValue(Boolean.valueOf(z));
                return Unit.INSTANCE;
            case 27:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 28:
                mutableState.setValue("hour");
                return Unit.INSTANCE;
            // Any index above 28, or a negative one, clears the state to null.
            default:
                mutableState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
