/*
 * On invocation, picks one of two MemberScreenKt functions by whether the results list is empty.
 * An empty list goes to hint with the $storageAttachment holder and the context. A non-empty list
 * goes to buy with the list, context, scope and all eight state holders.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import java.util.ArrayList;

public final class ListLoadAction implements Function0 {
    public final ArrayList $results;
    public final MutableState $storageAttachment;
    public final Context $main$AttachOptional;
    public final p4.c_2 $scope;
    public final MutableState $onRefresh;
    public final MutableState $onRetry;
    public final MutableState $hasSearched;
    public final MutableState $isInitialized;
    public final MutableState $rawResults;
    public final MutableState $performRequest;
    public final MutableState $current;

    /**
     * The context, list and scope come last in the constructor even though the list is the first
     * field; keep this order in mind when creating instances.
     */
    public ListLoadAction(MutableState storageAttachment, MutableState onRefresh, MutableState onRetry, MutableState hasSearched, MutableState isInitialized, MutableState rawResults, MutableState performRequest, MutableState current, Context context, ArrayList results, p4.c_2 scope) {
        this.$results = results;
        this.$storageAttachment = storageAttachment;
        this.$main$AttachOptional = context;
        this.$scope = scope;
        this.$onRefresh = onRefresh;
        this.$onRetry = onRetry;
        this.$hasSearched = hasSearched;
        this.$isInitialized = isInitialized;
        this.$rawResults = rawResults;
        this.$performRequest = performRequest;
        this.$current = current;
    }

    @Override
    public final Object invoke() {
        // The check runs on the live list at call time, so items added after construction count.
        if (this.$results.isEmpty()) {
            MemberScreenKt.hint(this.$storageAttachment, this.$main$AttachOptional);
        } else {
            MemberScreenKt.buy(this.$results, this.$main$AttachOptional, this.$scope, this.$onRefresh, this.$onRetry, this.$hasSearched, this.$isInitialized, this.$rawResults, this.$performRequest, this.$storageAttachment, this.$current);
        }
        return Unit.INSTANCE;
    }
}
