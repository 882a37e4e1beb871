/*
 * Re-invokes LearnComposables.LearnScreen with the captured catalog, two indices, navigation
 * actions and selection callback whenever Compose calls it with a Composer and an Integer.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LearnPanelLambda implements Function2 {
    public final NavActions navActions;
    public final Function1 onSelect;
    public final int firstIndex;
    public final int secondIndex;
    public final CourseCatalog catalog;
    public final int changed;

    public LearnPanelLambda(CourseCatalog courseCatalog, int firstIndex, int secondIndex, NavActions navActions, Function1 onSelect, int changed) {
        this.catalog = courseCatalog;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.navActions = navActions;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on, so a stored changed of 4 is passed to updateChangedFlags as 5.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LearnComposables.LearnScreen(this.catalog, this.firstIndex, this.secondIndex, this.navActions, this.onSelect, composer, updated);
        return Unit.INSTANCE;
    }
}
