/*
 * No-argument callback that forwards its captured scope, repository, list, three user
 * MutableStates and three int states to OrderListScreenKt.loadOrders, with a literal 1 as the last
 * argument. It stores nothing of its own, so repeated calls pass the same objects each time.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ShopInitAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final MallRepository $repo;
    public final androidx.compose.runtime.snapshots.SnapshotStateList $type;
    public final MutableState $userId$delegate;
    public final MutableState $account$delegate;
    public final MutableState $token$delegate;
    public final MutableIntState $totalPage;
    public final MutableIntState $page;
    public final MutableIntState $limit;

    /**
     * The three int states arrive as totalPage, page, limit, and loadOrders gets them in that same
     * order. The list parameter is stored as $type.
     */
    public ShopInitAction(kotlinx.coroutines.CoroutineScope coroutineScope, MallRepository mallRepository, androidx.compose.runtime.snapshots.SnapshotStateList list, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableIntState intState, MutableIntState intState2, MutableIntState intState3) {
        this.$scope = coroutineScope;
        this.$repo = mallRepository;
        this.$type = list;
        this.$userId$delegate = mutableState;
        this.$account$delegate = mutableState2;
        this.$token$delegate = mutableState3;
        this.$totalPage = intState;
        this.$page = intState2;
        this.$limit = intState3;
    }

    @Override
    public final Object invoke() {
        // The state holders themselves are passed, not copies of their values, so loadOrders sees
        // whatever they hold when this runs rather than at construction.
        OrderListScreenKt.loadOrders(this.$scope, this.$repo, this.$type, this.$userId$delegate, this.$account$delegate, this.$token$delegate, this.$totalPage, this.$page, this.$limit, 1);
        return Unit.INSTANCE;
    }
}
