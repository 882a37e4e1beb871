/*
 * Captures the arguments of AuthScreensKt.resetPasswordForm and calls it again with the composer
 * handed to e. It holds the same fields as TextFieldScreenLambda plus an Modifier modifier, which is
 * passed right after the three actions.
 */
package com.gartevio.guoxue.ui.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FieldScreenLambda implements Function2 {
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
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public FieldScreenLambda(String firstText, Function1 onFirstTextChange, String secondText, Function1 onSecondTextChange, String thirdText, Function1 onThirdTextChange, boolean firstFlag, int number, boolean secondFlag, String message, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Modifier modifier, int changedFlags, int defaultFlags) {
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
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // changedFlags gets bit 1 set before updateChangedFlags, while defaultFlags goes to updateChangedFlags as is.
        // The two results fill the two trailing int parameters in that order.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // thirdAction is passed as the thirteenth argument, just before the modifier.
        Function0 action = this.thirdAction;
        // The argument order must follow the constructor exactly. The three String and callback
        // pairs and the three actions share types, so a swap would compile without complaint.
        AuthScreensKt.resetPasswordForm(this.firstText, this.onFirstTextChange, this.secondText, this.onSecondTextChange, this.thirdText, this.onThirdTextChange, this.firstFlag, this.number, this.secondFlag, this.message, this.firstAction, this.secondAction, action, this.modifier, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
