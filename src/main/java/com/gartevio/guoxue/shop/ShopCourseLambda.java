/*
 * Renders one of seven detail composables, chosen by kind, from one stored model. The second
 * argument to e is unboxed before the switch, so a null value throws NullPointerException for
 * every kind. Each branch casts model to its callee's type and forwards the composer. Each callee
 * also gets a flags value computed the same way from changed. Because the cast happens per call, a
 * mismatched model goes unnoticed until this callback is invoked.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.ClassRankRow;
import com.gartevio.guoxue.data.CourseDetail;
import com.gartevio.guoxue.data.DaliurenResult;
import com.gartevio.guoxue.data.ExamResultItem;
import com.gartevio.guoxue.data.PaipanChart;
import com.gartevio.guoxue.ui.classroom.ClassroomScreensKt;
import com.gartevio.guoxue.ui.course.CourseUiKt;
import com.gartevio.guoxue.ui.discover.FreeChannelScreenKt;
import com.gartevio.guoxue.ui.exam.ExamResultViewsKt;
import com.gartevio.guoxue.ui.paipan.DaliurenNotesKt;
import com.gartevio.guoxue.ui.paipan.PersonCardKt;

// Composable callback; kind selects which composable is rendered with the stored model.
public final class ShopCourseLambda implements Function2 {
    public final int kind;
    /**
     * Expected types by kind: ShopProductDetail 0, ClassRankRow 1, CourseDetail 2, String 3,
     * ExamResultItem 4, DaliurenResult 5, PaipanChart.ChartData for any other kind.
     */
    public final Object model;
    public final int changed;

    public ShopCourseLambda(int changed, int kind, Object model) {
        this.kind = kind;
        this.model = model;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only kinds 0 to 5 have their own branch; every other value, such as 6 or 42, takes the
        // default.
        switch (kind) {
            case 0: {
                // Example: changed = 4 gives 4 | 1 = 5, and that result goes through O.u_2.d
                // before reaching the callee.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ShopProductUiKt.SpecificationList((ShopProductDetail) model, composer, changedFlags);
                break;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ClassroomScreensKt.StudyRecordItem((ClassRankRow) model, composer, changedFlags);
                break;
            }
            case 2: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CourseUiKt.CourseInfoSection((CourseDetail) model, composer, changedFlags);
                break;
            }
            case 3: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Only this kind takes a plain String model, used as the section title text.
                FreeChannelScreenKt.SectionTitle((String) model, composer, changedFlags);
                break;
            }
            case 4: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ExamResultViewsKt.ExamResultRow((ExamResultItem) model, composer, changedFlags);
                break;
            }
            case 5: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DaliurenNotesKt.ChartDetailsSection((DaliurenResult) model, composer, changedFlags);
                break;
            }
            // Any unmatched kind renders TrendArrows, so model must then be a
            // PaipanChart.ChartData.
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PersonCardKt.TrendArrows((PaipanChart.ChartData) model, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
