/*
 * Renders one of five composables chosen by kind from a single stored model. e casts its first
 * argument to the composer type and checks the second argument only by dereferencing it. It then
 * hands the model, cast to the callee's parameter type, on to the callee. The callee also receives
 * a flags value derived from the stored changed field. A model whose type does not fit its kind
 * fails with ClassCastException only when e runs, not at construction.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.PaipanChart;
import com.gartevio.guoxue.data.QaPost;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.components.CsChatSheetKt;
import com.gartevio.guoxue.ui.discover.TeacherDetailScreenKt;
import com.gartevio.guoxue.ui.paipan.PersonCardKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.QaMessageKt;

// Composable callback; kind selects which composable is rendered with the stored model.
public final class ShopThemeLambda implements Function2 {
    public final int kind;
    /**
     * A Z3.p_2 callback for kind 0, DensityScale for 1, TeacherDetailData for 2,
     * PaipanChart.ChartData for 3, and QaPost for every other kind.
     */
    public final Object model;
    public final int changed;

    public ShopThemeLambda(int changed, int kind, Object model) {
        this.kind = kind;
        this.model = model;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer flags = (Integer) obj2;
        switch (kind) {
            case 0: {
                // getClass on a null argument throws NullPointerException, so this fails before
                // anything is drawn; the value itself is never read.
                flags.getClass();
                // Example: changed = 0 becomes 0 | 1 = 1 before O.u_2.d; a value already odd
                // passes through the OR unchanged.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Here the stored model is itself a callback, which is forwarded to
                // showDeliveryMethodSection rather than shown as data.
                OrderSheetsKt.showDeliveryMethodSection((Function2) this.model, composer, changedFlags);
                break;
            }
            case 1: {
                flags.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CsChatSheetKt.EmptyChatHint((DensityScale) this.model, composer, changedFlags);
                break;
            }
            case 2: {
                flags.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TeacherDetailScreenKt.TeacherHeader((TeacherDetailData) this.model, composer, changedFlags);
                break;
            }
            case 3: {
                flags.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PersonCardKt.PersonHeaderCard((PaipanChart.ChartData) this.model, composer, changedFlags);
                break;
            }
            // Any kind not 0 to 3 falls here, so an out-of-range kind still renders QaMessageItem,
            // with a QaPost model required.
            default: {
                flags.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                QaMessageKt.QaMessageItem((QaPost) this.model, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
