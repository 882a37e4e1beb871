/*
 * Re-runs CacheItemCard each time e() receives a composer. It passes the entry, snapshot, cache
 * state, license status and three callbacks captured at construction. The stored $$changed gets
 * its low bit set with | 1, then goes through O.u_2.d as the card's last argument.
 */
package com.gartevio.guoxue.offline;

public final class ComposeUpdateLambda implements Z3.p_2 {
    public final Z3.a_2 $onClick;
    public final Z3.a_2 $onDismiss;
    public final Z3.a_2 $onRetry;
    public final int $$changed;
    /**
     * Despite its name, this holds the DownloadSnapshot passed second to the constructor, and it
     * is handed to CacheItemCard in the same position.
     */
    public final DownloadSnapshot $callbacks;
    public final CacheState $item;
    public final LicenseStatus $status;
    public final OfflineEntry this$0;

    public ComposeUpdateLambda(OfflineEntry offlineEntry, DownloadSnapshot downloadSnapshot, CacheState cacheState, LicenseStatus licenseStatus, Z3.a_2 function0, Z3.a_2 function02, Z3.a_2 function03, int i) {
        this.this$0 = offlineEntry;
        this.$callbacks = downloadSnapshot;
        this.$item = cacheState;
        this.$status = licenseStatus;
        this.$onClick = function0;
        this.$onDismiss = function02;
        this.$onRetry = function03;
        this.$$changed = i;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        O.k_2 composerObj = (O.k_2) p1;
        ((Integer) p2).intValue();
        int it$iv;
        it$iv = this.$$changed | 1;
        OfflineCacheScreenKt.CacheItemCard(this.this$0, this.$callbacks, this.$item, this.$status, this.$onClick, this.$onDismiss, this.$onRetry, composerObj, O.u_2.d(it$iv));
        return M3.r_2.a;
    }
}
