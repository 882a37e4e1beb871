/*
 * Calls DiscoverContentKt.showPublicLives with the captured NavActions, list and two ints when
 * given a Composer, and returns Unit. changed is the changed mask. It gets its lowest bit set and goes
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
    public final NavActions nav;
    public final List list;
    public final int columns;
    public final int chip;
    public final int changed;

    public DiscoverNavItemsLambda(NavActions nav, List list, int columns, int chip, int changed) {
        this.nav = nav;
        this.list = list;
        this.columns = columns;
        this.chip = chip;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        DiscoverContentKtKt.showPublicLives(this.nav, this.list, this.columns, this.chip, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
