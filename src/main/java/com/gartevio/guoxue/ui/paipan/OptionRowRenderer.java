/*
 * Forwards a title, a value, selected and enabled flags, and a click callback to
 * PaipanComponents.SelectableRow.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionRowRenderer implements Function2 {
    public final String title;
    public final String value;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    /**
     * Passed to SelectableRow unchanged as its last argument, unlike changedFlags, which is
     * transformed first.
     */
    public final int defaultMask;

    public OptionRowRenderer(String title, String value, boolean selected, boolean enabled,
                             Function0 onClick, int changedFlags, int defaultMask) {
        this.title = title;
        this.value = value;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object it, Object changedIt) {
        Composer $composer = (Composer) it;
        ((Integer) changedIt).intValue();
        // The local $default holds changedFlags, not defaultMask; with its lowest bit set it goes
        // through updateChangedFlags and becomes the $changed argument.
        int $default = this.changedFlags;
        int changedOwn = $default | 1;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedOwn);
        int defaultBits = this.defaultMask;
        PaipanComponents.SelectableRow(this.title, this.value, this.selected, this.enabled,
                this.onClick, $composer, $changed, defaultBits);
        return Unit.INSTANCE;
    }
}
