/*
 * Renders one of five item composables from a single stored model. When called, e picks the callee
 * by kind and casts model to the type that callee takes. It then passes on the composer argument
 * and a flags value built from the stored changed field. Each kind must be paired with a model of
 * the matching type, or the cast throws ClassCastException when e runs.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.PaipanChart;
import com.gartevio.guoxue.data.PaipanRecord;
import com.gartevio.guoxue.ui.learn.LearnSectionKt;
import com.gartevio.guoxue.ui.live.LiveContentKt;
import com.gartevio.guoxue.ui.paipan.PaipanRecordKt;
import com.gartevio.guoxue.ui.paipan.PersonCardKt;

// Composable callback; kind selects which composable is rendered with the stored model.
public final class ShopContentLambda2 implements Function2 {
    public final int kind;
    /**
     * Its type must match kind: GoodComment for 0, a0.h_2 for 1, W.a_2 for 2, PaipanRecord for 3,
     * and PaipanChart.ChartData for any other kind.
     */
    public final Object model;
    public final int changed;

    public ShopContentLambda2(int changed, int kind, Object model) {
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
                // The second argument is only dereferenced, so a null value throws
                // NullPointerException here; every callee's flags come from the stored changed
                // field instead.
                flags.intValue();
                // Example: changed = 6 gives 6 | 1 = 7, while changed = 7 stays 7, so O.u_2.d
                // always receives a value with bit 0 set.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ShopProductUiKt.ReviewItem((GoodComment) this.model, composer, changedFlags);
                break;
            }
            case 1: {
                flags.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LearnSectionKt.LearnSection((androidx.compose.ui.Modifier) this.model, composer, changedFlags);
                break;
            }
            case 2: {
                flags.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LiveContentKt.LiveContent((Function2) this.model, composer, changedFlags);
                break;
            }
            case 3: {
                flags.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PaipanRecordKt.PaipanRecordItem((PaipanRecord) this.model, composer, changedFlags);
                break;
            }
            // Reached by every kind outside 0 to 3, for example 4 or -1.
            default: {
                flags.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PersonCardKt.PersonInfoCard((PaipanChart.ChartData) this.model, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
