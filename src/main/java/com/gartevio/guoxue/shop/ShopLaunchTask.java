/*
 * Bundles a kind code with up to five captured values so that one no-argument callback, a(), can
 * serve four different screens. The kind decides which values are cast to which types and where
 * they are passed. Kinds 0 to 2 build a job object from the fields and pass it, together with the
 * scope and the value 3, to k4.e_2.b. Any other kind calls FavScreenKt.loadMore directly. The
 * fields are typed as Object, so a() depends on the constructor having put each value in the slot
 * its case casts from; otherwise a ClassCastException is thrown.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

public final class ShopLaunchTask implements Function0 {
    // Selects which callback body a() runs.
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState state;
    public final Object item;
    /**
     * Holds a Context for kind 0, a state holder for kind 1 and a BaziCategory for kind 2, so the
     * name only fits kind 0.
     */
    public final Object context;
    public final Object navigator;

    /**
     * General constructor: the caller's int becomes kind. It must agree with the types stored in
     * item, context and navigator.
     */
    public ShopLaunchTask(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.item = obj;
        this.context = obj2;
        this.navigator = obj3;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The state is set to false before the job is built and handed off, so it changes
                // no matter what the job later does.
                this.state.setValue(Boolean.FALSE);
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OrderDetailDeleteCoroutine((MallRepository) this.item, (Context) this.context, (com.gartevio.guoxue.ui.nav.NavActions) this.navigator, null));
                return Unit.INSTANCE;
            case 1:
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
                MutableState mutableState = this.state;
                MutableState mutableState2 = (MutableState) this.navigator;
                // The job receives context as its third argument and navigator as its fourth. This
                // matches the kind-1 constructor, which stores its second state holder in context
                // and its third in navigator.
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShopHomeLoadCoroutine((ShopRepository) this.item, mutableState, (MutableState) this.context, mutableState2, null));
                return Unit.INSTANCE;
            case 2:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new com.gartevio.guoxue.ui.paipan.CaseGroupToggleJob((com.gartevio.guoxue.data.BaziCaseItem) this.item, (com.gartevio.guoxue.data.BaziCategory) this.context, (Function1) this.navigator, this.state, null));
                return Unit.INSTANCE;
            default:
                // Reached for any kind other than 0, 1 or 2. All three Object slots are cast to
                // state holders here.
                com.gartevio.guoxue.ui.ucenter.FavScreenKt.loadMore(this.state, (MutableState) this.item, (MutableState) this.context, (MutableState) this.navigator, this.scope);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind at 2 and stores each argument in the slot that case 2 reads it from.
     */
    public ShopLaunchTask(kotlinx.coroutines.CoroutineScope coroutineScope, com.gartevio.guoxue.data.BaziCaseItem baziCaseItem, com.gartevio.guoxue.data.BaziCategory baziCategory, Function1 function1, MutableState mutableState) {
        this.kind = 2;
        this.scope = coroutineScope;
        this.item = baziCaseItem;
        this.context = baziCategory;
        this.navigator = function1;
        this.state = mutableState;
    }

    /**
     * Fixes kind at 1. It accepts only a p4.c_2 scope, because case 1 casts scope to that type.
     */
    public ShopLaunchTask(kotlinx.coroutines.CoroutineScope coroutineScope, ShopRepository shopRepository, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.item = shopRepository;
        this.state = mutableState;
        this.context = mutableState2;
        this.navigator = mutableState3;
    }
}
