/*
 * Bundles a coroutine scope, a ShopRepository and eleven state holders. Each a() call reruns
 * ShopSheetKt.ShopLoadPage with exactly the values captured at construction. Nothing is read or
 * changed here: all fields are final and only passed on.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 把捕获的状态原样转发给 ShopSheetKt.ShopLoadPage。
 */
public final class ShopLoadAction2 implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ShopRepository repository;
    public final androidx.compose.runtime.snapshots.SnapshotStateList sortState;
    public final MutableState titleState;
    public final MutableState emailState;
    public final MutableState phoneState;
    public final MutableState addressState;
    public final MutableIntState regionState;
    public final MutableState passwordState;
    public final MutableIntState confirmState;
    public final MutableIntState codeState;
    public final int mask;

    /**
     * The constructor's parameter order differs from the call in a(). Here mask and the three
     * O.m0_2 holders come first, while ShopLoadPage takes scope and repository first and mask
     * third. Reordering arguments on either side without checking the other will silently mismatch
     * holders of the same type.
     */
    public ShopLoadAction2(
            int mask,
            MutableIntState regionState,
            MutableIntState confirmState,
            MutableIntState codeState,
            MutableState titleState,
            MutableState emailState,
            MutableState phoneState,
            MutableState addressState,
            MutableState passwordState,
            androidx.compose.runtime.snapshots.SnapshotStateList sortState,
            ShopRepository repository,
            kotlinx.coroutines.CoroutineScope scope) {
        this.scope = scope;
        this.repository = repository;
        this.sortState = sortState;
        this.titleState = titleState;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.addressState = addressState;
        this.regionState = regionState;
        this.passwordState = passwordState;
        this.confirmState = confirmState;
        this.codeState = codeState;
        this.mask = mask;
    }

    @Override
    public final Object invoke() {
        // Unlike the mask, the trailing 1 is a constant, so every invocation passes the same last
        // argument.
        ShopSheetKt.ShopLoadPage(
                scope,
                repository,
                mask,
                sortState,
                titleState,
                emailState,
                phoneState,
                addressState,
                regionState,
                passwordState,
                confirmState,
                codeState,
                1);
        return Unit.INSTANCE;
    }
}
