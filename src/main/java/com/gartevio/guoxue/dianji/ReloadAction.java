/*
 * Click handler that launches one of two coroutines through e_2.b, chosen by the constructor. The
 * DianjiRepository constructor (caseIndex 0) first sets flagState to false, then starts
 * DeleteOfflineSuspend for pageIndex. The MallRepository constructor (caseIndex 1) starts
 * LoadOrderTrackingCoroutine and passes it flagState, itemState and otherState unchanged.
 */
package com.gartevio.guoxue.dianji;

import k4.e_2;
import kotlinx.coroutines.CoroutineScope;
import com.gartevio.guoxue.shop.LoadOrderTrackingCoroutine;
import com.gartevio.guoxue.shop.MallRepository;

public final class ReloadAction implements a_2 {
    public final z_2 scope;
    /**
     * This slot holds a DianjiRepository for caseIndex 0 and a MallRepository for caseIndex 1, and
     * a() casts it back accordingly.
     */
    public final Object shopContext;
    public final int caseIndex;
    public final p0_2 flagState;
    public final int pageIndex;
    public final p0_2 itemState;
    public final p0_2 otherState;

    public ReloadAction(z_2 coroutineScope, p0_2 mutableState, DianjiRepository dianjiRepository, int i2, p0_2 mutableState2, p0_2 mutableState3) {
        this.caseIndex = 0;
        this.scope = coroutineScope;
        this.flagState = mutableState;
        this.shopContext = dianjiRepository;
        this.pageIndex = i2;
        this.itemState = mutableState2;
        this.otherState = mutableState3;
    }

    /**
     * The kotlinx.coroutines.CoroutineScope scope is stored in the z_2 field, which the language allows only if it is
     * assignable to z_2; a() casts it back to kotlinx.coroutines.CoroutineScope.
     */
    public ReloadAction(kotlinx.coroutines.CoroutineScope coroutineScope, MallRepository mallRepository, int i2, p0_2 mutableState, p0_2 mutableState2, p0_2 mutableState3) {
        this.caseIndex = 1;
        this.scope = coroutineScope;
        this.shopContext = mallRepository;
        this.pageIndex = i2;
        this.flagState = mutableState;
        this.itemState = mutableState2;
        this.otherState = mutableState3;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0:
                // The flag is written before the launch, so the change happens no matter how
                // DeleteOfflineSuspend ends.
                this.flagState.setValue(Boolean.FALSE);
                e_2.b(this.scope, null, null, new DeleteOfflineSuspend((DianjiRepository) this.shopContext, this.pageIndex, this.itemState, this.otherState, null), 3);
                return r_2.a;
            default:
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
                p0_2 mutableState = this.flagState;
                p0_2 mutableState2 = this.itemState;
                MallRepository path = (MallRepository) this.shopContext;
                e_2.b(coroutineScope, null, null, new LoadOrderTrackingCoroutine(path, this.pageIndex, mutableState, mutableState2, this.otherState, null), 3);
                return r_2.a;
        }
    }
}
