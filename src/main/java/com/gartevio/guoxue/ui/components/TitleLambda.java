/*
 * Repeats CsChatSheetKt.ChatMessageBubble for one CsMessage, with the captured DensityScale and
 * float, for each composer handed to e.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.CsMessage;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class TitleLambda implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is only unboxed, which throws on null; $$changed gets bit 0 set.
        CsChatSheetKt.ChatMessageBubble(this.$preview, this.$padding, this.$model, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
