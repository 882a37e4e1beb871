/*
 * Holds a string and a one-argument callback and, when run, passes that string to the callback.
 */
package com.gartevio.guoxue.ui.paipan;

public final class StringCallbackAction implements Z3.a_2 {
    public final int $variant;
    public final Z3.l_2 $callback;
    public final String $text;

    public StringCallbackAction(int variant, String text, Z3.l_2 callback) {
        this.$variant = variant;
        this.$callback = callback;
        this.$text = text;
    }

    @Override
    public final Object a() {
        String str = this.$text;
        // Every $variant value, including unknown ones, leads to exactly one invoke with $text,
        // and a null $text is passed on as it is.
        switch (this.$variant) {
            case 0:
                this.$callback.invoke(str);
                return M3.r_2.a;
            default:
                this.$callback.invoke(str);
                return M3.r_2.a;
        }
    }
}
