/*
 * Keeps the two Integer values and the three click callbacks for RuleSettingsContent, and calls it
 * again with them whenever e() is invoked with a composer and an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaipanSlotInvoker implements Function2 {
    public final Integer firstValue;
    public final Integer secondValue;
    public final Function0 onFirstClick;
    public final Function0 onSecondClick;
    public final Function0 onThirdClick;
    public final int changed;

    public PaipanSlotInvoker(Integer firstValue, Integer secondValue, Function0 onFirstClick, Function0 onSecondClick, Function0 onThirdClick, int changed) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.onThirdClick = onThirdClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is always set before updateChangedFlags, so a stored changed of 0 becomes 1 and 4 becomes 5;
        // unlike the other invokers, there is no defaults argument after it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PaipanSettingsKt2.RuleSettingsContent(this.firstValue, this.secondValue, this.onFirstClick, this.onSecondClick, this.onThirdClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
