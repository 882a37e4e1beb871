/*
 * Calls BaziHepanHelper.showPillarSlot with a slot, its index, an enabled flag, two callbacks and
 * an androidx.compose.ui.Modifier handler. This is the same call PaipanPanelRenderer makes for kind 0, but here the
 * fields are typed and need no casts.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziHepanSlot;

public final class DataRenderer implements Function2 {
    public final BaziHepanSlot data;
    public final int index;
    public final boolean enabled;
    public final Function0 onClickAction;
    public final Function0 onConfirm;
    public final androidx.compose.ui.Modifier handler;
    public final int changedFlags;

    /**
     * onClickAction and onConfirm have the same type, so their order in this constructor alone
     * decides which one reaches each position of showPillarSlot.
     */
    public DataRenderer(BaziHepanSlot data, int index, boolean enabled, Function0 onClickAction,
                        Function0 onConfirm, androidx.compose.ui.Modifier handler, int callerChanged) {
        this.data = data;
        this.index = index;
        this.enabled = enabled;
        this.onClickAction = onClickAction;
        this.onConfirm = onConfirm;
        this.handler = handler;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object invoke(Object it, Object changedIt) {
        Composer $composer = (Composer) it;
        ((Integer) changedIt).intValue();
        // As in the other renderers, only changedFlags feeds the flags, with its lowest bit forced
        // on.
        int $changed = this.changedFlags | 1;
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
        BaziHepanHelper.showPillarSlot(this.data, this.index, this.enabled, this.onClickAction,
                this.onConfirm, this.handler, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
