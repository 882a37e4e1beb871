/*
 * Replays one of two composables, depending on which constructor built the object. Kind 0 draws
 * ShelfPanel.ShelfItemCard for a LiveShelfItem, and kind 1 draws PaipanScreenKt.PillarRow for a
 * string and a BaziContent. Fields are typed Object or Function and cast back in invoke, so each
 * field's meaning depends on kind rather than on its name.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.LiveShelfItem;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveModeAction implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final int flags;
    public final Object data;
    public final Object callback;
    public final Object action;
    public final Function listener;

    /**
     * Sets kind 0. callback holds a w0.a_2, and action and listener both hold Function0 values.
     */
    public LiveModeAction(LiveShelfItem data, boolean enabled, w0.a_2 callback, Function0 action, Function0 listener, int flags) {
        kind = 0;
        this.data = data;
        this.enabled = enabled;
        this.callback = callback;
        this.action = action;
        this.listener = listener;
        this.flags = flags;
    }

    /**
     * Sets kind 1. callback holds the BaziContent, action holds the List and listener a Function1,
     * so the field names do not describe these values.
     */
    public LiveModeAction(String data, BaziContent callback, boolean enabled, List action, Function1 listener, int flags) {
        kind = 1;
        this.data = data;
        this.callback = callback;
        this.enabled = enabled;
        this.action = action;
        this.listener = listener;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // kind is set only by the constructors, so the casts in each branch match the stored
        // types. In both branches the Integer argument is only cast, and the mask comes from flags
        // with its lowest bit set.
        switch (kind) {
            case 0 -> {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 action = (Function0) this.action;
                Function0 listener = (Function0) this.listener;
                ShelfPanel.ShelfItemCard((LiveShelfItem) data, enabled, (w0.a_2) callback, action, listener, composer, changed);
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.gartevio.guoxue.ui.paipan.PaipanScreenKt.PillarRow((String) data, (BaziContent) callback, enabled, (List) action, (Function1) listener, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
