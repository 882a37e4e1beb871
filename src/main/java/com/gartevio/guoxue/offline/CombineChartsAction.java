/*
 * Holds the captured values for one of two no-argument actions and runs the one chosen by state
 * when a() is called. The offline constructor sets state 0 and stores a selection, target, item,
 * scope, meta and context in the shared fields. In that mode, a() clears the pending download and
 * hands a PlayerControlActions in mode 0 to OfflineStarter.start. The other constructor sets state
 * 1 and stores five O.p0_2 holders plus a context. In that mode, a() reads both chart slots and
 * builds RecordHepanCoroutine only when both have content.
 */
package com.gartevio.guoxue.offline;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.gartevio.guoxue.data.BaziHepanSlot;
import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;
import com.gartevio.guoxue.ui.paipan.RecordHepanCoroutine;

public final class CombineChartsAction implements Function0 {
    // Selects which of the two actions a() runs.
    public final int state;
    public final Context $context;
    /**
     * In mode 0 this holds the CacheItem whose id is read in a(); in mode 1 it is the O.p0_2
     * holder set to TRUE before the combine starts.
     */
    public final Object $loading$delegate;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final Object $slot1$delegate;
    public final Object $slot2$delegate;
    public final Object $result$delegate;

    public CombineChartsAction(MutableState $slot1$delegate, MutableState $slot2$delegate, Context $context, MutableState $loading$delegate, kotlinx.coroutines.CoroutineScope $scope, MutableState $result$delegate) {
        this.state = 1;
        this.$slot1$delegate = $slot1$delegate;
        this.$slot2$delegate = $slot2$delegate;
        this.$context = $context;
        this.$loading$delegate = $loading$delegate;
        this.$scope = $scope;
        this.$result$delegate = $result$delegate;
    }

    /**
     * The field mapping differs from mode 1: slot1 holds the selection, slot2 the target, loading
     * the item and result the meta, so the casts in case 0 depend on this order.
     */
    public CombineChartsAction(OfflineSelectionState selection, CacheTarget target, CacheItem item, kotlinx.coroutines.CoroutineScope scope, OfflineEngine.OfflineMeta meta, Context context) {
        this.state = 0;
        this.$slot1$delegate = selection;
        this.$slot2$delegate = target;
        this.$loading$delegate = item;
        this.$scope = scope;
        this.$result$delegate = meta;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0:
                {
                    OfflineSelectionState selection = (OfflineSelectionState) this.$slot1$delegate;
                    // The pending download is cleared before the start is handed on, so the
                    // selection no longer holds it once OfflineStarter.start runs.
                    selection.setPendingDownload(null);
                    String id = ((CacheItem) this.$loading$delegate).getId();
                    // PlayerControlActions mode 0 later builds a StartOneCoroutine from this
                    // target, id, meta and context, so the argument order must match its generic
                    // constructor.
                    OfflineStarter.start(selection, new PlayerControlActions(this.$scope, (CacheTarget) this.$slot2$delegate, id, (OfflineEngine.OfflineMeta) this.$result$delegate, this.$context, 0));
                    return Unit.INSTANCE;
                }
            default:
                {
                    BaziHepanSlot s1 = (BaziHepanSlot) ((MutableState) this.$slot1$delegate).getValue();
                    BaziHepanSlot s2 = (BaziHepanSlot) ((MutableState) this.$slot2$delegate).getValue();
                    Object content1 = s1 != null ? s1.getContent() : null;
                    // Both slots must be non-null with non-null content; for example, s1 with
                    // content and s2 null shows the toast and starts nothing.
                    if (content1 == null || (s2 != null ? s2.getContent() : null) == null) {
                        BaziHepanHelper.showToast(this.$context, "两盘都排出来才能合");
                    } else {
                        ((MutableState) this.$loading$delegate).setValue(Boolean.TRUE);
                        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RecordHepanCoroutine(s1, s2, (MutableState) this.$result$delegate, null));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
