/*
 * On a(), it calls ZiweiClassicScreensKt.adjustLiuTime with count, items, callback, offset and a
 * fixed step of 1, then returns r_2.a.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;


public final class PaipanShiftForwardAction implements a_2 {

    public final int offset;
    public final int count;
    public final List items;
    public final l_2 callback;

    public PaipanShiftForwardAction(int offset, int count, l_2 callback, List items) {
        this.offset = offset;
        this.count = count;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        l_2 function1 = this.callback;
        int i = this.offset;
        // The trailing 1 is the only thing separating this from PaipanShiftBackAction, which
        // passes -1 with the same other arguments.
        ZiweiClassicScreensKt.adjustLiuTime(this.count, this.items, function1, i, 1);
        return r_2.a;
    }
}
