/*
 * Defers a call to one of ten composable screen pieces from the reader, shop, course, discover,
 * chart, player, study and notice areas. It keeps three untyped arguments, a changed mask and a
 * kind. When invoked with a Composer and an Integer, it casts the arguments back, calls the target
 * chosen by kind with the adjusted mask, and returns Unit. Two shorter constructors fix kinds 7
 * and 2, whose targets take their arguments in another order.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.CourseDetail;
import com.gartevio.guoxue.data.CsSummaryData;
import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.MyCourseItem;
import com.gartevio.guoxue.data.OrderPreview;
import com.gartevio.guoxue.data.Teacher;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.shop.ShopNavigator;
import com.gartevio.guoxue.shop.ShopSearchScreenKt;
import com.gartevio.guoxue.ui.course.CourseUiKt;
import com.gartevio.guoxue.ui.discover.DiscoverContent;
import com.gartevio.guoxue.ui.discover.MingshiTeacherWallPadKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;
import com.gartevio.guoxue.ui.player.PlayerComposablesKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.NoticeScreenKt;

import java.util.List;

public final class ScreenDispatchLambda implements Function2 {

    /**
     * Values 0 to 8 each pick one target; 9 and anything outside that range reach the
     * customer-service entry in the default branch.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Stored as given; each branch passes updateChangedFlags(changed | 1), so for example a stored
     * 4 is sent as updateChangedFlags(5).
     */
    public final int changed;

    /**
     * The caller must pass first, second and third in the types the chosen kind casts to, since a
     * mismatch only shows up as a ClassCastException inside invoke.
     */
    public ScreenDispatchLambda(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // second is cast to Integer, not unboxed, so a null selection passes through to
                // ChannelTabs unchanged.
                DianjiChannelScreenKt.ChannelTabs((List) this.first, (Integer) this.second, (Function1) this.third, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ShopNavigator.HeaderBar((String) this.first, (String) this.second, (Function0) this.third, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                List items = (List) this.first;
                Function1 onSelect = (Function1) this.third;
                // SearchSuggestions wants flags and composer first and the list last, so the
                // fields are reordered here. second holds the Function0 given to the List,
                // Function1, Function0 constructor.
                ShopSearchScreenKt.SearchSuggestions(flags3, composer, (Function0) this.second, onSelect, items);
                return Unit.INSTANCE;
            case 3:
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CourseUiKt.OrderSummary((DensityScale) this.first, (CourseDetail) this.second, (OrderPreview) this.third, composer, flags4);
                return Unit.INSTANCE;
            case 4:
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MingshiTeacherWallPadKt.TeacherCard((NavActions) this.first, (Teacher) this.second, (NavDestination) this.third, composer, flags5);
                return Unit.INSTANCE;
            case 5:
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DiscoverContent.LiveBanner((TeacherDetailData) this.first, (MingshiItem) this.second, (Function1) this.third, composer, flags6);
                return Unit.INSTANCE;
            case 6:
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BaziHepanHelper.ActionButtons((Function0) this.first, (Function0) this.second, (Function0) this.third, composer, flags7);
                return Unit.INSTANCE;
            case 7:
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String label = (String) this.second;
                List options = (List) this.first;
                // OptionDropdown also takes flags and composer first, then the callback in third,
                // the label string in second and the options list in first.
                PlayerComposablesKt.OptionDropdown(flags8, composer, (Function1) this.third, label, options);
                return Unit.INSTANCE;
            case 8:
                int flags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StudyScreenKt.CourseOverview((MyCourseItem) this.first, (NavActions) this.second, (Function1) this.third, composer, flags9);
                return Unit.INSTANCE;
            default:
                int flags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NoticeScreenKt.CustomerServiceEntry((DensityScale) this.first, (CsSummaryData) this.second, (Function0) this.third, composer, flags10);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 7 and routes the label to second and the options list to first, matching the
     * casts in that branch.
     */
    public ScreenDispatchLambda(String second, List first, Function1 third, int changed) {
        this.kind = 7;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind 2; the Function0 parameter lands in second, not third, which holds the Function1.
     */
    public ScreenDispatchLambda(List first, Function1 third, Function0 second, int changed) {
        this.kind = 2;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }
}
