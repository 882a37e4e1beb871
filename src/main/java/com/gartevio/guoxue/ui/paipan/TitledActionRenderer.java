/*
 * Forwards a label, an index, an enabled flag and a click callback to ArchivePickerKt.FilterChip.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledActionRenderer implements Function2 {
    public final String label;
    public final int index;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * Unlike several of the other renderers here, this constructor takes the flags last.
     */
    public TitledActionRenderer(String label, int index, boolean enabled,
                                Function0 onClick, int changedFlags) {
        this.label = label;
        this.index = index;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Integer) changed).intValue();
        int $changed = this.changedFlags | 1;
        // The flags get their lowest bit set and go through updateChangedFlags; the incoming Integer argument
        // only has to pass its cast.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
        ArchivePickerKt.FilterChip(this.label, this.index, this.enabled, this.onClick, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
