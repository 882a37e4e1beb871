/*
 * Collects a form's state holders, a mode, a counter, a DlrRecordItem, a kotlinx.coroutines.CoroutineScope and an Android
 * Context. When run it hands them all to MoveSheetContent.moveItem in a single call and has no
 * logic of its own. The holders themselves are passed, not their values. So moveItem sees what
 * they hold when the action runs, not what they held when it was built.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import com.gartevio.guoxue.data.DlrRecordItem;

public final class PaipanSaveAction implements Function0 {
    public final DlrRecordItem store;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState nameState;
    public final MutableState sexState;
    public final MutableState calendarState;
    /**
     * mode is the only plain value captured, and it becomes moveItem's first argument.
     */
    public final int mode;
    public final MutableIntState counter;
    public final MutableState yearState;
    public final MutableState monthState;
    public final MutableState dayState;
    public final MutableState hourState;
    public final MutableState minuteState;
    public final MutableState zoneState;
    public final MutableIntState leftState;
    public final MutableIntState rightState;
    public final MutableState panState;
    public final Context context;

    public PaipanSaveAction(DlrRecordItem store, kotlinx.coroutines.CoroutineScope scope, MutableState nameState,
                               MutableState sexState, MutableState calendarState, int mode,
                               MutableIntState counter, MutableState yearState,
                               MutableState monthState, MutableState dayState,
                               MutableState hourState, MutableState minuteState,
                               MutableState zoneState, MutableIntState leftState,
                               MutableIntState rightState, MutableState panState,
                               Context context) {
        this.store = store;
        this.scope = scope;
        this.nameState = nameState;
        this.sexState = sexState;
        this.calendarState = calendarState;
        this.mode = mode;
        this.counter = counter;
        this.yearState = yearState;
        this.monthState = monthState;
        this.dayState = dayState;
        this.hourState = hourState;
        this.minuteState = minuteState;
        this.zoneState = zoneState;
        this.leftState = leftState;
        this.rightState = rightState;
        this.panState = panState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // moveItem takes the arguments in a different order from the constructor. It gets mode
        // first, then the literal 0, then counter, then leftState and rightState ahead of the
        // name, sex and calendar holders, with store and scope last. The second argument is always
        // 0 from this class.
        MoveSheetContent.moveItem(this.mode, 0, this.counter, this.leftState, this.rightState,
                this.nameState, this.sexState, this.calendarState, this.yearState,
                this.monthState, this.dayState, this.hourState, this.minuteState, this.zoneState, this.panState,
                this.context, this.store, this.scope);
        return Unit.INSTANCE;
    }
}
