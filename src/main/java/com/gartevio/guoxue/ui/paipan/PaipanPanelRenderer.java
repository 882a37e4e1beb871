/*
 * Holds the arguments for one of two composables and calls the matching one from e. The
 * constructor used fixes kind: the BaziHepanSlot form sets 0 and leads to
 * BaziHepanHelper.showPillarSlot, the String form sets 1 and leads to ChoiceSheet.show. The fields
 * are typed Object so that both argument sets fit in the same slots, and e casts them back
 * according to kind.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziHepanSlot;
import java.util.List;

public final class PaipanPanelRenderer implements Function2 {
    /**
     * Only the constructors set kind, so it is always 0 or 1 and always matches the types stored
     * in data, secondary, tertiary and handler.
     */
    public final int kind;
    public final Object data;
    public final int position;
    public final boolean enabled;
    public final Object secondary;
    public final Object tertiary;
    public final Object handler;
    public final int changedFlags;

    public PaipanPanelRenderer(BaziHepanSlot data, int position, boolean enabled,
                               Function0 secondary, Function0 tertiary, androidx.compose.ui.Modifier handler, int changedFlags) {
        // In this form secondary and tertiary are Z3.a_2 callbacks and handler is an androidx.compose.ui.Modifier.
        this.kind = 0;
        this.data = data;
        this.position = position;
        this.enabled = enabled;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    public PaipanPanelRenderer(String data, List secondary, List tertiary,
                               int position, boolean enabled, Function1 handler,
                               int changedFlags) {
        // In this form secondary and tertiary are lists and handler is a Z3.l_2; position and
        // enabled use the same fields as the other form.
        this.kind = 1;
        this.data = data;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.position = position;
        this.enabled = enabled;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object it, Object changedIt) {
        switch (this.kind) {
            case 0: {
                Composer $composer = (Composer) it;
                ((Integer) changedIt).intValue();
                int $changed = this.changedFlags | 1;
                int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                BaziHepanHelper.showPillarSlot((BaziHepanSlot) this.data, this.position,
                        this.enabled, (Function0) this.secondary, (Function0) this.tertiary,
                        (androidx.compose.ui.Modifier) this.handler, $composer, $dirty);
                return Unit.INSTANCE;
            }
            // Reached only for kind 1, because the constructors never set kind to anything other
            // than 0 or 1.
            default: {
                Composer $composer = (Composer) it;
                ((Integer) changedIt).intValue();
                int $changed = this.changedFlags | 1;
                int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
                ChoiceSheet.show((String) this.data, (List) this.secondary,
                        (List) this.tertiary, this.position, this.enabled,
                        (Function1) this.handler, $composer, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
