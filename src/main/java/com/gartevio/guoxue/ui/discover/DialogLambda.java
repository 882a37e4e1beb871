/*
 * Renders one of three pieces that share a text, boolean and callback shape: 0 ModeTab, 1
 * WuxingCell, and anything else TabItem. The Integer argument is only unboxed, and flags gets bit
 * 0 forced on before O.u_2.d, so flags 4 becomes 5.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.paipan.BaziSizhuPickerKt;
import com.gartevio.guoxue.ui.ucenter.UcenterTabs;

public final class DialogLambda implements Z3.p_2 {
    // Selects which composable this instance renders
    public final int kind;
    public final String text;
    public final boolean flag;
    public final Z3.a_2 action;
    public final int flags;

    /**
     * Watch the order: flags is the fourth argument and kind the fifth.
     */
    public DialogLambda(String str, boolean z, Z3.a_2 function0, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.flag = z;
        this.action = function0;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int i = this.kind;
        // Held as Object and cast back to String in each branch.
        Object obj3 = this.text;
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                CourseListScreenPadKt.ModeTab((String) obj3, this.flag, this.action, composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 1:
                BaziSizhuPickerKt.WuxingCell((String) obj3, this.flag, this.action, composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            default:
                UcenterTabs.TabItem((String) obj3, this.flag, this.action, composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
        }
    }
}
