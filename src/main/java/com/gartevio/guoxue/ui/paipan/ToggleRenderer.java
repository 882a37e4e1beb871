/*
 * Forwards checked, enabled and onToggle to BaziHepanHelper.hepanToggle.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ToggleRenderer implements Z3.p_2 {
    public final boolean checked;
    public final boolean enabled;
    public final Z3.a_2 onToggle;
    public final int changedFlags;

    public ToggleRenderer(boolean checked, boolean enabled, Z3.a_2 onToggle, int callerChanged) {
        this.checked = checked;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object e(Object it, Object changedIt) {
        O.k_2 $composer = (O.k_2) it;
        ((Integer) changedIt).intValue();
        // changedFlags with the lowest bit set, passed through O.u_2.d; the Integer passed to e
        // only has to pass its cast.
        int $changed = this.changedFlags | 1;
        int $dirty = O.u_2.d($changed);
        BaziHepanHelper.hepanToggle(this.checked, this.enabled, this.onToggle, $composer, $dirty);
        return M3.r_2.a;
    }
}
