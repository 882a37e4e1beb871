/*
 * Callback for a picker column. It writes the picked value into one field of a copy of the birth
 * value, hands the copy to onChange, and moves stepState to another step. variant 0 resolves the
 * value through DateFormatter.valueAt using the birth value's calendar code; any other variant
 * stores a year.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.DateFormatter;

public final class PaipanDateFieldSetter implements Function1 {
    public final int variant;
    public final Function1 onChange;
    public final BaziBirthValue birthValue;
    public final MutableState stepState;

    public PaipanDateFieldSetter(Function1 onChange, BaziBirthValue birthValue, MutableState stepState, int variant) {
        this.variant = variant;
        this.onChange = onChange;
        this.birthValue = birthValue;
        this.stepState = stepState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                int intValue = (Integer) obj;
                // The step is set to 4 before the copy is built and before onChange runs.
                this.stepState.setValue(4);
                BaziBirthValue birthValue = this.birthValue;
                // The incoming value is shifted down by one before the lookup, so 5 reads position
                // 4 for the current calendar code.
                int resolved = DateFormatter.valueAt(birthValue.getCalendarCode(), intValue - 1);
                // resolved goes in as the sixth copy argument with mask 32735, whereas the year
                // branch below passes its value second with 32765.
                BaziBirthValue updated = BaziBirthValue.copy$default(birthValue, 0, 0, 0, 0, 0, resolved, 0, 0, 0, 0,
                        0, false, null, null, false, 32735);
                this.onChange.invoke(updated);
                return Unit.INSTANCE;
            }
            default: {
                int intValue = (Integer) obj;
                // Picking a year resets the step to 0.
                this.stepState.setValue(0);
                // The picked value is an offset from 1900, so 0 stores 1900 and 125 stores 2025.
                BaziBirthValue updated = BaziBirthValue.copy$default(this.birthValue, 0, intValue + 1900, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, false, null, null, false, 32765);
                this.onChange.invoke(updated);
                return Unit.INSTANCE;
            }
        }
    }
}
