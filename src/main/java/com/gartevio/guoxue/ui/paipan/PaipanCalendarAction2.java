/*
 * On a(), it builds a calendar from the list with ZiweiClassicScreensKt.liuCalendar and passes the
 * list, callback, index and that calendar to updateParams, then returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.paipan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Calendar;
import java.util.List;


public final class PaipanCalendarAction2 implements Function0 {

    public final boolean enabled;
    public final int index;
    public final List items;
    public final Function1 callback;

    public PaipanCalendarAction2(int index, Function1 callback, List items, boolean enabled) {
        this.enabled = enabled;
        this.index = index;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Nothing happens while enabled is true; the update runs only when it is false.
        if (!this.enabled) {
            List list = this.items;
            Calendar calendar = ZiweiClassicScreensKt.liuCalendar(list);
            ZiweiClassicScreensKt.updateLiu(list, this.callback, this.index, calendar);
        }
        return Unit.INSTANCE;
    }
}
