/*
 * A no-argument action that forwards its nine captured values to CsChatSheetKt.sendMessage each
 * time it runs, then returns M3.r_2.a.
 */
package com.gartevio.guoxue.ui.components;

import O.p0_2;

import android.content.Context;

public final class ActionLambda implements Z3.a_2 {
    public final boolean $loading;
    /**
     * Field names do not match their contents: $context holds the p4.c_2 scope and $username holds
     * the Android Context. Go by the types when changing the call.
     */
    public final p4.c_2 $context;
    public final p0_2 $imageUrl$delegate;
    public final p0_2 $verifyEmail$delegate;
    public final p0_2 $noCard$delegate;
    public final Context $username;
    public final p0_2 $pendingInput$delegate;
    public final p0_2 $verifyError$delegate;
    public final p0_2 $isLoading$delegate;

    public ActionLambda(boolean z, p4.c_2 coroutineScope, p0_2 formState, p0_2 formState2, p0_2 formState3, Context context, p0_2 formState4, p0_2 formState5, p0_2 formState6) {
        this.$loading = z;
        this.$context = coroutineScope;
        this.$imageUrl$delegate = formState;
        this.$verifyEmail$delegate = formState2;
        this.$noCard$delegate = formState3;
        this.$username = context;
        this.$pendingInput$delegate = formState4;
        this.$verifyError$delegate = formState5;
        this.$isLoading$delegate = formState6;
    }

    @Override
    public final Object a() {
        p4.c_2 coroutineScope = this.$context;
        p0_2 formState = this.$imageUrl$delegate;
        p0_2 formState5 = this.$verifyError$delegate;
        p0_2 formState6 = this.$isLoading$delegate;
        // Arguments go out in exactly constructor order. The local copies above only rename values
        // and change nothing that is sent.
        CsChatSheetKt.sendMessage(this.$loading, coroutineScope, formState, this.$verifyEmail$delegate, this.$noCard$delegate, this.$username, this.$pendingInput$delegate, formState5, formState6);
        return M3.r_2.a;
    }
}
