/*
 * No-argument callback that forwards its eleven captured values to ShopListScreenKt.loadItems,
 * with a literal 1 appended. The page number is fixed at construction in $newPage, while the
 * MutableStates and int states are shared holders. Because the same holder objects are passed on
 * each call, loadItems works on their current contents.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ShopLoadItemsAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope $ui;
    public final MallRepository $repo;
    public final int $newPage;
    public final androidx.compose.runtime.snapshots.SnapshotStateList $type;
    public final MutableState $userIdLoaded;
    public final MutableState $userId$delegate;
    public final MutableState $token$delegate;
    public final MutableIntState $totalPage;
    public final MutableIntState $page;
    public final MutableIntState $limit;
    public final MutableState $pageLocal;

    /**
     * Argument order matters: scope, repository, page number, list, three MutableStates, three int
     * states, then a fourth MutableState stored as $pageLocal. loadItems receives them in that
     * order.
     */
    public ShopLoadItemsAction(kotlinx.coroutines.CoroutineScope coroutineScope, MallRepository mallRepository, int i, androidx.compose.runtime.snapshots.SnapshotStateList list, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableIntState intState, MutableIntState intState2, MutableIntState intState3, MutableState mutableState4) {
        this.$ui = coroutineScope;
        this.$repo = mallRepository;
        this.$newPage = i;
        this.$type = list;
        this.$userIdLoaded = mutableState;
        this.$userId$delegate = mutableState2;
        this.$token$delegate = mutableState3;
        this.$totalPage = intState;
        this.$page = intState2;
        this.$limit = intState3;
        this.$pageLocal = mutableState4;
    }

    @Override
    public final Object invoke() {
        ShopListScreenKt.loadItems(this.$ui, this.$repo, this.$newPage, this.$type, this.$userIdLoaded, this.$userId$delegate, this.$token$delegate, this.$totalPage, this.$page, this.$limit, this.$pageLocal, 1);
        return Unit.INSTANCE;
    }
}
