/*
 * Repeats CsChatSheetKt.ChatInputBar with the captured message, send callback, two flags, content
 * description and action whenever e is called with a composer.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class TextFieldLambda implements Function2 {
    public final DensityScale $preview;
    public final String $message;
    public final Function1 $onSend;
    public final boolean $enabled;
    public final boolean $default_weight;
    public final String $contentDescription;
    public final Function0 $action;
    public final int $$changed;

    public TextFieldLambda(DensityScale densityScale, String str, Function1 function1, boolean z, boolean z2, String str2, Function0 function0, int i02) {
        this.$preview = densityScale;
        this.$message = str;
        this.$onSend = function1;
        this.$enabled = z;
        this.$default_weight = z2;
        this.$contentDescription = str2;
        this.$action = function0;
        this.$$changed = i02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // $enabled and $default_weight share a type and are placed by position, so their order
        // here must match the constructor's. $$changed arrives with bit 0 set.
        CsChatSheetKt.ChatInputBar(this.$preview, this.$message, this.$onSend, this.$enabled, this.$default_weight, this.$contentDescription, this.$action, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
