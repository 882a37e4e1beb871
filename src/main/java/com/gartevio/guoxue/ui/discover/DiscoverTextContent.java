/*
 * Replays one DiscoverComponents.LabelText call with a stored index, size and label when invoked.
 * $flags gets bit 0 set and passes through O.u_2.d, while $extra is forwarded unchanged after the
 * O.k_2 argument.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverTextContent implements Z3.p_2 {
    public final int $index;
    public final float $size;
    public final String $label;
    public final int $flags;
    public final int $extra;

    public DiscoverTextContent(int i, float f, String str, int i2, int i3) {
        this.$index = i;
        this.$size = f;
        this.$label = str;
        this.$flags = i2;
        this.$extra = i3;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 c = (O.k_2) obj;
        ((Integer) obj2).intValue();
        int changed = O.u_2.d(this.$flags | 1);
        DiscoverComponents.LabelText(this.$index, this.$size, this.$label, c, changed, this.$extra);
        return M3.r_2.a;
    }
}
