/*
 * Serves two screens from one class: the kind chosen at construction decides whether e forwards
 * the two Z3.a_2 callbacks to BuyScreenKt.PaymentSuccess or to PaipanSectionsKt.ShortcutButtons.
 * In both cases flags is ORed with 1.
 */
package com.gartevio.guoxue.ui.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.paipan.PaipanSectionsKt;

public final class OrderBranchHandler implements Function2 {
    public final Function0 onFirst;

    public final Function0 onSecond;

    public final int flags;

    // selects which composable this restart lambda re-invokes
    public final int kind;

    /**
     * The first int is flags and the second is kind, the reverse of the field order.
     */
    public OrderBranchHandler(int i, int i2, Function0 function0, Function0 function02) {
    	kind = i2;
        this.onFirst = function0;
        this.onSecond = function02;
        this.flags = i;
    	
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                BuyScreenKt.PaymentSuccess(this.onFirst, this.onSecond, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Any kind other than 0, not just 1, lands here and shows ShortcutButtons.
            default:
                Composer composer2 = (Composer) obj;
                PaipanSectionsKt.ShortcutButtons(this.onFirst, this.onSecond, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            
        }
        
    }
}
