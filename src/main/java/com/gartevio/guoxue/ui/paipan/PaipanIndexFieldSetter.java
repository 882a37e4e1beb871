/*
 * Picker callback that writes a zero-based selection as a one-based value into one field of a copy
 * of the birth value, then hands the copy to onChange. Both variants move stepState to 2 first.
 * Variant 0 fills the ninth copy argument, and any other variant fills the fourth.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.BaziBirthValue;

public final class PaipanIndexFieldSetter implements Function1 {
    public final int variant;
    public final Function1 onChange;
    public final BaziBirthValue birthValue;
    public final MutableState stepState;

    public PaipanIndexFieldSetter(Function1 onChange, BaziBirthValue birthValue, MutableState stepState, int variant) {
        this.variant = variant;
        this.onChange = onChange;
        this.birthValue = birthValue;
        this.stepState = stepState;
    }

    @Override
    public final Object invoke(Object obj) {
        BaziBirthValue b = this.birthValue;
        switch (this.variant) {
            case 0: {
                int intValue = (Integer) obj;
                // The step is set before onChange runs, so onChange already sees step 2.
                this.stepState.setValue(2);
                // Selection 0 is stored as 1 and 11 as 12, passed as the ninth argument with mask
                // 32511.
                BaziBirthValue updated = b.copy(b.getCal(), b.getY(), b.getMo(), b.getD(), b.getH(), b.getMi(), b.getLunarY(), b.getLunarMo(),
                        intValue + 1, b.getLunarH(), b.getLunarMi(), b.getLunarRun(), b.getSizhu(), b.getFantuiTime(), b.getDst());
                this.onChange.invoke(updated);
                return Unit.INSTANCE;
            }
            default: {
                int intValue = (Integer) obj;
                this.stepState.setValue(2);
                // Same shift by one, here in the fourth argument with mask 32759: selection 5
                // stores 6.
                BaziBirthValue updated = b.copy(b.getCal(), b.getY(), b.getMo(), intValue + 1, b.getH(), b.getMi(), b.getLunarY(), b.getLunarMo(),
                        b.getLunarD(), b.getLunarH(), b.getLunarMi(), b.getLunarRun(), b.getSizhu(), b.getFantuiTime(), b.getDst());
                this.onChange.invoke(updated);
                return Unit.INSTANCE;
            }
        }
    }
}
