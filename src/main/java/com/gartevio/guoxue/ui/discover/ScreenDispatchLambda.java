/*
 * Renders one of four single-text pieces chosen by kind: 0 showEmptyHint, 1 PageTitle, 2
 * SectionTitle, and anything else SectionLabel. Each gets the stored text and the index with bit 0
 * forced on through O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.GxNavHost;
import com.gartevio.guoxue.ui.paipan.CaseFilterPanel;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;

public final class ScreenDispatchLambda implements Function2 {
    // Selects which composable this instance renders
    public final int kind;
    public final int index;
    public final String text;

    /**
     * The kind comes last, after the text and the int that becomes the O.u_2.d argument.
     */
    public ScreenDispatchLambda(String str, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = this.index;
        Object obj3 = this.text;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                DiscoverContentKt.showEmptyHint((String) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                GxNavHost.PageTitle((String) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                CaseFilterPanel.SectionTitle((String) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                PaipanScreen.SectionLabel((String) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
