/*
 * Holds the list, title and four Z3.l_2 callbacks captured at construction. Each time e is called,
 * it passes them unchanged to OrderListScreenPadKt.PullRefreshOrderList, along with the first
 * argument cast to O.k_2 and the stored mode.
 */
package com.gartevio.guoxue.ui.order;

import java.util.List;

public final class OrderSubmitHandler implements Z3.p_2 {
    public final List items;

    public final Z3.l_2 onSuccess;

    public final Z3.l_2 onError;

    public final Z3.l_2 onClick;

    public final Z3.l_2 onClose;

    public final String title;

    public final int mode;

    public OrderSubmitHandler(List list, String str, Z3.l_2 function1, Z3.l_2 function12, Z3.l_2 function13, Z3.l_2 function14, int i) {
        this.items = list;
        this.title = str;
        this.onSuccess = function1;
        this.onError = function12;
        this.onClick = function13;
        this.onClose = function14;
        this.mode = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        // mode always has its low bit set before O.u_2.d receives it: a stored mode of 6 goes in
        // as 7, while 7 stays 7.
        OrderListScreenPadKt.PullRefreshOrderList(this.items, this.title, this.onSuccess, this.onError, this.onClick, this.onClose, composer, O.u_2.d(this.mode | 1));
        return M3.r_2.a;
    }
}
