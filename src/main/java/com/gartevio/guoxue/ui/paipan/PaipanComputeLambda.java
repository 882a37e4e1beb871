/*
 * Wraps one call to PaipanResultScreenKt.PaipanResultScreen as a two-argument callback: e() casts
 * its first argument to Composer and forwards the stored request, cache key, navigator and index.
 * $$changed is given its lowest bit through updateChangedFlags, $$default is passed as stored, and the second
 * argument is ignored.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.DivinationMode;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PaipanComputeLambda implements Function2 {
    public final DivinationMode $request;
    public final String $cacheKey;
    public final NavActions $navigator;
    public final int $index;
    public final int $$changed;
    public final int $$default;

    public PaipanComputeLambda(DivinationMode $request, String $cacheKey, NavActions $navigator, int $index, int $$changed, int $$default) {
        this.$request = $request;
        this.$cacheKey = $cacheKey;
        this.$navigator = $navigator;
        this.$index = $index;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        PaipanResultScreenKt.PaipanResultScreen(this.$request, this.$cacheKey, this.$navigator, this.$index, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
