/*
 * Produces HTTP clients and small state values on demand, choosing by kind. Kind 0 derives a
 * client from the one BaziClient holds, and kind 1 builds a plain client. Kind 2 reads UpdateState's
 * checked value, kind 3 hides the customer-service entry, and the fallback returns a millisecond
 * reading of the monotonic clock.
 */
package com.gartevio.guoxue.data;

import java.util.concurrent.TimeUnit;

import com.gartevio.guoxue.ui.components.CsEntryState;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.update.UpdateState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.gartevio.guoxue.net.BackendOverride;
import okhttp3.OkHttpClient;

public final class ClientFactoryTask implements Function0 {
    public final int kind;

    public ClientFactoryTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BaziClient.INSTANCE.getClass();
                OkHttpClient client = BaziClient.INSTANCE.getOkHttpClient();
                client.getClass();
                // copy the shared client's settings, then use a longer read timeout
                OkHttpClient.Builder builder = client.newBuilder();
                // readTimeout is set only after the copy, so its 70 seconds is applied on top of
                // the copied settings.
                builder.readTimeout(70L, TimeUnit.SECONDS);
                return builder.build();
            case 1:
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                builder2.connectTimeout(15L, TimeUnit.SECONDS);
                builder2.readTimeout(30L, TimeUnit.SECONDS);
                return builder2.addInterceptor(BackendOverride.INSTANCE).build();
            case 2:
                UpdateState.INSTANCE.getClass();
                return UpdateState.INSTANCE.getChecked();
            case 3:
                CsEntryState.INSTANCE.getClass();
                CsEntryState.setVisible(false);
                return Unit.INSTANCE;
            case 4:
                int defaultIndex = DiscoverCardsKt.DEFAULT_INDEX;
                // Kind 4 returns null rather than Unit.
                return null;
            default:
                // Dividing nanoTime by 1,000,000 gives whole milliseconds, so 5,250,000,000 ns
                // becomes 5250. The clock's origin is arbitrary, so the value only serves for
                // measuring elapsed time, not wall-clock time.
                return Long.valueOf(System.nanoTime() / 1000000);
        }
    }
}
