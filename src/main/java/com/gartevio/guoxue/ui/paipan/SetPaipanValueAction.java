/*
 * Writes one fixed value into a single Compose MutableState when invoked, and always returns Unit.
 * The value depends on kind. Kinds 0, 2 and 7 go through setter helpers in other screen files,
 * kinds 1, 3, 4 and 6 store strings, kinds 5 and 8 store Boolean.TRUE, and any other kind stores
 * ErrorBookType.COURSE.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.ui.ucenter.ErrorBookType;
import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetPaipanValueAction implements Function0 {
    /**
     * Picks the branch in invoke. Any value outside 0 to 8 reaches the default branch, so a
     * mistyped kind stores ErrorBookType.COURSE without any error.
     */
    public final int kind;
    /**
     * Must hold the type that the chosen kind writes: a String, a Boolean or an ErrorBookType.
     * Pairing a kind with a state of another type only fails where the value is later read and
     * cast.
     */
    public final MutableState state;

    public SetPaipanValueAction(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // The same instance always takes the same branch, because kind is final.
        switch (this.kind) {
            case 0:
                ProfileExtraScreensKt.setFlagState(this.state, true);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue("year");
                return Unit.INSTANCE;
            case 2:
                ProfileExtraScreensKt.setFlagState(this.state, false);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue("pan");
                return Unit.INSTANCE;
            case 4:
                this.state.setValue("0");
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue("lm");
                return Unit.INSTANCE;
            case 7:
                ZiweiClassicScreensKt.setSheetOpen(this.state, true);
                return Unit.INSTANCE;
            case 8:
                Boolean bool = Boolean.TRUE;
                this.state.setValue(bool);
                return Unit.INSTANCE;
            default:
                ErrorBookType errorBookType = ErrorBookType.COURSE;
                this.state.setValue(errorBookType);
                return Unit.INSTANCE;
        }
    }
}
