/*
 * Renders one text-only composable from the stored String, chosen by state: 0 gives
 * MingshiTabScreenKt.SectionTitle, 1 TagLabel, 2 CenteredTitle, 3 MessageText, and anything else
 * OptionDropdownKt.SectionTitle. Every branch passes flags | 1 through updateChangedFlags and returns
 * Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextActionDispatcher implements Function2 {
    public final int state;
    public final String text;
    public final int flags;

    /**
     * The third argument is the selector and the second is flags, the reverse of the field order.
     */
    public TextActionDispatcher(String str, int i, int i2) {
        this.state = i2;
        this.text = str;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                MingshiTabScreenKt.SectionTitle(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                DiscoverContentKt.TagLabel(this.text, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.paipan.PaipanComposablesKt.CenteredTitle(this.text, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.paipan.ClassicsReadScreenKt.MessageText(this.text, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Two different SectionTitle functions are reached: state 0 calls the one in
            // MingshiTabScreenKt, and every unmatched state calls the one in OptionDropdownKt.
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.study.OptionDropdownKtKt.SectionTitle(this.text, composer5, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
