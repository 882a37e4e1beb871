/*
 * Replays one DiscoverComponents.LabelText call with a stored index, size and label when invoked.
 * $flags gets bit 0 set and passes through O.u_2.d, while $extra is forwarded unchanged after the
 * O.k_2 argument.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiscoverTextContent implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        DiscoverComponents.LabelText(this.$index, this.$size, this.$label, c, changed, this.$extra);
        return Unit.INSTANCE;
    }
}
