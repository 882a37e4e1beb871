/*
 * Packs a scope and several state holders into a callback whose a() hands one of two job objects
 * to k4.e_2.b. Kind 0 first sets loadingState to false, then builds an OrderDetailReceiveCoroutine
 * from the MallRepository and Context held in third and fourth. Every other kind builds a
 * HomeScreenRefreshCoroutine from six state holders. Each constructor fixes kind itself, so the
 * types in third and fourth always match the case that reads them.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.gartevio.guoxue.ui.home.HomeScreenRefreshCoroutine;

public final class ShopLoadTask implements Function0 {
    // Selects which callback body a() runs.
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState loadingState;
    public final MutableState flag;
    public final MutableState first;
    public final MutableState second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind-1 constructor: it stores all six holders, putting the fifth and sixth in the Object
     * slots third and fourth.
     */
    public ShopLoadTask(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.flag = mutableState2;
        this.first = mutableState3;
        this.second = mutableState4;
        this.third = mutableState5;
        this.fourth = mutableState6;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.loadingState.setValue(Boolean.FALSE);
                kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
                MutableState mutableState = this.flag;
                MutableState mutableState2 = this.first;
                MutableState mutableState3 = this.second;
                // The scope is passed twice: once to k4.e_2.b and once into the job itself.
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OrderDetailReceiveCoroutine((MallRepository) this.third, (Context) this.fourth, coroutineScope, mutableState, mutableState2, mutableState3, null));
                return Unit.INSTANCE;
            default:
                MutableState mutableState4 = this.loadingState;
                MutableState mutableState5 = this.first;
                MutableState mutableState6 = this.second;
                MutableState mutableState7 = (MutableState) this.third;
                MutableState mutableState8 = (MutableState) this.fourth;
                MutableState mutableState9 = this.flag;
                // The argument order differs from the field order: flag goes second, ahead of
                // first and second.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeScreenRefreshCoroutine(mutableState4, mutableState9, mutableState5, mutableState6, mutableState7, mutableState8, null));
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind-0 constructor: the repository and context fill third and fourth, and the last three
     * holders become flag, first and second.
     */
    public ShopLoadTask(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, MallRepository mallRepository, Context context, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.third = mallRepository;
        this.fourth = context;
        this.flag = mutableState2;
        this.first = mutableState3;
        this.second = mutableState4;
    }
}
