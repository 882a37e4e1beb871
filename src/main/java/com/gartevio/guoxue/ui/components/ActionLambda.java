/*
 * A no-argument action that forwards its nine captured values to CsChatSheetKt.sendMessage each
 * time it runs, then returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import android.content.Context;

public final class ActionLambda implements Function0 {
    public final boolean $loading;
    /**
     * Field names do not match their contents: $context holds the CoroutineScope scope and $username holds
     * the Android Context. Go by the types when changing the call.
     */
    public final CoroutineScope $context;
    public final MutableState $imageUrl$delegate;
    public final MutableState $verifyEmail$delegate;
    public final MutableState $noCard$delegate;
    public final Context $username;
    public final MutableState $pendingInput$delegate;
    public final MutableState $verifyError$delegate;
    public final MutableState $isLoading$delegate;

    public ActionLambda(boolean z, CoroutineScope coroutineScope, MutableState formState, MutableState formState2, MutableState formState3, Context context, MutableState formState4, MutableState formState5, MutableState formState6) {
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
    public final Object invoke() {
        CoroutineScope coroutineScope = this.$context;
        MutableState formState = this.$imageUrl$delegate;
        MutableState formState5 = this.$verifyError$delegate;
        MutableState formState6 = this.$isLoading$delegate;
        // Arguments go out in exactly constructor order. The local copies above only rename values
        // and change nothing that is sent.
        CsChatSheetKt.sendMessage(this.$loading, coroutineScope, formState, this.$verifyEmail$delegate, this.$noCard$delegate, this.$username, this.$pendingInput$delegate, formState5, formState6);
        return Unit.INSTANCE;
    }
}
