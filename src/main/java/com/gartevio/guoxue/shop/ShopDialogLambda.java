/*
 * Renders one of nine composables chosen by kind, each built from a data model plus a second
 * content argument. When called, e unboxes its second argument and casts both stored objects to
 * the types the selected callee takes. It then forwards the composer and a flags value derived
 * from changed. Each branch returns straight from the switch. The pairing of kind, model type and
 * content type is fixed only by the cases below, so a wrong pairing surfaces as ClassCastException
 * at render time.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.LiveScheduleItem;
import com.gartevio.guoxue.data.Teacher;
import com.gartevio.guoxue.ui.components.CsChatSheetKt;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.discover.MingshiTabScreenKt;
import com.gartevio.guoxue.ui.live.ChatImageViewsKt;
import com.gartevio.guoxue.ui.paipan.BaziSizhuPickerKt;
import com.gartevio.guoxue.ui.paipan.PaipanLabelKt;
import com.gartevio.guoxue.ui.study.OptionDropdownKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

// Composable callback; kind selects which composable is rendered with the stored model and content.
public final class ShopDialogLambda implements Function2 {
    public final int kind;
    /**
     * Models by kind: MallInvoiceOrder, ShopProductCard, DensityScale, Teacher, a List, String,
     * String, BaziBirthValue, then LiveScheduleItem for any other kind.
     */
    public final Object model;
    /**
     * A Z3.l_2 for kinds 0, 2, 3, 4 and 7, a Z3.a_2 for 1, 5 and the default, and an a0.h_2 for
     * kind 6.
     */
    public final Object content;
    public final int changed;

    public ShopDialogLambda(int changed, int kind, Object model, Object content) {
        this.kind = kind;
        this.model = model;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags;
        // Kinds 0 to 7 are matched explicitly; every other value renders RecordCard.
        switch (kind) {
            case 0:
                // Example: changed = 10 gives 10 | 1 = 11 before O.u_2.d; each branch repeats the
                // same computation.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MallInvoiceKt.InvoiceOrderItem((MallInvoiceOrder) this.model, (Function1) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ShopProductCardKt.ProductCard((ShopProductCard) this.model, (Function0) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            case 2:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CsChatSheetKt.ChatSheetBody((DensityScale) this.model, (Function1) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            case 3:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DiscoverCardsKt.LiveCourseSection((Teacher) this.model, (Function1) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            case 4:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The List is cast without an element type, so its contents are only checked by
                // TeacherList itself.
                MingshiTabScreenKt.TeacherList((List) this.model, (Function1) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            case 5:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatImageViewsKt.ChatImagePreviewDialog((String) this.model, (Function0) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            case 6: {
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String text = (String) this.model;
                // LabelText takes flags and composer first and the text last, unlike the other
                // callees here.
                PaipanLabelKt.LabelText(changedFlags, composer, (androidx.compose.ui.Modifier) this.content, text);
                return Unit.INSTANCE;
            }
            case 7:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BaziSizhuPickerKt.BaziSizhuPane((BaziBirthValue) this.model, (Function1) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            // Out-of-range kinds such as 8 or 20 end here and require a LiveScheduleItem model
            // with a Z3.a_2 content.
            default:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                OptionDropdownKt.RecordCard((LiveScheduleItem) this.model, (Function0) this.content, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
