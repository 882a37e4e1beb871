/*
 * Wraps a one-argument callback and a fixed int in a no-argument callable whose a() passes the
 * int, boxed as an Integer, to the callback and returns Unit.INSTANCE. The two-argument constructor
 * always fixes the class id at 0.
 */
package com.gartevio.guoxue.ui.learn;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the index to the callback; class id 0 skips index 0.
public final class InvokeLambda implements Function0 {
    public final int $classId;
    public final Function1 $tab;
    public final int $index;

    public InvokeLambda(int i, int i2, Function1 function1) {
        this.$classId = i2;
        this.$tab = function1;
        this.$index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                // For example, index 0 returns without invoking $tab, while index 2 invokes it
                // with 2.
                if (this.$index != 0) {
                    this.$tab.invoke(Integer.valueOf(this.$index));
                }
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and 2 and the default branch behave the same way: each invokes $tab with
                // the index whatever its value.
                this.$tab.invoke(Integer.valueOf(this.$index));
                return Unit.INSTANCE;
            case 2:
                this.$tab.invoke(Integer.valueOf(this.$index));
                return Unit.INSTANCE;
            default:
                this.$tab.invoke(Integer.valueOf(this.$index));
                return Unit.INSTANCE;
        }
    }

    /**
     * The class id is fixed at 0 here, so objects built this way never forward index 0.
     */
    public InvokeLambda(int i, Function1 function1) {
        this.$classId = 0;
        this.$index = i;
        this.$tab = function1;
    }
}
