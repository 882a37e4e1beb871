/*
 * Calls one Z3.l_2 with a fixed argument chosen by kind: the Long -10000, null, a fixed Chinese
 * notice string, or the Integer 1 for any kind above 2.
 */
package com.gartevio.guoxue.ui.discover;

public final class SettingsCallbackInvoker implements Z3.a_2 {
    public final int kind;
    public final Z3.l_2 callback;

    public SettingsCallbackInvoker(Z3.l_2 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // The value is boxed as a Long, not an Integer, so the receiver has to accept a
                // Long here.
                this.callback.invoke(Long.valueOf(-10000L));
                break;
            case 1:
                this.callback.invoke(null);
                break;
            case 2:
                this.callback.invoke("显示项设置开发中,敬请期待");
                break;
            default:
                this.callback.invoke(1);
                break;
        }
        return M3.r_2.a;
    }
}
