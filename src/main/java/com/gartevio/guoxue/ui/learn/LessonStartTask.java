/*
 * When a() runs, reads the current text from the url holder and sets the fileName holder to true.
 * It then launches a PostReplyAction, built from both holders, the int, the Context and the record
 * holder, in the scope.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

public final class LessonStartTask implements Function0 {

    public final MutableState $fileName;
    public final kotlinx.coroutines.CoroutineScope $mode;
    public final MutableState $record;
    public final Context $selectedDate;
    public final MutableState $url;
    public final int $videoSerialNumber;

    public LessonStartTask(kotlinx.coroutines.CoroutineScope mode, MutableState url, MutableState fileName, int videoSerialNumber, Context selectedDate, MutableState record) {
        this.$mode = mode;
        this.$url = url;
        this.$fileName = fileName;
        this.$videoSerialNumber = videoSerialNumber;
        this.$selectedDate = selectedDate;
        this.$record = record;
    }

    @Override
    public final Object invoke() {
        MutableState url = this.$url;
        // The text is read once here, so edits made to the holder after this point do not change
        // what the action receives.
        String text = (String) url.getValue();
        Boolean busy = Boolean.TRUE;
        MutableState fileName = this.$fileName;
        fileName.setValue(busy);
        PostReplyAction action = new PostReplyAction(this.$videoSerialNumber, text, this.$selectedDate, fileName, url, this.$record);
        kotlinx.coroutines.BuildersKt.launch(this.$mode, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> action.invoke(c));
        return Unit.INSTANCE;
    }
}
