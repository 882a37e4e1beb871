/*
 * Function2 callback that, when called with a Composer and an Integer, draws ShareContent with the
 * captured title, text, color and click handler. The constructor takes flags, color, handler,
 * title, text, while ShareContent gets title, text, color, handler, the Composer, then the flags
 * with bit 0 set.
 */
package com.gartevio.guoxue.share;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShareTextAction implements Function2 {
    public final String $title;
    public final String $text;
    public final long $color;
    public final Function0<Unit> $onClick;
    public final int $$changed;

    public ShareTextAction(int i, long j, Function0 function0, String str, String str2) {
        this.$title = str;
        this.$text = str2;
        this.$color = j;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ShareKt.ShareContent(this.$title, this.$text, this.$color, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
