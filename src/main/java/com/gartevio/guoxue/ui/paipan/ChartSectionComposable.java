/*
 * Captures a header, a body, an index, two booleans and two no-argument callbacks and, when e
 * runs, renders them with BaziResultCardsKt.TriCard.
 */
package com.gartevio.guoxue.ui.paipan;

public final class ChartSectionComposable implements Z3.p_2 {
    public final PaipanUi.Body body;
    public final int changed;
    public final Z3.a_2 closeButton;
    public final boolean footerAction;
    public final PaipanUi.Header header;
    public final int index;
    public final Z3.a_2 onFirst;
    public final boolean trailingIcon;

    public ChartSectionComposable(PaipanUi.Header header, PaipanUi.Body body, int index, boolean z, boolean z2, Z3.a_2 onFirst, Z3.a_2 closeButton, int changed) {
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
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        // Bit 0 of the stored flags is set and passed through O.u_2.d; the second argument of e is
        // ignored, and the callbacks are passed on, not run here.
        int $changed = O.u_2.d(this.changed | 1);
        BaziResultCardsKt.TriCard(this.header, this.body, this.index, this.trailingIcon, this.footerAction, this.onFirst, this.closeButton, composer, $changed);
        return M3.r_2.a;
    }
}
