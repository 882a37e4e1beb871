/*
 * Supplies Retrofit service instances for course, extra, note, QA, video and shop calls, selected
 * by the kind given at construction. Kinds 0 to 3 come from ApiClient2.create2. Kind 5 instead
 * builds its own OkHttpClient, Gson and Retrofit on every call, and kind 6 is delegated to
 * ApiProvider. Kind 4 and any unlisted kind do nothing and return Unit.
 */
package com.gartevio.guoxue.data;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.GsonBuilder;
import com.gartevio.guoxue.net.ApiClient2;
import com.gartevio.guoxue.net.AppIdInterceptor;
import com.gartevio.guoxue.net.CourseApi;
import com.gartevio.guoxue.net.NullToEmptyListFactory;
import com.gartevio.guoxue.net.QaApi;
import com.gartevio.guoxue.net.StringAdapterFactory;
import com.gartevio.guoxue.net.VideoApi;
import com.gartevio.guoxue.shop.ApiProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.gartevio.guoxue.net.BackendOverride;
import okhttp3.OkHttpClient;

public final class ServiceFactoryTask implements Function0 {
    public final int kind;

    public ServiceFactoryTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ApiClient2.INSTANCE.getClass();
                return (CourseApi) ApiClient2.create2(CourseApi.class);
            case 1:
                ApiClient2.INSTANCE.getClass();
                return (ExtraApi) ApiClient2.create2(ExtraApi.class);
            case 2:
                ApiClient2.INSTANCE.getClass();
                return (NoteApi) ApiClient2.create2(NoteApi.class);
            case 3:
                ApiClient2.INSTANCE.getClass();
                return (QaApi) ApiClient2.create2(QaApi.class);
            case 4:
                return Unit.INSTANCE;
            case 5:
                // Unlike the ApiClient2 services, this client carries only the AppIdInterceptor,
                // and the connect and read timeouts get 10 and 15 seconds.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.addInterceptor(new AppIdInterceptor());
                builder.connectTimeout(10L, TimeUnit.SECONDS);
                builder.readTimeout(15L, TimeUnit.SECONDS);
                OkHttpClient okHttpClient = builder.addInterceptor(BackendOverride.INSTANCE).build();
                // The base URL and client are set directly on this builder, so VideoApi does not
                // go through ApiClient2's setup.
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://www.learning-app.example/").client(okHttpClient);
                GsonBuilder gsonBuilder = new GsonBuilder();
                StringAdapterFactory stringAdapterFactory = StringAdapterFactory.INSTANCE;
                // Both adapter factories are registered on the GsonBuilder in this order,
                // StringAdapterFactory first. requireNonNull throws before a null could enter that
                // list.
                Objects.requireNonNull(stringAdapterFactory);
                gsonBuilder.registerTypeAdapterFactory(stringAdapterFactory);
                NullToEmptyListFactory nullToEmptyListFactory = NullToEmptyListFactory.INSTANCE;
                Objects.requireNonNull(nullToEmptyListFactory);
                gsonBuilder.registerTypeAdapterFactory(nullToEmptyListFactory);
                // A new Retrofit is built around the customized Gson and asked for VideoApi each
                // time this kind is invoked.
                return (VideoApi) retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).build().create(VideoApi.class);
            case 6:
                return ApiProvider.INSTANCE.getApi();
            default:
                return Unit.INSTANCE;
        }
    }
}
