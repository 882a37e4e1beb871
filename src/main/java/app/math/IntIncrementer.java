/*
 * Binary function that returns its first argument, which must be an Integer, plus one; any other
 * type throws ClassCastException.
 */
package app.math;

import kotlin.jvm.functions.Function2;

public final class IntIncrementer implements Function2 {
    // Adds one to the running count; the second argument is not used.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Integer.valueOf(((Integer) obj).intValue() + 1);
    }
}
