/*
 * Holds a time value, an action and a changed mask, and when invoked with a Composer it issues the
 * TimedButton call again with them and returns Unit. The Integer argument is only cast and never
 * used.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TimedActionLambda implements Function2 {

    public final int changed;

    public final long time;

    public final Function0 action;

    public TimedActionLambda(int changed, long time, Function0 action) {
        this.time = time;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        DianjiReadPartsKt.TimedButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.time, composer, this.action);
        return Unit.INSTANCE;
    }
}
