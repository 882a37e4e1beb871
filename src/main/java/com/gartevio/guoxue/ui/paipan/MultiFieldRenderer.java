/*
 * Forwards two BaziHepanSlot values, four labels and four Z3.l_2 callbacks to
 * BaziHepanHelper.HepanNoteScreen.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziHepanSlot;

public final class MultiFieldRenderer implements Function2 {
    public final BaziHepanSlot first;
    public final BaziHepanSlot second;
    public final String label1;
    public final String label2;
    public final String label3;
    public final String label4;
    public final Function1 onChange1;
    public final Function1 onChange2;
    public final Function1 onChange3;
    public final Function1 onChange4;
    public final int changedFlags;

    /**
     * The four labels are all String and the four callbacks are all Z3.l_2, so a swapped argument
     * still compiles. Each one reaches HepanNoteScreen in the position given by its number, label1
     * first and onChange4 last. first and second also share a type and keep their order.
     */
    public MultiFieldRenderer(BaziHepanSlot first, BaziHepanSlot second, String label1,
                              String label2, String label3, String label4,
                              Function1 onChange1, Function1 onChange2,
                              Function1 onChange3, Function1 onChange4, int callerChanged) {
        this.first = first;
        this.second = second;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.onChange1 = onChange1;
        this.onChange2 = onChange2;
        this.onChange3 = onChange3;
        this.onChange4 = onChange4;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object invoke(Object it, Object changedIt) {
        Composer $composer = (Composer) it;
        ((Integer) changedIt).intValue();
        // The flags are changedFlags with the lowest bit set, passed through O.u_2.d; the Integer
        // argument only has to pass its cast.
        int $changed = this.changedFlags | 1;
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
        BaziHepanHelper.HepanNoteScreen(this.first, this.second, this.label1, this.label2,
                this.label3, this.label4,
                this.onChange1, this.onChange2, this.onChange3, this.onChange4,
                $composer, $dirty);
        return Unit.INSTANCE;
    }
}
