/*
 * Holds the six strings, the content lambda and the footer for PersonInfoCard, and calls it again
 * with them each time e() receives a composer and an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanStringInvoker implements Z3.p_2 {
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final Z3.q_2 content;
    public final String fifthText;
    public final String sixthText;
    public final W.a_2 footer;
    public final int changed;

    public PaipanStringInvoker(String firstText, String secondText, String thirdText, String fourthText, Z3.q_2 content, String fifthText, String sixthText, W.a_2 footer, int changed) {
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
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is always ORed into changed before O.u_2.d, so a stored 0 goes in as 1; there is
        // no defaults argument for this call.
        int updatedFlags = O.u_2.d(this.changed | 1);
        PaipanComposablesKt.PersonInfoCard(this.firstText, this.secondText, this.thirdText, this.fourthText, this.content, this.fifthText, this.sixthText, this.footer, composer, updatedFlags);
        return M3.r_2.a;
    }
}
