/*
 * Captures the arguments of AuthScreensKt.resetPasswordForm and calls it again with the composer
 * handed to e. It holds the same fields as TextFieldScreenLambda plus an a0.h_2 modifier, which is
 * passed right after the three actions.
 */
package com.gartevio.guoxue.ui.auth;

public final class FieldScreenLambda implements Z3.p_2 {
    public final String firstText;
    public final Z3.l_2 onFirstTextChange;
    public final String secondText;
    public final Z3.l_2 onSecondTextChange;
    public final String thirdText;
    public final Z3.l_2 onThirdTextChange;
    public final boolean firstFlag;
    public final int number;
    public final boolean secondFlag;
    public final String message;
    public final Z3.a_2 firstAction;
    public final Z3.a_2 secondAction;
    public final Z3.a_2 thirdAction;
    public final a0.h_2 modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public FieldScreenLambda(String firstText, Z3.l_2 onFirstTextChange, String secondText, Z3.l_2 onSecondTextChange, String thirdText, Z3.l_2 onThirdTextChange, boolean firstFlag, int number, boolean secondFlag, String message, Z3.a_2 firstAction, Z3.a_2 secondAction, Z3.a_2 thirdAction, a0.h_2 modifier, int changedFlags, int defaultFlags) {
        this.firstText = firstText;
        this.onFirstTextChange = onFirstTextChange;
        this.secondText = secondText;
        this.onSecondTextChange = onSecondTextChange;
        this.thirdText = thirdText;
        this.onThirdTextChange = onThirdTextChange;
        this.firstFlag = firstFlag;
        this.number = number;
        this.secondFlag = secondFlag;
        this.message = message;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        // changedFlags gets bit 1 set before O.u_2.d, while defaultFlags goes to O.u_2.d as is.
        // The two results fill the two trailing int parameters in that order.
        int changed = O.u_2.d(this.changedFlags | 1);
        int changed2 = O.u_2.d(this.defaultFlags);
        // thirdAction is passed as the thirteenth argument, just before the modifier.
        Z3.a_2 action = this.thirdAction;
        // The argument order must follow the constructor exactly. The three String and callback
        // pairs and the three actions share types, so a swap would compile without complaint.
        AuthScreensKt.resetPasswordForm(this.firstText, this.onFirstTextChange, this.secondText, this.onSecondTextChange, this.thirdText, this.onThirdTextChange, this.firstFlag, this.number, this.secondFlag, this.message, this.firstAction, this.secondAction, action, this.modifier, composer, changed, changed2);
        return M3.r_2.a;
    }
}
