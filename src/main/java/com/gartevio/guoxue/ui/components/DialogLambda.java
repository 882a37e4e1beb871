/*
 * Holds every input of CsChatSheetKt.CsChatPanel and repeats that call for each composer passed to
 * e. The inputs match those of CsChatPage, minus the navigator and plus a trailing modifier.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyListState;

import com.gartevio.guoxue.data.WecomGuideConfig;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class DialogLambda implements Function2 {
    public final DensityScale $preview;
    public final boolean $enabled;
    public final WecomGuideConfig $guide;
    public final List $messages;
    public final boolean $hasCard;
    public final boolean $loading;
    public final String $verifyQuestion;
    public final LazyListState $listState;
    public final String $message;
    public final Function1 $onSend;
    public final boolean $gift;
    public final Function0 $line;
    public final Function0 $house;
    public final Function0 $clipboard;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Argument order is copied field by field into the call below. With four booleans, two Strings
     * and three Function0 in the list, a swap still compiles.
     */
    public DialogLambda(DensityScale densityScale, boolean z, WecomGuideConfig wecomGuideConfig, List list, boolean z2, boolean z3, String str, LazyListState listState, String str2, Function1 function1, boolean z4, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, int i02, int i03) {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // $$changed gains bit 0 before updateChangedFlags, while $$changed1 is wrapped unchanged; for
        // example, 0 and 0 go out as updateChangedFlags(1) and updateChangedFlags(0).
        CsChatSheetKt.CsChatPanel(this.$preview, this.$enabled, this.$guide, this.$messages, this.$hasCard, this.$loading, this.$verifyQuestion, this.$listState, this.$message, this.$onSend, this.$gift, this.$line, this.$house, this.$clipboard, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
