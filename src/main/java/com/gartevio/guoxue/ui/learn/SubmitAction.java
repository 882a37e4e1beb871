/*
 * Reads the captured MutableState holder each time a() runs and forwards its value to the one-argument
 * callback. The value is cast to String for class id 0 and to CaseFilter for any other id.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.CaseFilter;

// Hands the current state value to the callback; class id 0 also clears the text afterwards.
public final class SubmitAction implements Function0 {
    public final int $classId;
    public final Function1 $onSubmit;
    public final MutableState $current;

    /**
     * The class id is the last constructor argument, after the callback and the holder.
     */
    public SubmitAction(Function1 function1, MutableState mutableState, int i) {
        this.$classId = i;
        this.$onSubmit = function1;
        this.$current = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                MutableState mutableState = this.$current;
                this.$onSubmit.invoke((String) mutableState.getValue());
                // The holder is cleared only after the callback returns, so the callback still
                // receives the entered text, and if the callback throws, the text is kept.
                mutableState.setValue("");
                break;
            default:
                this.$onSubmit.invoke((CaseFilter) this.$current.getValue());
                break;
        }
        return Unit.INSTANCE;
    }
}
