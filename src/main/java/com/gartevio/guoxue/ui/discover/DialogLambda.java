/*
 * Renders one of three pieces that share a text, boolean and callback shape: 0 ModeTab, 1
 * WuxingCell, and anything else TabItem. The Integer argument is only unboxed, and flags gets bit
 * 0 forced on before O.u_2.d, so flags 4 becomes 5.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.paipan.BaziSizhuPickerKt;
import com.gartevio.guoxue.ui.ucenter.UcenterTabs;

public final class DialogLambda implements Function2 {
    // Selects which composable this instance renders
    public final int kind;
    public final String text;
    public final boolean flag;
    public final Function0 action;
    public final int flags;

    /**
     * Watch the order: flags is the fourth argument and kind the fifth.
     */
    public DialogLambda(String str, boolean z, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.flag = z;
        this.action = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Held as Object and cast back to String in each branch.
        Object obj3 = this.text;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                CourseListScreenPadKt.ModeTab((String) obj3, this.flag, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                BaziSizhuPickerKt.WuxingCell((String) obj3, this.flag, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                UcenterTabs.TabItem((String) obj3, this.flag, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
