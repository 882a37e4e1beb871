/*
 * Re-runs CacheItemCard each time e() receives a composer. It passes the entry, snapshot, cache
 * state, license status and three callbacks captured at construction. The stored $$changed gets
 * its low bit set with | 1, then goes through updateChangedFlags as the card's last argument.
 */
package com.gartevio.guoxue.offline;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeUpdateLambda implements Function2 {
    public final Function0 $onClick;
    public final Function0 $onDismiss;
    public final Function0 $onRetry;
    public final int $$changed;
    /**
     * Despite its name, this holds the DownloadSnapshot passed second to the constructor, and it
     * is handed to CacheItemCard in the same position.
     */
    public final DlSnapshot $callbacks;
    public final CacheState $item;
    public final LicenseStatus $status;
    public final OfflineEntry this$0;

    public ComposeUpdateLambda(OfflineEntry offlineEntry, DlSnapshot downloadSnapshot, CacheState cacheState, LicenseStatus licenseStatus, Function0 function0, Function0 function02, Function0 function03, int i) {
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
    public final Object invoke(Object p1, Object p2) {
        Composer composerObj = (Composer) p1;
        ((Integer) p2).intValue();
        int it$iv;
        it$iv = this.$$changed | 1;
        OfflineCacheScreenKt.CacheItemCard(this.this$0, this.$callbacks, this.$item, this.$status, this.$onClick, this.$onDismiss, this.$onRetry, composerObj, RecomposeScopeImplKt.updateChangedFlags(it$iv));
        return Unit.INSTANCE;
    }
}
