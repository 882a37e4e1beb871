/*
 * Replays one of four parameterless composables chosen by caseIndex, each receiving only a changed
 * value and the Composer. Index 0 draws vipBadge, 1 HepanDisclaimerBar and 2 PlaceholderCard. Any
 * other value, negatives included, falls through to UpdateDialog.
 */
package com.gartevio.guoxue.expiry;


import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;
import com.gartevio.guoxue.ui.ucenter.UCenterScreenKt;
import com.gartevio.guoxue.update.UpdateDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogComposable implements Function2 {
    public final int caseIndex;
    /**
     * Fixed at construction. Every case passes it with bit 0 set through u_2.d, so 2 becomes 3.
     */
    public final int $$changed;

    public DialogComposable(int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (caseIndex) {
            case 0:
                ExpiryRemindGateKt.vipBadge(u_2.d(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                BaziHepanHelper.HepanDisclaimerBar(u_2.d(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            case 2:
                UCenterScreenKt.PlaceholderCard(u_2.d(this.$$changed | 1), composer);
                return Unit.INSTANCE;
            default:
                UpdateDialogKt.UpdateDialog(u_2.d(this.$$changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
