/*
 * Forwards a login submit to LoginScreenKt.submitLogin with a Context, a scope, seven state
 * holders and a completion action, adding no logic of its own.
 */
package com.gartevio.guoxue.ui.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import android.content.Context;

public final class AuthScreenLaunchAction implements Function0 {
    public final Context context;
    public final k4.z_2 scope;
    public final p0_2 firstState;
    public final p0_2 secondState;
    public final p0_2 thirdState;
    public final p0_2 fourthState;
    public final p0_2 fifthState;
    public final p0_2 sixthState;
    public final p0_2 seventhState;
    public final Function0 onDone;

    public AuthScreenLaunchAction(Context context, k4.z_2 scope, p0_2 firstState, p0_2 secondState, p0_2 thirdState, p0_2 fourthState, p0_2 fifthState, p0_2 sixthState, p0_2 seventhState, Function0 onDone) {
        this.context = context;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // All seven holders share the p0_2 type, so their order here and in the constructor must
        // match submitLogin's parameters. A swap would compile but bind the wrong state.
        LoginScreenKt.submitLogin(this.context, this.scope, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.onDone);
        return Unit.INSTANCE;
    }
}
