/*
 * Writes one fixed value into a single state holder picked by kind. Kinds 0 to 2 write string
 * literals, 3 writes true and 6 writes false, 5 steps a ScheduleFilter back a month, and 7 writes
 * an empty NoteItem. Kind 4 and all others write false through helper setters. One holder type
 * carries strings, booleans, filters and notes, so each kind must be paired with a holder whose
 * value type matches.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.NoteItem;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;
import com.gartevio.guoxue.ui.ucenter.ScheduleFilter;

public final class PaipanResetAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public PaipanResetAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                state.setValue("hour");
                return Unit.INSTANCE;
            }
            case 1: {
                state.setValue("lmi");
                return Unit.INSTANCE;
            }
            case 2: {
                state.setValue("year");
                return Unit.INSTANCE;
            }
            case 3: {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 4: {
                ProfileExtraScreensKt.setFlagState(state, false);
                return Unit.INSTANCE;
            }
            case 5: {
                // Each run reads the current ScheduleFilter and stores its previousMonth(), so
                // repeated runs go back one month each. A holder without a ScheduleFilter fails at
                // the cast.
                state.setValue(((ScheduleFilter) state.getValue()).previousMonth());
                return Unit.INSTANCE;
            }
            case 6: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 7: {
                // A new NoteItem with the default values replaces whatever note the holder had.
                NoteItem empty = new NoteItem(0, 0, 0, "", "", 0L, 0L, 0, "");
                int emptyIndex = DiscoverCardsKt.DEFAULT_INDEX;
                state.setValue(empty);
                return Unit.INSTANCE;
            }
            // Every kind outside 0..7, including negative ones, goes through setConfirmState with
            // false.
            default: {
                ProfileExtraScreensKt.setConfirmState(state, false);
                return Unit.INSTANCE;
            }
        }
    }
}
