/*
 * Repeats CsChatSheetKt.ChatMessageBubble for one CsMessage, with the captured DensityScale and
 * float, for each composer handed to e.
 */
package com.gartevio.guoxue.ui.components;

import com.gartevio.guoxue.data.CsMessage;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class TitleLambda implements Z3.p_2 {
    public final DensityScale $preview;
    /**
     * The CsMessage passed second to ChatMessageBubble.
     */
    public final CsMessage $padding;
    public final float $model;
    public final int $$changed;

    public TitleLambda(DensityScale densityScale, CsMessage csMessage, float f, int i02) {
        this.$preview = densityScale;
        this.$padding = csMessage;
        this.$model = f;
        this.$$changed = i02;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is only unboxed, which throws on null; $$changed gets bit 0 set.
        CsChatSheetKt.ChatMessageBubble(this.$preview, this.$padding, this.$model, composer, O.u_2.d(this.$$changed | 1));
        return M3.r_2.a;
    }
}
