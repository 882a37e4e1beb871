/*
 * Reads the captured O.p0_2 holder each time a() runs and forwards its value to the one-argument
 * callback. The value is cast to String for class id 0 and to CaseFilter for any other id.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.CaseFilter;

// Hands the current state value to the callback; class id 0 also clears the text afterwards.
public final class SubmitAction implements Z3.a_2 {
    public final int $classId;
    public final Z3.l_2 $onSubmit;
    public final O.p0_2 $current;

    /**
     * The class id is the last constructor argument, after the callback and the holder.
     */
    public SubmitAction(Z3.l_2 function1, O.p0_2 mutableState, int i) {
        this.$classId = i;
        this.$onSubmit = function1;
        this.$current = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.$classId) {
            case 0:
                O.p0_2 mutableState = this.$current;
                this.$onSubmit.invoke((String) mutableState.getValue());
                // The holder is cleared only after the callback returns, so the callback still
                // receives the entered text, and if the callback throws, the text is kept.
                mutableState.setValue("");
                break;
            default:
                this.$onSubmit.invoke((CaseFilter) this.$current.getValue());
                break;
        }
        return M3.r_2.a;
    }
}
