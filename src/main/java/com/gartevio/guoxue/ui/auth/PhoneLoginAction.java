/*
 * Starts a form's submit step, and the constructor used decides which one. The constructor taking
 * a p4.c_2 sets kind 0: it checks the phone and code values, writes an error or marks loading, and
 * hands an AuthApi job to k4.e_2.b. The constructor taking a Context sets kind 1 and hands a
 * CreateLpProjectAction to k4.e_2.b with no checks.
 */
package com.gartevio.guoxue.ui.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import android.content.Context;

import com.gartevio.guoxue.ui.paipan.CreateLpProjectAction;

public final class PhoneLoginAction implements Function0 {
    public final int kind;
    public final k4.z_2 scope;
    /**
     * Holds a Z3.l_2 for kind 1 and a p0_2 for kind 0; a casts it back to match.
     */
    public final Object handler;
    /**
     * Holds a Context for kind 1 and the phone String for kind 0.
     */
    public final Object origin;
    public final Function0 onDone;
    public final p0_2 errorState;
    public final p0_2 phoneState;
    public final p0_2 codeState;
    public final p0_2 loadingState;

    public PhoneLoginAction(k4.z_2 scope, Function1 handler, Context context, Function0 onDone, p0_2 errorState, p0_2 phoneState, p0_2 codeState, p0_2 loadingState) {
        this.kind = 1;
        this.scope = scope;
        this.handler = handler;
        this.origin = context;
        this.onDone = onDone;
        this.errorState = errorState;
        this.phoneState = phoneState;
        this.codeState = codeState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                p0_2 errorState = this.errorState;
                // Clears any earlier message first, so a passing submission leaves no stale error
                // and a failing one shows only the newest message.
                errorState.setValue(null);
                p0_2 phoneState = this.phoneState;
                // When A.j_2.A returns false for the phone value, the code is not checked and no
                // job starts.
                if (!A.j_2.A((String) phoneState.getValue())) {
                    errorState.setValue("请输入正确的手机号");
                } else {
                    p0_2 codeState = this.codeState;
                    if (i4.p_2.l0((String) codeState.getValue())) {
                        errorState.setValue("请输入验证码");
                    } else {
                        // Loading is set to true before the AuthApi job goes to k4.e_2.b, and this
                        // branch never sets it back.
                        this.loadingState.setValue(Boolean.TRUE);
                        k4.z_2 coroutineScope = this.scope;
                        Function0 onDone = this.onDone;
                        final String phone = (String) this.origin;
                        AuthApi authApi = new AuthApi(phone, onDone, phoneState, codeState, this.loadingState, (p0_2) this.handler, errorState, null);
                        k4.e_2.b(coroutineScope, null, null, authApi, 3);
                    }
                }
                return unit;
            default:
                Function1 handler = (Function1) this.handler;
                Context context = (Context) this.origin;
                // Kind 1 writes no state itself; all holders, the handler, the context and onDone
                // go straight into the job.
                CreateLpProjectAction createLpProjectAction = new CreateLpProjectAction(handler, context, this.onDone, this.errorState, this.phoneState, this.codeState, this.loadingState, null);
                k4.e_2.b(this.scope, null, null, createLpProjectAction, 3);
                return unit;
        }
    }

    public PhoneLoginAction(p4.c_2 scope, p0_2 errorState, p0_2 phoneState, p0_2 codeState, p0_2 loadingState, String phone, Function0 onDone, p0_2 handler) {
        this.kind = 0;
        this.scope = scope;
        this.errorState = errorState;
        this.phoneState = phoneState;
        this.codeState = codeState;
        this.loadingState = loadingState;
        this.origin = phone;
        this.onDone = onDone;
        this.handler = handler;
    }
}
