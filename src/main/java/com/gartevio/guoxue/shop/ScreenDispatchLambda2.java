/*
 * Re-invokes one of three content functions chosen by kind: an invoice sheet, a product detail
 * body or a Q&A thread detail. Each takes four captured objects, the composer and recomputed
 * flags. The four fields are untyped and cast in each branch, so their meaning depends on kind.
 * For instance, the second field is a callback for the invoice sheet but a Context for product
 * detail.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.gartevio.guoxue.data.QaThread;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenPadKt;

import java.util.List;

public final class ScreenDispatchLambda2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changedFlags;

    public ScreenDispatchLambda2(Object first, Object second, Object third, Object fourth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                // Each branch dereferences the changed argument, which throws if it is null. The
                // flags passed on have bit 0 set, so stored flags 2 reach updateChangedFlags as 3.
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderSheetsKt.showInvoiceSheet((InvoiceInfo) this.first, (Function0) this.second, (Function0) this.third, (Function1) this.fourth, composer, flags);
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShopProductScreenKt.ProductInfo((ShopProductDetail) this.first, (Context) this.second, (List) this.third, (NavActions) this.fourth, composer, flags2);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MyQaScreenPadKt.DetailPane((QaThread) this.first, (List) this.second, (NavActions) this.third, (Function1) this.fourth, composer, flags3);
                return Unit.INSTANCE;
        }
    }
}
