/*
 * Replays PaipanWidgetsKt.LabelText with a captured title, three booleans and both masks when
 * Compose invokes it with a Composer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaipanPanelContent implements Function2 {
    public final int $$changed;
    /**
     * Passed to LabelText as is, unlike $$changed, which gets its lowest bit set first.
     */
    public final int $$default;
    public final boolean $flag;
    public final boolean $num;
    public final boolean $text;
    public final String $title;

    public PaipanPanelContent(String str, boolean z, boolean z2, boolean z3, int i, int i2) {
        this.$title = str;
        this.$flag = z;
        this.$num = z2;
        this.$text = z3;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The boolean order $flag, $num, $text follows the constructor order and must stay aligned
        // with LabelText's parameters.
        PaipanWidgetsKt.LabelText(this.$title, this.$flag, this.$num, this.$text, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
