/*
 * Hands out network objects and a few side actions through one Function0 whose kind field selects
 * the branch. Most branches ask ApiClient2.create2 for a Retrofit service interface. Others build
 * a standalone OkHttpClient, read the stored auth token, load the offline engine's wrapped key, or
 * show the customer-service entry. Nothing is cached in this class, so every invoke creates or
 * fetches its result anew.
 */
package com.gartevio.guoxue.data;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.gartevio.guoxue.net.ApiClient2;
import com.gartevio.guoxue.net.AppIdInterceptor;
import com.gartevio.guoxue.net.AuthInterceptor;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.net.CertApi;
import com.gartevio.guoxue.net.OrderApi;
import com.gartevio.guoxue.net.UnauthorizedInterceptor;
import com.gartevio.guoxue.offline.OfflineApi;
import com.gartevio.guoxue.offline.OfflineEngine;
import com.gartevio.guoxue.ui.components.CsEntryState;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.theme.GxDimensKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.gartevio.guoxue.net.BackendOverride;
import okhttp3.OkHttpClient;

public final class NetworkSupplierTask implements Function0 {
    public final int kind;

    public NetworkSupplierTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ApiClient2.INSTANCE.getClass();
                return (CertApi) ApiClient2.create2(CertApi.class);
            case 1:
                ApiClient2.INSTANCE.getClass();
                return (OrderApi) ApiClient2.create2(OrderApi.class);
            case 2:
                ApiClient2.INSTANCE.getClass();
                return (TeacherSearchApi) ApiClient2.create2(TeacherSearchApi.class);
            case 3:
                // Interceptors are added in this order: AuthInterceptor, AppIdInterceptor, then
                // UnauthorizedInterceptor.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.addInterceptor(new AuthInterceptor());
                builder.addInterceptor(new AppIdInterceptor());
                builder.addInterceptor(new UnauthorizedInterceptor());
                // Connect and read timeouts of 15 and 20 seconds are set before the client is
                // built from this builder.
                builder.connectTimeout(15L, TimeUnit.SECONDS);
                builder.readTimeout(20L, TimeUnit.SECONDS);
                return builder.addInterceptor(BackendOverride.INSTANCE).build();
            case 4:
                Object result;
                // Any Throwable from getToken, not only exceptions, is wrapped as a Result
                // failure, and the check below turns that failure into an empty string. A null
                // token is not a failure, so it is returned as null.
                try {
                    AuthStore.INSTANCE.getClass();
                    result = AuthStore.getToken();
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                if (!(result instanceof Result.Failure)) {
                    return result;
                }
                return "";
            case 5:
                return OfflineEngine.loadWrappedKey();
            case 6:
                ApiClient2.INSTANCE.getClass();
                return (OfflineApi) ApiClient2.create2(OfflineApi.class);
            case 7:
                return Unit.INSTANCE;
            case 8:
                int defaultIndex = DiscoverCardsKt.DEFAULT_INDEX;
                return kotlin.collections.CollectionsKt.emptyList();
            case 9:
                float designWidth = GxDimensKt.DESIGN_WIDTH;
                // This branch yields null rather than Unit.
                return null;
            default:
                // Fallback for any unlisted kind: it shows the customer-service entry with the key
                // "app:support".
                CsEntryState.INSTANCE.showFromSource("app:support");
                return Unit.INSTANCE;
        }
    }
}
