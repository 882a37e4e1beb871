/*
 * Forwards a label, an index, an enabled flag and a click callback to ArchivePickerKt.FilterChip.
 */
package com.gartevio.guoxue.ui.paipan;

public final class TitledActionRenderer implements Z3.p_2 {
    public final String label;
    public final int index;
    public final boolean enabled;
    public final Z3.a_2 onClick;
    public final int changedFlags;

    /**
     * Unlike several of the other renderers here, this constructor takes the flags last.
     */
    public TitledActionRenderer(String label, int index, boolean enabled,
                                Z3.a_2 onClick, int changedFlags) {
        this.label = label;
        this.index = index;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object composer, Object changed) {
        O.k_2 $composer = (O.k_2) composer;
        ((Integer) changed).intValue();
        int $changed = this.changedFlags | 1;
        // The flags get their lowest bit set and go through O.u_2.d; the incoming Integer argument
        // only has to pass its cast.
        int $dirty = O.u_2.d($changed);
        ArchivePickerKt.FilterChip(this.index, $dirty, $composer, this.onClick, this.label, this.enabled);
        return M3.r_2.a;
    }
}
