/*
 * Holds a title, an ArrayList, a long and two flag words, and replays them into
 * HistoryListKt.HistoryList when e runs.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.ArrayList;

public final class HistoryListComposable implements Z3.p_2 {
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
    public final Object e(Object composer, Object obj) {
        O.k_2 composer2 = (O.k_2) composer;
        // $default is passed unchanged, while $changed has bit 0 set and goes through O.u_2.d; the
        // list is passed as the same object.
        HistoryListKt.HistoryList(this.title, this.repository, this.billingManager, this.$default, composer2, O.u_2.d(this.$changed | 1));
        return M3.r_2.a;
    }
}
