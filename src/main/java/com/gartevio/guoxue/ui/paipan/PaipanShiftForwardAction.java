/*
 * On a(), it calls ZiweiClassicScreensKt.adjustLiuTime with count, items, callback, offset and a
 * fixed step of 1, then returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.paipan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;


public final class PaipanShiftForwardAction implements Function0 {

    public final int offset;
    public final int count;
    public final List items;
    public final Function1 callback;

    public PaipanShiftForwardAction(int offset, int count, Function1 callback, List items) {
        this.offset = offset;
        this.count = count;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.callback;
        int i = this.offset;
        // The trailing 1 is the only thing separating this from PaipanShiftBackAction, which
        // passes -1 with the same other arguments.
        ZiweiClassicScreensKt.adjustLiuTime(this.count, this.items, function1, i, 1);
        return Unit.INSTANCE;
    }
}
