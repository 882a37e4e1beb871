/*
 * Draws either the chat input divider or the unavailable teacher page; both take only the captured
 * DensityScale and the composer.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class IconLambda implements Function2 {
    // 0 shows the chat input divider, 1 the unavailable teacher page
    public final int $type;
    public final DensityScale $preview;
    public final int $$changed;

    /**
     * The third int sets $type and the second sets $$changed.
     */
    public IconLambda(DensityScale densityScale, int i02, int i03) {
        this.$type = i03;
        this.$preview = densityScale;
        this.$$changed = i02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i02 = this.$type;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i02) {
            case 0:
                CsChatSheetKt.ChatInputDivider(this.$preview, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Every $type except 0 reaches this page.
            default:
                DiscoverCardsKt.UnavailableTeacherPage(this.$preview, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
