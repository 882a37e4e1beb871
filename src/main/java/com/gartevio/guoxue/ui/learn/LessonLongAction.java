/*
 * Takes a Long and stores it with the captured ratio through StoredSecond.setStored, then returns
 * Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.learn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LessonLongAction implements Function1 {

    public final int $ratio;

    public LessonLongAction(int ratio) {
        this.$ratio = ratio;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Long argument throws here before anything is stored.
        long value = ((Long) obj).longValue();
        StoredSecond.INSTANCE.getClass();
        StoredSecond.setStored(value, this.$ratio);
        return Unit.INSTANCE;
    }
}
