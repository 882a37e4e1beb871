/*
 * Captures the fifteen inputs of CsChatSheetKt.CsChatPage and repeats that call for each composer
 * given to e. The inputs include the navigator, guide config, message list, list state, draft
 * message, send callback and three actions.
 */
package com.gartevio.guoxue.ui.components;

import com.gartevio.guoxue.data.WecomGuideConfig;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class FormLambda implements Z3.p_2 {
    public final NavActions $navigator;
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
    public final int $$changed;
    public final int $$changed1;

    /**
     * Parameters map one-to-one onto fields in declaration order.
     */
    public FormLambda(NavActions navActions, DensityScale densityScale, boolean z, WecomGuideConfig wecomGuideConfig, List list, boolean z2, boolean z3, String str, w.A_2 listState, String str2, Z3.l_2 function1, boolean z4, Z3.a_2 function0, Z3.a_2 function02, Z3.a_2 function03, int i02, int i03) {
        this.$navigator = navActions;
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
        this.$$changed = i02;
        this.$$changed1 = i03;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // Only $$changed gets bit 0 set; $$changed1 goes through O.u_2.d as is, so stored values 4
        // and 2 go out as d(5) and d(2). Neighbouring parameters share types (four booleans, two
        // Strings, three Z3.a_2), so any reordering must be mirrored in both the constructor and
        // this call.
        CsChatSheetKt.CsChatPage(this.$navigator, this.$preview, this.$enabled, this.$guide, this.$messages, this.$hasCard, this.$loading, this.$verifyQuestion, this.$listState, this.$message, this.$onSend, this.$gift, this.$line, this.$house, this.$clipboard, composer, O.u_2.d(this.$$changed | 1), O.u_2.d(this.$$changed1));
        return M3.r_2.a;
    }
}
