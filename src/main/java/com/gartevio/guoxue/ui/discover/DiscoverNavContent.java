/*
 * Both constructors store the same three values, and only their parameter order decides the kind.
 * (index, navigator, flags) gives kind 0, which renders PlayerToggleKt.LivePlayerScreen, while
 * (navigator, index, flags) gives kind 1, which renders BaziHepanHelper.PaipanScreen. Swapping the
 * first two arguments at a call site therefore switches screens without any type error.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;

public final class DiscoverNavContent implements Function2 {
    public final int $kind;
    public final NavActions navigator;
    public final int index;
    public final int flags;

    public DiscoverNavContent(int i, NavActions navActions, int i2) {
        this.$kind = 0;
        this.index = i;
        this.navigator = navActions;
        this.flags = i2;
    }

    public DiscoverNavContent(NavActions navActions, int i, int i2) {
        this.$kind = 1;
        this.navigator = navActions;
        this.index = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        int kind = this.$kind;
        Composer c = (Composer) obj1;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int i = this.flags;
                int i2 = this.index;
                int changed = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // Both targets take the index first, then the adjusted flags, then the O.k_2, with
                // the navigator last.
                PlayerToggleKt.LivePlayerScreen(i2, changed, c, this.navigator);
                return Unit.INSTANCE;
            default:
                int i3 = this.flags;
                int i4 = this.index;
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                BaziHepanHelper.PaipanScreen(i4, changed2, c, this.navigator);
                return Unit.INSTANCE;
        }
    }
}
