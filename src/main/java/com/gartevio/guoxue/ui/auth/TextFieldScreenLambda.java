/*
 * Captures every argument of AuthScreensKt.resetPasswordScreen and calls it again with a composer
 * when e runs. The three text values each come with their own change callback. The two flags,
 * number, message and three actions pass through untouched, in constructor order.
 */
package com.gartevio.guoxue.ui.auth;

public final class TextFieldScreenLambda implements Z3.p_2 {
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
    public final int changedFlags;
    public final int defaultFlags;

    public TextFieldScreenLambda(String firstText, Z3.l_2 onFirstTextChange, String secondText, Z3.l_2 onSecondTextChange, String thirdText, Z3.l_2 onThirdTextChange, boolean firstFlag, int number, boolean secondFlag, String message, Z3.a_2 firstAction, Z3.a_2 secondAction, Z3.a_2 thirdAction, int changedFlags, int defaultFlags) {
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
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        // Only changedFlags gets its lowest bit set before O.u_2.d. defaultFlags goes through
        // O.u_2.d unchanged, and the two results fill the last two int arguments in that order.
        int changed = O.u_2.d(this.changedFlags | 1);
        int changed2 = O.u_2.d(this.defaultFlags);
        // The three String and callback pairs and the three actions share types, so swapping any
        // two would still compile but bind the wrong values. Keep this order in step with the
        // constructor.
        AuthScreensKt.resetPasswordScreen(this.firstText, this.onFirstTextChange, this.secondText, this.onSecondTextChange, this.thirdText, this.onThirdTextChange, this.firstFlag, this.number, this.secondFlag, this.message, this.firstAction, this.secondAction, this.thirdAction, composer, changed, changed2);
        return M3.r_2.a;
    }
}
