/*
 * Captures a DensityScale theme, a title, a padding value and change flags, and on
 * invoke(composer, int) calls CsChatSheetKt.ChatNoticeText with them and the received Composer,
 * then returns Unit.
 */
package com.gartevio.guoxue.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedComposableWrapper implements Function2 {
    public final DensityScale theme;

    public final String title;

    public final float padding;

    public final int flags;

    public ThemedComposableWrapper(DensityScale theme, String title, float padding, int flags) {
        this.theme = theme;
        this.title = title;
        this.padding = padding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The mask ChatNoticeText gets comes from the flags captured at construction with bit 0
        // set and passed through updateChangedFlags, not from the second invoke argument; for
        // example, flags 2 becomes 3 before that call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        CsChatSheetKt.ChatNoticeText(theme, title, padding, composer, changed);
        return Unit.INSTANCE;
    }
}
