/*
 * Calls DiscoverContentKt.showPublicLives with the captured NavActions, list and two ints when
 * given a Composer, and returns Unit. f$4 is the changed mask. It gets its lowest bit set and goes
 * through updateChangedFlags, while the second argument is only unboxed and ignored.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiscoverNavItemsLambda implements Function2 {
    public final NavActions f$0;
    public final List f$1;
    public final int f$2;
    public final int f$3;
    public final int f$4;

    public DiscoverNavItemsLambda(NavActions navActions, List list, int i, int i2, int i3) {
        this.f$0 = navActions;
        this.f$1 = list;
        this.f$2 = i;
        this.f$3 = i2;
        this.f$4 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int $dirty = this.f$4;
        DiscoverContentKtKt.showPublicLives(this.f$0, this.f$1, this.f$2, this.f$3, $composer, RecomposeScopeImplKt.updateChangedFlags($dirty | 1));
        return Unit.INSTANCE;
    }
}
