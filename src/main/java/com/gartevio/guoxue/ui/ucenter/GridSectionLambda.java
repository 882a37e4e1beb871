/*
 * Keeps two lists, an Integer, a NavActions and a Z3.l_2 handler. On each e call it passes them to
 * WrongBookUi.showChipRow with the composer and flags derived from $$changed.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class GridSectionLambda implements Function2 {
    public final List $title;
    /**
     * The Integer is boxed and may be null; it is forwarded as is, with no unboxing here.
     */
    public final Integer $description;
    public final List $targetId;
    public final NavActions $link;
    public final Function1 $onDateSelected;
    public final int $$changed;

    public GridSectionLambda(List title, Integer description, List targetId, NavActions link, Function1 onDateSelected, int changed) {
        this.$title = title;
        this.$description = description;
        this.$targetId = targetId;
        this.$link = link;
        this.$onDateSelected = onDateSelected;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).intValue();
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WrongBookUi.showChipRow(this.$title, this.$description, this.$targetId, this.$link, this.$onDateSelected, composerState, updatedFlags);
        return Unit.INSTANCE;
    }
}
