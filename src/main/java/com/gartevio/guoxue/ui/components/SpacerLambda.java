/*
 * Calls one of two CsChatSheetKt chat functions with the same navigator and open-full-chat
 * callback, choosing between them by $type.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class SpacerLambda implements Function2 {
    // 0 shows the chat gate, 1 the chat sheet
    public final int $type;
    public final NavActions $navigator;
    public final Function0 $onOpenFullChat;
    public final int $$changed;

    /**
     * The last argument becomes $type and the third becomes $$changed. Swapping them would pick
     * the wrong function and send the wrong flags.
     */
    public SpacerLambda(NavActions navActions, Function0 function0, int i02, int i03) {
        this.$type = i03;
        this.$navigator = navActions;
        this.$onOpenFullChat = function0;
        this.$$changed = i02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i02 = this.$type;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i02) {
            case 0:
                CsChatSheetKt.CsChatGate(this.$navigator, this.$onOpenFullChat, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Every $type other than 0 lands here, not just 1.
            default:
                CsChatSheetKt.CsChatSheet(this.$navigator, this.$onOpenFullChat, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
