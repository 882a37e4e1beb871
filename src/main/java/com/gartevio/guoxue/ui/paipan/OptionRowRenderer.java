/*
 * Forwards a title, a value, selected and enabled flags, and a click callback to
 * PaipanComponents.SelectableRow.
 */
package com.gartevio.guoxue.ui.paipan;

public final class OptionRowRenderer implements Z3.p_2 {
    public final String title;
    public final String value;
    public final boolean selected;
    public final boolean enabled;
    public final Z3.a_2 onClick;
    public final int changedFlags;
    /**
     * Passed to SelectableRow unchanged as its last argument, unlike changedFlags, which is
     * transformed first.
     */
    public final int defaultMask;

    public OptionRowRenderer(String title, String value, boolean selected, boolean enabled,
                             Z3.a_2 onClick, int changedFlags, int defaultMask) {
        this.title = title;
        this.value = value;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object e(Object it, Object changedIt) {
        O.k_2 $composer = (O.k_2) it;
        ((Integer) changedIt).intValue();
        // The local $default holds changedFlags, not defaultMask; with its lowest bit set it goes
        // through O.u_2.d and becomes the $changed argument.
        int $default = this.changedFlags;
        int changedOwn = $default | 1;
        int $changed = O.u_2.d(changedOwn);
        int defaultBits = this.defaultMask;
        PaipanComponents.SelectableRow(this.title, this.value, this.selected, this.enabled,
                this.onClick, $composer, $changed, defaultBits);
        return M3.r_2.a;
    }
}
