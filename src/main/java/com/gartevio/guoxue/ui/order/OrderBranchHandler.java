/*
 * Serves two screens from one class: the kind chosen at construction decides whether e forwards
 * the two Z3.a_2 callbacks to BuyScreenKt.PaymentSuccess or to PaipanSectionsKt.ShortcutButtons.
 * In both cases flags is ORed with 1.
 */
package com.gartevio.guoxue.ui.order;

import com.gartevio.guoxue.ui.paipan.PaipanSectionsKt;

public final class OrderBranchHandler implements Z3.p_2 {
    public final Z3.a_2 onFirst;

    public final Z3.a_2 onSecond;

    public final int flags;

    // selects which composable this restart lambda re-invokes
    public final int kind;

    /**
     * The first int is flags and the second is kind, the reverse of the field order.
     */
    public OrderBranchHandler(int i, int i2, Z3.a_2 function0, Z3.a_2 function02) {
    	kind = i2;
        this.onFirst = function0;
        this.onSecond = function02;
        this.flags = i;
    	
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                BuyScreenKt.PaymentSuccess(this.onFirst, this.onSecond, composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            // Any kind other than 0, not just 1, lands here and shows ShortcutButtons.
            default:
                O.k_2 composer2 = (O.k_2) obj;
                PaipanSectionsKt.ShortcutButtons(this.onFirst, this.onSecond, composer2, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            
        }
        
    }
}
