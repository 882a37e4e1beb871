/*
 * Replays a MingshiVlogPlayerKt.VlogSideAction call with the stored kind, text, flag, click action and
 * an extra int.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionIconContent implements Function2 {
    public final int kind;
    public final String text;
    public final boolean flag;
    public final Function0 onClick;
    public final int changedBits;
    public final int value;

    /**
     * Order is kind, text, flag, onClick, changedBits, value.
     */
    public ActionIconContent(int i, String str, boolean z, Function0 function0, int i2, int i3) {
        this.kind = i;
        this.text = str;
        this.flag = z;
        this.onClick = function0;
        this.changedBits = i2;
        this.value = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.changedBits;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        String str = this.text;
        Function0 function0 = this.onClick;
        int i2 = this.value;
        // value is passed after the flag word rather than with the other stored values, and
        // changedBits reaches VlogSideAction with bit 0 set via updateChangedFlags.
        MingshiVlogPlayerKt.VlogSideAction(this.kind, str, this.flag, function0, composer, updateChangedFlags, i2);
        return Unit.INSTANCE;
    }
}
