/*
 * Holds the list, title and four Function1 callbacks captured at construction. Each time e is called,
 * it passes them unchanged to OrderListScreenPadKt.PullRefreshOrderList, along with the first
 * argument cast to Composer and the stored mode.
 */
package com.gartevio.guoxue.ui.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class OrderSubmitHandler implements Function2 {
    public final List items;

    public final Function1 onSuccess;

    public final Function1 onError;

    public final Function1 onClick;

    public final Function1 onClose;

    public final String title;

    public final int mode;

    public OrderSubmitHandler(List list, String str, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i) {
        this.items = list;
        this.title = str;
        this.onSuccess = function1;
        this.onError = function12;
        this.onClick = function13;
        this.onClose = function14;
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // mode always has its low bit set before updateChangedFlags receives it: a stored mode of 6 goes in
        // as 7, while 7 stays 7.
        OrderListScreenPadKt.PullRefreshOrderList(this.items, this.title, this.onSuccess, this.onError, this.onClick, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.mode | 1));
        return Unit.INSTANCE;
    }
}
