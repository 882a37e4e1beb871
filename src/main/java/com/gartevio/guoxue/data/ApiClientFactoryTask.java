/*
 * Selects by kind among the ApiClient2 services for classroom and live calls, two bare
 * OkHttpClients, and the Retrofit from ApiClient2.createRetrofit. The two clients differ only in
 * the value passed to b (20 versus 30 seconds). Kinds 5 to 8 and unlisted kinds return Unit, and
 * kind 9 returns null.
 */
package com.gartevio.guoxue.data;

import java.util.concurrent.TimeUnit;

import com.gartevio.guoxue.net.ApiClient2;
import com.gartevio.guoxue.net.ClassroomApi;
import com.gartevio.guoxue.net.LiveApi;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.gartevio.guoxue.net.BackendOverride;
import okhttp3.OkHttpClient;

public final class ApiClientFactoryTask implements Function0 {
    public final int kind;

    public ApiClientFactoryTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ApiClient2.INSTANCE.getClass();
                return (ClassroomApi) ApiClient2.create2(ClassroomApi.class);
            case 1:
                // No interceptors are registered on this client, unlike the clients built with
                // AuthInterceptor2 or AppIdInterceptor in the other tasks.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(15L, TimeUnit.SECONDS);
                builder.readTimeout(20L, TimeUnit.SECONDS);
                return builder.addInterceptor(BackendOverride.INSTANCE).build();
            case 2:
                ApiClient2.INSTANCE.getClass();
                return (LiveApi) ApiClient2.create2(LiveApi.class);
            case 3:
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                builder2.connectTimeout(15L, TimeUnit.SECONDS);
                builder2.readTimeout(30L, TimeUnit.SECONDS);
                return builder2.addInterceptor(BackendOverride.INSTANCE).build();
            case 4:
                return ApiClient2.createRetrofit();
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                int defaultIndex = DiscoverCardsKt.DEFAULT_INDEX;
                // Kind 9 returns null, so its callers receive no object.
                return null;
            default:
                return Unit.INSTANCE;
        }
    }
}
