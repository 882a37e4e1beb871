/*
 * Holds a title, an ArrayList, a long and two flag words, and replays them into
 * HistoryListKt.HistoryList when e runs.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class HistoryListComposable implements Function2 {
    public final int $changed;
    public final int $default;
    public final long billingManager;
    public final ArrayList repository;
    public final String title;

    public HistoryListComposable(String title, ArrayList repository, long billingManager, int defaultFlags, int changed) {
        this.title = title;
        this.repository = repository;
        this.billingManager = billingManager;
        this.$default = defaultFlags;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        // $default is passed unchanged, while $changed has bit 0 set and goes through O.u_2.d; the
        // list is passed as the same object.
        HistoryListKt.HistoryList(this.title, this.repository, this.billingManager, this.$default, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
