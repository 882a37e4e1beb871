/*
 * Replays a title, a boolean and a callback into one of two renderers with identical arguments.
 * Kind 0 calls DiscoverComponents.SelectableTitle and any other kind calls
 * ShelfPanel.ShelfSectionTab. The Integer argument is unboxed before the switch and never used.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.live.ShelfPanel;

public final class DiscoverToggleContent implements Function2 {
    public final int $kind;
    public final String title;
    public final boolean enabled;
    public final Function0 callback;
    public final int flags;

    /**
     * The fourth argument becomes flags and the fifth the kind, so swapping them changes which
     * renderer runs.
     */
    public DiscoverToggleContent(String str, boolean z, Function0 function0, int i, int i2) {
        this.$kind = i2;
        this.title = str;
        this.enabled = z;
        this.callback = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$kind;
        Composer c = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DiscoverComponents.SelectableTitle(this.title, this.enabled, this.callback, c, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ShelfPanel.ShelfSectionTab(this.title, this.enabled, this.callback, c, changed2);
                return Unit.INSTANCE;
        }
    }
}
