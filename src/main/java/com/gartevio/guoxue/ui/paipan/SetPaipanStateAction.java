/*
 * Stores a value into one MutableState, chosen by kind, and always returns Unit. Several
 * ids store the same value: 0, 2 and 3 store TRUE, 1 and 10 store FALSE, and 6 and 7 store
 * "minute". Ids 4, 5 and the default go through helper setters in other screen files. Any id above
 * 12 calls ProfileExtraScreensKt.setFlagState with true.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.NoteItem;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;
import com.gartevio.guoxue.ui.ucenter.ScheduleFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetPaipanStateAction implements Function0 {
    public final int kind;
    /**
     * Must hold the type that the chosen id writes or reads: a Boolean, a String, a ScheduleFilter
     * or a NoteItem.
     */
    public final MutableState $state;

    public SetPaipanStateAction(int i, MutableState mutableState) {
        this.kind = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.$state;
        switch (this.kind) {
            case 0:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                int i = DiscoverCardsKt.DEFAULT_INDEX;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                ProfileExtraScreensKt.setFlagState(mutableState, false);
                return Unit.INSTANCE;
            case 5:
                ProfileExtraScreensKt.setFlagState(mutableState, false);
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue("minute");
                return Unit.INSTANCE;
            case 7:
                mutableState.setValue("minute");
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue("month");
                return Unit.INSTANCE;
            case 9:
                // Only writes when the current value is false, so an already true state gets no
                // write. The value must be a non-null Boolean, or the unboxing throws.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                // Replaces the ScheduleFilter with the result of nextMonth. The state must hold a
                // non-null ScheduleFilter.
                mutableState.setValue(((ScheduleFilter) mutableState.getValue()).nextMonth());
                return Unit.INSTANCE;
            case 12:
                // Stores a new default NoteItem on every call, so each invoke sets a fresh
                // instance.
                mutableState.setValue(new NoteItem(0, 0, 0, "", "", 0L, 0L, 0, ""));
                return Unit.INSTANCE;
            default:
                ProfileExtraScreensKt.setFlagState(mutableState, true);
                return Unit.INSTANCE;
        }
    }
}
