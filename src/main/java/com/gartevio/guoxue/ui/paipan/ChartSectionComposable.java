/*
 * Captures a header, a body, an index, two booleans and two no-argument callbacks and, when e
 * runs, renders them with BaziResultCardsKt.TriCard.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChartSectionComposable implements Function2 {
    public final PaipanUi.TriMode body;
    public final int changed;
    public final Function0 closeButton;
    public final boolean footerAction;
    public final PaipanUi.TriItem header;
    public final int index;
    public final Function0 onFirst;
    public final boolean trailingIcon;

    public ChartSectionComposable(PaipanUi.TriItem header, PaipanUi.TriMode body, int index, boolean z, boolean z2, Function0 onFirst, Function0 closeButton, int changed) {
        this.header = header;
        this.body = body;
        this.index = index;
        this.trailingIcon = z;
        this.footerAction = z2;
        this.onFirst = onFirst;
        this.closeButton = closeButton;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 of the stored flags is set and passed through updateChangedFlags; the second argument of e is
        // ignored, and the callbacks are passed on, not run here.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BaziResultCardsKt.TriCard(this.header, this.body, this.index, this.trailingIcon, this.footerAction, this.onFirst, this.closeButton, composer, $changed);
        return Unit.INSTANCE;
    }
}
