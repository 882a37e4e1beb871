/*
 * When a() runs, reads the current text from the url holder and sets the fileName holder to true.
 * It then hands a LearnScreenPadKt.PostReplyAction, built from both holders, the int, the Context
 * and the record holder, to k4.e_2.b with the p4.c_2 scope.
 */
package com.gartevio.guoxue.ui.learn;

import android.content.Context;

public final class LessonStartTask implements Z3.a_2 {

    public final O.p0_2 $fileName;
    public final p4.c_2 $mode;
    public final O.p0_2 $record;
    public final Context $selectedDate;
    public final O.p0_2 $url;
    public final int $videoSerialNumber;

    public LessonStartTask(p4.c_2 mode, O.p0_2 url, O.p0_2 fileName, int videoSerialNumber, Context selectedDate, O.p0_2 record) {
        this.$mode = mode;
        this.$url = url;
        this.$fileName = fileName;
        this.$videoSerialNumber = videoSerialNumber;
        this.$selectedDate = selectedDate;
        this.$record = record;
    }

    @Override
    public final Object a() {
        O.p0_2 url = this.$url;
        // The text is read once here, so edits made to the holder after this point do not change
        // what the action receives.
        String text = (String) url.getValue();
        Boolean busy = Boolean.TRUE;
        O.p0_2 fileName = this.$fileName;
        fileName.setValue(busy);
        k4.e_2.b(this.$mode, null, null, new LearnScreenPadKt.PostReplyAction(this.$videoSerialNumber, text, this.$selectedDate, fileName, url, this.$record, null), 3);
        return M3.r_2.a;
    }
}
