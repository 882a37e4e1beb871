/*
 * Replays one of three text-plus-callback composables when invoked with a Composer: kind 0 draws
 * LiveRoomKt.ShareButton, kind 1 draws ArchivePickerKt.ActionRow, and any other kind draws
 * PlayerComposablesKt.ClickableChip. All three receive the same captured text and callback, so one
 * class serves several buttons.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.ui.paipan.ArchivePickerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveDispatchAction implements Function2 {
    public final int kind;
    public final String text;
    public final Function0 callback;
    public final int flags;

    /**
     * Argument order is flags, kind, callback, text, which differs from the field order. Swapping
     * flags and kind still compiles but selects the wrong composable.
     */
    public LiveDispatchAction(int flags, int kind, Function0 callback, String text) {
        this.kind = kind;
        this.text = text;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        Integer integer = (Integer) o1;
        switch (kind) {
            case 0 -> {
                integer.getClass();
                // Each branch sets the lowest bit of the stored flags and passes it through
                // updateChangedFlags, while the Integer argument only gets cast.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LiveRoomKt.ShareButton(text, callback, composer, changed);
                return Unit.INSTANCE;
            }
            case 1 -> {
                integer.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArchivePickerKt.ActionRow(text, callback, composer, changed);
                return Unit.INSTANCE;
            }
            default -> {
                integer.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.gartevio.guoxue.ui.player.PlayerComposablesKt.ClickableChip(text, callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
