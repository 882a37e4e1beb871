/*
 * Function2 callback shared by eleven unrelated composables. Variants 0 to 9 and a default each
 * call one function, casting the Object slots $visible, $onConfirm and $amount to the types that
 * function needs. The slot names do not describe their contents; for example, variant 6 reads a
 * DensityScale from $visible, a List from $amount and a modifier from $onConfirm. A slot of the
 * wrong type for the chosen variant only fails with a ClassCastException when the callback is
 * called.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.CertItem;
import com.gartevio.guoxue.data.ClassroomItem;
import com.gartevio.guoxue.data.ExamItem;
import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.data.NotifyBannerState;
import com.gartevio.guoxue.ui.common.NotifyBannerKt;
import com.gartevio.guoxue.ui.discover.DiscoverContent;
import com.gartevio.guoxue.ui.exam.ExamScreens;
import com.gartevio.guoxue.ui.home.HomeLive;
import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.live.LiveLivingContentKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziBirthSheetKt;
import com.gartevio.guoxue.ui.study.OptionDropdownKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.study.StudySortOrder;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.CertScreenKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ShopRouteAction implements Function2 {
    // Selects which composable this instance renders; the captured values depend on it.
    public final int variant;
    public final Object $visible;
    public final Object $onConfirm;
    public final Object $amount;
    public final int $$changed;

    /**
     * First constructor: flags, variant, then obj to $visible, obj2 to $onConfirm and obj3 to
     * $amount. The boolean is accepted but not stored.
     */
    public ShopRouteAction(int i, int i2, Object obj, Object obj2, Object obj3, boolean z) {
        this.variant = i2;
        this.$visible = obj;
        this.$onConfirm = obj2;
        this.$amount = obj3;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Every branch unboxes and discards the Integer argument, then passes $$changed with bit 0
        // set, so 8 becomes 9.
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // Variant 0 takes the slots in reverse: $amount as the Function0, $onConfirm as
                // the Function1 and $visible as the String.
                ShopPayScreenKt.showPayMethodSheet(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, (Function0) this.$amount, (Function1) this.$onConfirm, (String) this.$visible);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                NotifyBannerKt.NotifyBanner((NotifyBannerState) this.$visible, (Function1) this.$onConfirm, (Function0) this.$amount, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                // $visible must be an ArrayList, not just any List, or this cast throws.
                DiscoverContent.CourseRow(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, (Function1) this.$onConfirm, (androidx.compose.ui.Modifier) this.$amount, (ArrayList) this.$visible);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                // $amount is passed without a cast, so QuestionItem receives whatever Object was
                // captured.
                ExamScreens.QuestionItem((ExamItem) this.$visible, this.$amount, (Function1) this.$onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                HomeScreenKt.LiveRow((HomeLive) this.$visible, (Map) this.$amount, (Function1) this.$onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                LiveLivingContentKt.liveScreen((LiveOpenRoom) this.$visible, (NavActions) this.$amount, (Function1) this.$onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                LiveLivingContentKt.messageList((DensityScale) this.$visible, (List) this.$amount, (androidx.compose.ui.Modifier) this.$onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                BaziBirthSheetKt.BaziBirthSheet((BaziBirthValue) this.$visible, (Function0) this.$amount, (Function2) this.$onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                StudyScreenKt.SelectableItemList((List) this.$visible, (StudySortOrder) this.$amount, (Function1) this.$onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                // In this variant $onConfirm holds a Context, not a callback.
                OptionDropdownKt.CourseItem((ClassroomItem) this.$visible, (NavActions) this.$amount, (Context) this.$onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Every variant above 9, and any negative one, draws CertScreen. It takes the CertItem
            // from $onConfirm and the Function0 from $amount.
            default:
                ((Integer) obj2).intValue();
                CertScreenKt.CertScreen((DensityScale) this.$visible, (CertItem) this.$onConfirm, (Function0) this.$amount, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Second constructor: obj goes to $visible, but obj2 goes to $amount and obj3 to $onConfirm,
     * the reverse of the first constructor for those two. The same three values therefore land in
     * different slots depending on which constructor is called.
     */
    public ShopRouteAction(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.variant = i2;
        this.$visible = obj;
        this.$amount = obj2;
        this.$onConfirm = obj3;
        this.$$changed = i;
    }
}
