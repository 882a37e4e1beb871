/*
 * Holds every input of CsChatSheetKt.CsChatPanel and repeats that call for each composer passed to
 * e. The inputs match those of CsChatPage, minus the navigator and plus a trailing modifier.
 */
package com.gartevio.guoxue.ui.components;

import com.gartevio.guoxue.data.WecomGuideConfig;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class DialogLambda implements Z3.p_2 {
    public final DensityScale $preview;
    public final boolean $enabled;
    public final WecomGuideConfig $guide;
    public final List $messages;
    public final boolean $hasCard;
    public final boolean $loading;
    public final String $verifyQuestion;
    public final w.A_2 $listState;
    public final String $message;
    public final Z3.l_2 $onSend;
    public final boolean $gift;
    public final Z3.a_2 $line;
    public final Z3.a_2 $house;
    public final Z3.a_2 $clipboard;
    public final a0.h_2 $modifier;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Argument order is copied field by field into the call below. With four booleans, two Strings
     * and three Z3.a_2 in the list, a swap still compiles.
     */
    public DialogLambda(DensityScale densityScale, boolean z, WecomGuideConfig wecomGuideConfig, List list, boolean z2, boolean z3, String str, w.A_2 listState, String str2, Z3.l_2 function1, boolean z4, Z3.a_2 function0, Z3.a_2 function02, Z3.a_2 function03, a0.h_2 modifier, int i02, int i03) {
        this.$preview = densityScale;
        this.$enabled = z;
        this.$guide = wecomGuideConfig;
        this.$messages = list;
        this.$hasCard = z2;
        this.$loading = z3;
        this.$verifyQuestion = str;
        this.$listState = listState;
        this.$message = str2;
        this.$onSend = function1;
        this.$gift = z4;
        this.$line = function0;
        this.$house = function02;
        this.$clipboard = function03;
        this.$modifier = modifier;
        this.$$changed = i02;
        this.$$changed1 = i03;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // $$changed gains bit 0 before O.u_2.d, while $$changed1 is wrapped unchanged; for
        // example, 0 and 0 go out as d(1) and d(0).
        CsChatSheetKt.CsChatPanel(this.$preview, this.$enabled, this.$guide, this.$messages, this.$hasCard, this.$loading, this.$verifyQuestion, this.$listState, this.$message, this.$onSend, this.$gift, this.$line, this.$house, this.$clipboard, this.$modifier, composer, O.u_2.d(this.$$changed | 1), O.u_2.d(this.$$changed1));
        return M3.r_2.a;
    }
}
