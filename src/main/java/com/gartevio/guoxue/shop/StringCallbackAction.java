/*
 * Passes the stored text to the one-argument callback when run and returns M3.r_2.a; both branches
 * make the same call, and the callback's own result is dropped.
 */
package com.gartevio.guoxue.shop;

public final class StringCallbackAction implements Z3.a_2 {

    public final int kind;

    public final Z3.l_2 callback;

    public final String text;

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.text);
                return M3.r_2.a;
            default:
                this.callback.invoke(this.text);
                return M3.r_2.a;
        }
    }

    public StringCallbackAction(int kind, String text, Z3.l_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }
}
