/*
 * Renders one item with a function chosen by kind: a product card, a pickup notice, an exam result
 * row, chart notes, a history row or a user center section. The single item field is cast to the
 * callee's type in each branch, so the constructor's kind must match what was stored; a mismatch
 * throws ClassCastException when the lambda is invoked. Every branch sets bit 0 of changedFlags
 * before O.u_2.d and passes on the composer from the first argument.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.gartevio.guoxue.data.ChartModels;
import com.gartevio.guoxue.data.ExamResultItem;
import com.gartevio.guoxue.data.HistoryItem;
import com.gartevio.guoxue.ui.exam.ExamScreensKt;
import com.gartevio.guoxue.ui.paipan.DaliurenNotesKt;
import com.gartevio.guoxue.ui.ucenter.StudyHistoryScreensKt;
import com.gartevio.guoxue.ui.ucenter.UCenterScreenKt;

public final class ItemDispatchLambda implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final Object item;

    /**
     * The parameter order differs from the field order: flags come first, then kind, then item.
     */
    public ItemDispatchLambda(int changedFlags, int kind, Object item) {
        this.kind = kind;
        this.item = item;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShopProductUiKt.ProductCard((ShopProductCard) this.item, composer, flags);
                return Unit.INSTANCE;
            case 1:
                String text = (String) this.item;
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TextbookPickupScreens.PickupNotice(text, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ExamScreensKt.ExamResultRow((ExamResultItem) this.item, composer, flags3);
                return Unit.INSTANCE;
            case 3:
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DaliurenNotesKt.ChartNotes((ChartModels.ChartData) this.item, composer, flags4);
                return Unit.INSTANCE;
            case 4:
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StudyHistoryScreensKt.HistoryRow((HistoryItem) this.item, composer, flags5);
                return Unit.INSTANCE;
            // Kinds 5 and above fall here and expect a Z3.q_2 item.
            default:
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UCenterScreenKt.UCenterSection((Function3) this.item, composer, flags6);
                return Unit.INSTANCE;
        }
    }
}
