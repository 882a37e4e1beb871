/*
 * Builds networking pieces selected by kind: ApiClient2 services for auth, coupon, exam and member
 * calls, a Gson from DianjiNetwork, and the Retrofit from ApiClient3. It also builds a configured
 * DefaultHttpDataSource factory, an OkHttpClient with auth and app-id interceptors, and a standalone
 * TrackApi. Kind 13 clears NotifyCenter's banner, and kind 15 always throws IllegalStateException.
 * The remaining kinds and the fallback return Unit.
 */
package com.gartevio.guoxue.data;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import androidx.media3.datasource.DefaultHttpDataSource;
import com.gartevio.guoxue.dianji.DianjiNetwork;
import com.gartevio.guoxue.net.ApiClient2;
import com.gartevio.guoxue.net.ApiClient3;
import com.gartevio.guoxue.net.AppIdInterceptor;
import com.gartevio.guoxue.net.AuthApi;
import com.gartevio.guoxue.net.CouponApi;
import com.gartevio.guoxue.net.ExamApi;
import com.gartevio.guoxue.shop.AuthInterceptor;
import com.gartevio.guoxue.track.TrackApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.gartevio.guoxue.net.BackendOverride;
import okhttp3.OkHttpClient;

public final class RetrofitProviderTask implements Function0 {
    public final int kind;

    public RetrofitProviderTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ApiClient2.INSTANCE.getClass();
                return (AuthApi) ApiClient2.create2(AuthApi.class);
            case 1:
                ApiClient2.INSTANCE.getClass();
                return (CouponApi) ApiClient2.create2(CouponApi.class);
            case 2:
                ApiClient2.INSTANCE.getClass();
                return (ExamApi) ApiClient2.create2(ExamApi.class);
            case 3:
                ApiClient2.INSTANCE.getClass();
                return (MemberApi) ApiClient2.create2(MemberApi.class);
            case 4:
                return DianjiNetwork.INSTANCE.getGson();
            case 5:
                return ApiClient3.createRetrofit();
            case 6:
                // The factory is returned unbuilt, with cross-protocol redirects allowed and the
                // connect and read timeouts set to 15000 and 20000 ms.
                DefaultHttpDataSource.Factory builder = new DefaultHttpDataSource.Factory();
                builder.setAllowCrossProtocolRedirects(true);
                builder.setConnectTimeoutMs(15000);
                builder.setReadTimeoutMs(20000);
                return builder;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                // The shop package's AuthInterceptor is registered before AppIdInterceptor, giving
                // them that order. Connect and read timeouts then get 15 and 20 seconds.
                builder2.addInterceptor(new AuthInterceptor());
                builder2.addInterceptor(new AppIdInterceptor());
                builder2.connectTimeout(15L, TimeUnit.SECONDS);
                builder2.readTimeout(20L, TimeUnit.SECONDS);
                return builder2.addInterceptor(BackendOverride.INSTANCE).build();
            case 10:
                // TrackApi gets its own base URL and a fresh client with no interceptors. Its
                // converter is GsonConverterFactory.create() with default Gson, without the string
                // and null-list adapter factories used for VideoApi.
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://app.learning-app.example/");
                OkHttpClient.Builder builder3 = new OkHttpClient.Builder();
                builder3.connectTimeout(15L, TimeUnit.SECONDS);
                builder3.readTimeout(20L, TimeUnit.SECONDS);
                return (TrackApi) retrofitBuilder.client(builder3.addInterceptor(BackendOverride.INSTANCE).build()).addConverterFactory(GsonConverterFactory.create()).build().create(TrackApi.class);
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                NotifyCenter.INSTANCE.getClass();
                NotifyCenter.clearBanner();
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                // The message names LocalImmersiveHidesBottomBar and GxNavHost. This kind never
                // returns normally.
                throw new IllegalStateException("LocalImmersiveHidesBottomBar 未提供:必须在 GxNavHost 内使用");
            case 16:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
