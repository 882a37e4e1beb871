/*
 * Produces HTTP clients and small state values on demand, choosing by kind. Kind 0 derives a
 * client from the one BaziRepo holds, and kind 1 builds a plain client. Kind 2 reads UpdateState's
 * checked value, kind 3 hides the customer-service entry, and the fallback returns a millisecond
 * reading of the monotonic clock.
 */
package com.gartevio.guoxue.data;

import java.util.concurrent.TimeUnit;

import com.gartevio.guoxue.ui.components.CsEntryState;
import com.gartevio.guoxue.ui.nav.GxNavHost;
import com.gartevio.guoxue.update.UpdateState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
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
                BaziRepo.INSTANCE.getClass();
                OkHttpClient client = BaziRepo.getOkHttp();
                client.getClass();
                // copy the shared client's settings, then use a longer read timeout
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Fields are copied one by one, with client.D going to builder.z. The list fields
                // c and d are passed to N3.s_2.q together with the builder's own lists instead of
                // being assigned.
                builder.a = client.a;
                builder.b = client.b;
                N3.s_2.q(builder.c, client.c);
                N3.s_2.q(builder.d, client.d);
                builder.e = client.e;
                builder.f = client.f;
                builder.g = client.g;
                builder.h = client.h;
                builder.i = client.i;
                builder.j = client.j;
                builder.k = client.k;
                builder.l = client.l;
                builder.m = client.m;
                builder.n = client.n;
                builder.o = client.o;
                builder.p = client.p;
                builder.q = client.q;
                builder.r = client.r;
                builder.s = client.s;
                builder.t = client.t;
                builder.u = client.u;
                builder.v = client.v;
                builder.w = client.w;
                builder.x = client.x;
                builder.y = client.y;
                builder.z = client.D;
                // b is called only after the copy, so its 70 seconds is applied on top of the
                // copied settings.
                builder.b(70L, TimeUnit.SECONDS);
                return new OkHttpClient(builder);
            case 1:
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                builder2.a(15L, TimeUnit.SECONDS);
                builder2.b(30L, TimeUnit.SECONDS);
                return new OkHttpClient(builder2);
            case 2:
                UpdateState.INSTANCE.getClass();
                return UpdateState.getChecked();
            case 3:
                CsEntryState.INSTANCE.getClass();
                CsEntryState.setVisible(false);
                return Unit.INSTANCE;
            case 4:
                int defaultIndex = GxNavHost.DEFAULT_INDEX;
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
