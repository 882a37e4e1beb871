/*
 * Replays AuthScreensKt.verifyCodeField with a stored text, its change callback, a number, a flag
 * and an action, adding the composer given to e.
 */
package com.gartevio.guoxue.ui.auth;

public final class TitleScreenLambda implements Z3.p_2 {
    public final String text;
    public final Z3.l_2 onTextChange;
    public final int number;
    public final boolean flag;
    public final Z3.a_2 action;
    public final int changedFlags;

    public TitleScreenLambda(String text, Z3.l_2 onTextChange, int number, boolean flag, Z3.a_2 action, int changedFlags) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.number = number;
        this.flag = flag;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        // The stored changedFlags gets its lowest bit set and goes through O.u_2.d before being
        // passed last. p2 is cast to Integer but its value is unused.
        int changed = O.u_2.d(this.changedFlags | 1);
        AuthScreensKt.verifyCodeField(this.text, this.onTextChange, this.number, this.flag, this.action, composer, changed);
        return M3.r_2.a;
    }
}
