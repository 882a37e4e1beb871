/*
 * Holds a single MutableState and, when invoked, applies the action caseIndex selects: a fixed
 * write, a toggle, a helper call, or in one branch a read that returns the stored value. Most
 * branches return Unit, so a caller that needs the value must build the task with index 8 and take
 * the Boolean from invoke. The state's runtime type must fit the branch, such as a ClickMode, a
 * Boolean, an Integer or a String.
 */
package com.gartevio.guoxue;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.dianji.ClickMode;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.discover.LivePlayerComposablesKt;
import com.gartevio.guoxue.ui.live.LiveInteractUi;
import com.gartevio.guoxue.ui.paipan.ZiweiClassicScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsToggleTask implements Function0 {
    public final int caseIndex;
    public final MutableState state;

    public SettingsToggleTask(int caseIndex, MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke() {
        MutableState mutableState = this.state;
        switch (this.caseIndex) {
            case 0:
                // Writes the NoBindState login object, so the state here must hold a LoginState.
                mutableState.setValue(LoginState.NoBindState.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 3:
                // Switches between SETTINGS and NONE: SETTINGS becomes NONE, while NONE, any other
                // mode or null becomes SETTINGS.
                ClickMode clickMode = (ClickMode) mutableState.getValue();
                mutableState.setValue(clickMode == ClickMode.SETTINGS ? ClickMode.NONE : ClickMode.SETTINGS);
                return Unit.INSTANCE;
            case 4:
                // Stores the opposite of LivePlayerComposablesKt.readFlag for this state, for
                // example true gives false.
                mutableState.setValue(Boolean.valueOf(!LivePlayerComposablesKt.readFlag(mutableState)));
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 7:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 8:
                // Returns the Boolean itself, which may be null, instead of Unit, and leaves the
                // state unchanged.
                return (Boolean) mutableState.getValue();
            case 9:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 11:
                // Writes the Integer 2, not a String, unlike the "1" written by branch 25.
                mutableState.setValue(2);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 16:
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 17:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 18:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 19:
                mutableState.setValue("year");
                return Unit.INSTANCE;
            case 20:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 21:
                int resultMarker = DiscoverCardsKt.DEFAULT_INDEX;
                mutableState.setValue(true);
                return Unit.INSTANCE;
            case 22:
                // Sets the flag through LiveInteractUi.setFlag rather than by a direct write.
                LiveInteractUi.setFlag(mutableState, true);
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 24:
                int qimenMarker = DiscoverCardsKt.DEFAULT_INDEX;
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 25:
                // Stored as the String "1", so the state here must hold text.
                mutableState.setValue("1");
                return Unit.INSTANCE;
            case 26:
                mutableState.setValue(false);
                return Unit.INSTANCE;
            case 27:
                mutableState.setValue("ly");
                return Unit.INSTANCE;
            case 28:
                // Passes false to ZiweiClassicScreensKt.setSheetOpen instead of writing the state
                // directly.
                ZiweiClassicScreensKt.setSheetOpen(mutableState, false);
                return Unit.INSTANCE;
            default:
                // Any index above 28 or below 0 writes the text value "minute".
                mutableState.setValue("minute");
                return Unit.INSTANCE;
        }
    }
}
