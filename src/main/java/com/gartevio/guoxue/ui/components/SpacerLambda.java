/*
 * Calls one of two CsChatSheetKt chat functions with the same navigator and open-full-chat
 * callback, choosing between them by $type.
 */
package com.gartevio.guoxue.ui.components;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class SpacerLambda implements Z3.p_2 {
    // 0 shows the chat gate, 1 the chat sheet
    public final int $type;
    public final NavActions $navigator;
    public final Z3.a_2 $onOpenFullChat;
    public final int $$changed;

    /**
     * The last argument becomes $type and the third becomes $$changed. Swapping them would pick
     * the wrong function and send the wrong flags.
     */
    public SpacerLambda(NavActions navActions, Z3.a_2 function0, int i02, int i03) {
        this.$type = i03;
        this.$navigator = navActions;
        this.$onOpenFullChat = function0;
        this.$$changed = i02;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int i02 = this.$type;
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        switch (i02) {
            case 0:
                CsChatSheetKt.CsChatGate(this.$navigator, this.$onOpenFullChat, composer, O.u_2.d(this.$$changed | 1));
                return M3.r_2.a;
            // Every $type other than 0 lands here, not just 1.
            default:
                CsChatSheetKt.CsChatSheet(this.$navigator, this.$onOpenFullChat, composer, O.u_2.d(this.$$changed | 1));
                return M3.r_2.a;
        }
    }
}
