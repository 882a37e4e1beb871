/*
 * Captures every argument of AuthScreensKt.resetPasswordScreen and calls it again with a composer
 * when e runs. The three text values each come with their own change callback. The two flags,
 * number, message and three actions pass through untouched, in constructor order.
 */
package com.gartevio.guoxue.ui.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldScreenLambda implements Function2 {
    public final String firstText;
    public final Function1 onFirstTextChange;
    public final String secondText;
    public final Function1 onSecondTextChange;
    public final String thirdText;
    public final Function1 onThirdTextChange;
    public final boolean firstFlag;
    public final int number;
    public final boolean secondFlag;
    public final String message;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final int changedFlags;
    public final int defaultFlags;

    public TextFieldScreenLambda(String firstText, Function1 onFirstTextChange, String secondText, Function1 onSecondTextChange, String thirdText, Function1 onThirdTextChange, boolean firstFlag, int number, boolean secondFlag, String message, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changedFlags, int defaultFlags) {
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
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only changedFlags gets its lowest bit set before updateChangedFlags. defaultFlags goes through
        // updateChangedFlags unchanged, and the two results fill the last two int arguments in that order.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // The three String and callback pairs and the three actions share types, so swapping any
        // two would still compile but bind the wrong values. Keep this order in step with the
        // constructor.
        AuthScreensKt.resetPasswordScreen(this.firstText, this.onFirstTextChange, this.secondText, this.onSecondTextChange, this.thirdText, this.onThirdTextChange, this.firstFlag, this.number, this.secondFlag, this.message, this.firstAction, this.secondAction, this.thirdAction, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
