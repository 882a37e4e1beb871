/*
 * Replays one of two composables that take flags, a composer, a NavActions and a string, in that
 * order. Kind 0 calls AddressText and any other kind calls ChartScreen. In both cases the stored
 * flags are ORed with 1 and passed through O.u_2.d first.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopTextRecomposer implements Function2 {
    // Selects which composable e() recomposes.
    public final int kind;
    public final String text;
    public final com.gartevio.guoxue.ui.nav.NavActions nav;
    public final int flags;

    /**
     * The constructor takes text, nav, flags, kind, while the called functions take flags first
     * and text last.
     */
    public ShopTextRecomposer(String str, com.gartevio.guoxue.ui.nav.NavActions navActions, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.nav = navActions;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String text = this.text;
                AddressScreensKt.AddressText(changed, composer, this.nav, text);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String text = this.text;
                com.gartevio.guoxue.ui.paipan.PaipanScreens.ChartScreen(changed, composer, this.nav, text);
                return Unit.INSTANCE;
            }
        }
    }
}
