/*
 * Computes a new setting from DjSpeakState and passes it to callback. caseIndex 0 sends the
 * negation of getScreenOffReading(); any other caseIndex sends the next sleep-timer step.
 */
package com.gartevio.guoxue.dianji;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;


public final class ToggleValueForwarder implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final DjSpeakState settings;

    public ToggleValueForwarder(Function1 valueCallback, DjSpeakState settings, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = valueCallback;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                Boolean boolValueOf = Boolean.valueOf(!this.settings.getScreenOffReading());
                this.callback.invoke(boolValueOf);
                return Unit.INSTANCE;
            default:
                // Cycles the sleep timer: 0 -> 20 -> 45 -> 0 minutes.
                int sleepMinutes = this.settings.getSleepMinutes();
                // Any minutes value other than 0 or 20, such as 45 or 30, maps to 0, so an
                // unexpected stored value restarts the cycle.
                Integer numValueOf = sleepMinutes != 0 ? sleepMinutes != 20 ? 0 : 45 : 20;
                this.callback.invoke(numValueOf);
                return Unit.INSTANCE;
        }
    }
}
