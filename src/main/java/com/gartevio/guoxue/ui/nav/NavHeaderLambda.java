/*
 * Keeps the arguments of one PageArrowKt.PageArrow call and repeats it whenever e runs, with p0 as
 * the Composer and p1 unused.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavHeaderLambda implements Function2 {
    public final float $startPadding;
    public final boolean $expanded;
    /**
     * Despite its name, this is a plain float; it goes to PageArrow as the third argument, between
     * $expanded and $action.
     */
    public final float $paddingValues;
    public final androidx.compose.ui.Modifier $action;
    public final int $$changed;

    public NavHeaderLambda(float $startPadding, boolean $expanded, float $paddingValues, androidx.compose.ui.Modifier $action, int $$changed) {
        this.$startPadding = $startPadding;
        this.$expanded = $expanded;
        this.$paddingValues = $paddingValues;
        this.$action = $action;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        PageArrowKt.PageArrow(this.$startPadding, this.$expanded, this.$paddingValues, this.$action, composer, $changed);
        return Unit.INSTANCE;
    }
}
