/*
 * Click handler that launches one of two coroutines, chosen by the constructor. The
 * DianjiRepository constructor (caseIndex 0) first sets flagState to false, then starts
 * deleteOfflineSuspend for pageIndex. The ShopRepository constructor (caseIndex 1) starts
 * LoadOrderTrackingCoroutine and passes it flagState, itemState and otherState unchanged.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import com.gartevio.guoxue.shop.LoadOrderTrackingCoroutine;
import com.gartevio.guoxue.shop.ShopRepository;

public final class ReloadAction implements Function0 {
    public final CoroutineScope scope;
    /**
     * This slot holds a DianjiRepository for caseIndex 0 and a ShopRepository for caseIndex 1, and
     * invoke() casts it back accordingly.
     */
    public final Object shopContext;
    public final int caseIndex;
    public final MutableState flagState;
    public final int pageIndex;
    public final MutableState itemState;
    public final MutableState otherState;

    public ReloadAction(CoroutineScope coroutineScope, MutableState mutableState, DianjiRepository dianjiRepository, int i2, MutableState mutableState2, MutableState mutableState3) {
        this.caseIndex = 0;
        this.scope = coroutineScope;
        this.flagState = mutableState;
        this.shopContext = dianjiRepository;
        this.pageIndex = i2;
        this.itemState = mutableState2;
        this.otherState = mutableState3;
    }

    public ReloadAction(CoroutineScope coroutineScope, ShopRepository mallRepository, int i2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.caseIndex = 1;
        this.scope = coroutineScope;
        this.shopContext = mallRepository;
        this.pageIndex = i2;
        this.flagState = mutableState;
        this.itemState = mutableState2;
        this.otherState = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The flag is written before the launch, so the change happens no matter how
                // deleteOfflineSuspend ends.
                this.flagState.setValue(Boolean.FALSE);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> DeleteOfflineSuspendKt.deleteOfflineSuspend((DianjiRepository) this.shopContext, this.pageIndex, this.itemState, this.otherState, c));
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineScope = this.scope;
                MutableState mutableState = this.flagState;
                MutableState mutableState2 = this.itemState;
                ShopRepository path = (ShopRepository) this.shopContext;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new LoadOrderTrackingCoroutine(path, this.pageIndex, mutableState, mutableState2, this.otherState).invoke(s, c));
                return Unit.INSTANCE;
        }
    }
}
