/*
 * On invocation, picks one of two MemberScreenKt functions by whether the results list is empty.
 * An empty list goes to hint with the $storageAttachment holder and the context. A non-empty list
 * goes to buy with the list, context, scope and all eight state holders.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.content.Context;

import java.util.ArrayList;

public final class ListLoadAction implements Z3.a_2 {
    public final ArrayList $results;
    public final O.p0_2 $storageAttachment;
    public final Context $main$AttachOptional;
    public final p4.c_2 $scope;
    public final O.p0_2 $onRefresh;
    public final O.p0_2 $onRetry;
    public final O.p0_2 $hasSearched;
    public final O.p0_2 $isInitialized;
    public final O.p0_2 $rawResults;
    public final O.p0_2 $performRequest;
    public final O.p0_2 $current;

    /**
     * The context, list and scope come last in the constructor even though the list is the first
     * field; keep this order in mind when creating instances.
     */
    public ListLoadAction(O.p0_2 storageAttachment, O.p0_2 onRefresh, O.p0_2 onRetry, O.p0_2 hasSearched, O.p0_2 isInitialized, O.p0_2 rawResults, O.p0_2 performRequest, O.p0_2 current, Context context, ArrayList results, p4.c_2 scope) {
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
    public final Object a() {
        // The check runs on the live list at call time, so items added after construction count.
        if (this.$results.isEmpty()) {
            MemberScreenKt.hint(this.$storageAttachment, this.$main$AttachOptional);
        } else {
            MemberScreenKt.buy(this.$results, this.$main$AttachOptional, this.$scope, this.$onRefresh, this.$onRetry, this.$hasSearched, this.$isInitialized, this.$rawResults, this.$performRequest, this.$storageAttachment, this.$current);
        }
        return M3.r_2.a;
    }
}
