/*
 * Holds a text, a boolean, a callback and changedFlags. When invoked it passes them to one of two
 * chip functions: kind 0 calls BaziCasesScreenKt.FilterChip and any other kind calls
 * StudyScreenKt.showSelectableChip.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.study.StudyScreenKt;

public final class PaipanTextAction implements Function2 {
    public final int kind;
    public final String text;
    public final boolean flag;
    public final Function0 onDone;
    public final int changedFlags;

    public PaipanTextAction(String text, boolean flag, Function0 onDone, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.flag = flag;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (this.kind) {
            case 0: {
                // Both branches set bit 0 of changedFlags, so 2 becomes 3 before O.u_2.d.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BaziCasesScreenKt.FilterChip(this.text, this.flag, this.onDone, composer, updated);
                return Unit.INSTANCE;
            }
            // Every kind except 0, including negative ones, takes this branch.
            default: {
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StudyScreenKt.showSelectableChip(this.text, this.flag, this.onDone, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
