/*
 * Holds the six strings, the content lambda and the footer for PersonInfoCard, and calls it again
 * with them each time e() receives a composer and an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PaipanStringInvoker implements Function2 {
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final Function3 content;
    public final String fifthText;
    public final String sixthText;
    public final Function2 footer;
    public final int changed;

    public PaipanStringInvoker(String firstText, String secondText, String thirdText, String fourthText, Function3 content, String fifthText, String sixthText, Function2 footer, int changed) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.content = content;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.footer = footer;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is always ORed into changed before updateChangedFlags, so a stored 0 goes in as 1; there is
        // no defaults argument for this call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PaipanComposablesKt.PersonInfoCard(this.firstText, this.secondText, this.thirdText, this.fourthText, this.content, this.fifthText, this.sixthText, this.footer, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
