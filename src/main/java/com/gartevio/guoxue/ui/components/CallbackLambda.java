/*
 * A no-argument action that passes the captured String to a one-argument callback.
 */
package com.gartevio.guoxue.ui.components;

public final class CallbackLambda implements Z3.a_2 {
    public final int $type;
    public final Z3.l_2 $callback;
    public final String $value;

    /**
     * The constructor takes type, value, callback, but the fields are assigned in a different
     * order.
     */
    public CallbackLambda(int i02, String str, Z3.l_2 function1) {
        this.$type = i02;
        this.$callback = function1;
        this.$value = str;
    }

    @Override
    public final Object a() {
        // All three branches make the same call, so whatever $type holds, $callback receives
        // $value once per run.
        switch (this.$type) {
            case 0:
                this.$callback.invoke(this.$value);
                return M3.r_2.a;
            case 1:
                this.$callback.invoke(this.$value);
                return M3.r_2.a;
            default:
                this.$callback.invoke(this.$value);
                return M3.r_2.a;
        }
    }
}
