/*
 * Collects a form's state holders, a mode, a counter, a DlrRecordItem, a k4.z_2 and an Android
 * Context. When run it hands them all to MoveSheetContent.moveItem in a single call and has no
 * logic of its own. The holders themselves are passed, not their values. So moveItem sees what
 * they hold when the action runs, not what they held when it was built.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;
import com.gartevio.guoxue.data.DlrRecordItem;

public final class PaipanSaveAction implements Z3.a_2 {
    public final DlrRecordItem store;
    public final k4.z_2 scope;
    public final O.p0_2 nameState;
    public final O.p0_2 sexState;
    public final O.p0_2 calendarState;
    /**
     * mode is the only plain value captured, and it becomes moveItem's first argument.
     */
    public final int mode;
    public final O.m0_2 counter;
    public final O.p0_2 yearState;
    public final O.p0_2 monthState;
    public final O.p0_2 dayState;
    public final O.p0_2 hourState;
    public final O.p0_2 minuteState;
    public final O.p0_2 zoneState;
    public final O.m0_2 leftState;
    public final O.m0_2 rightState;
    public final O.p0_2 panState;
    public final Context context;

    public PaipanSaveAction(DlrRecordItem store, k4.z_2 scope, O.p0_2 nameState,
                               O.p0_2 sexState, O.p0_2 calendarState, int mode,
                               O.m0_2 counter, O.p0_2 yearState,
                               O.p0_2 monthState, O.p0_2 dayState,
                               O.p0_2 hourState, O.p0_2 minuteState,
                               O.p0_2 zoneState, O.m0_2 leftState,
                               O.m0_2 rightState, O.p0_2 panState,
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
    public final Object a() {
        // moveItem takes the arguments in a different order from the constructor. It gets mode
        // first, then the literal 0, then counter, then leftState and rightState ahead of the
        // name, sex and calendar holders, with store and scope last. The second argument is always
        // 0 from this class.
        MoveSheetContent.moveItem(this.mode, 0, this.counter, this.leftState, this.rightState,
                this.nameState, this.sexState, this.calendarState, this.yearState,
                this.monthState, this.dayState, this.hourState, this.minuteState, this.zoneState, this.panState,
                this.context, this.store, this.scope);
        return M3.r_2.a;
    }
}
