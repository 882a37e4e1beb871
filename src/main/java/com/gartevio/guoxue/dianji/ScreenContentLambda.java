/*
 * Routes one two-argument call to one of twenty-one functions, chosen by classId, and passes the
 * stored objects items and title as that function's first two arguments. The constructor fixes
 * classId, both objects and $changed, so each instance always makes the same call. e receives the
 * object that becomes the third argument, plus an Integer that it only type-checks. Every branch
 * ORs 1 into $changed, passes the result through O.u_2.d as the last argument and returns
 * M3.r_2.a. The casts in each branch decide which types items and title must hold for a given
 * classId.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.BaziParams;
import com.gartevio.guoxue.data.CatalogItem;
import com.gartevio.guoxue.data.ClassScheduleLive;
import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.data.DivinationMode;
import com.gartevio.guoxue.data.DlrAiAnswer;
import com.gartevio.guoxue.data.OvRecCourse;
import com.gartevio.guoxue.data.OvVideoItem;
import com.gartevio.guoxue.data.Teacher;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.shop.OrderListScreenKt;
import com.gartevio.guoxue.shop.ShopNavigator;
import com.gartevio.guoxue.shop.ShopProductCard;
import com.gartevio.guoxue.ui.classroom.ClassroomScreensKt;
import com.gartevio.guoxue.ui.course.CourseUiKt;
import com.gartevio.guoxue.ui.discover.DiscoverPlayerKt;
import com.gartevio.guoxue.ui.discover.FreeChannelScreenKt;
import com.gartevio.guoxue.ui.discover.MingshiTeacherWallPadKt;
import com.gartevio.guoxue.ui.exam.RedoScreenContent;
import com.gartevio.guoxue.ui.learn.LearnScreenPadKt;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.DaliurenAiScreenKt;
import com.gartevio.guoxue.ui.paipan.DaliurenNotesKt;
import com.gartevio.guoxue.ui.paipan.PaipanInfoKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreen2;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;
import com.gartevio.guoxue.ui.player.PlayerLifecycleKt;
import com.gartevio.guoxue.ui.player.PlayerSwipeAdjuster;
import com.gartevio.guoxue.ui.player.PlayerSwipeAdjustKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.ProfileComposablesKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.ArrayList;
import java.util.List;

/**
 * No field is ever reassigned, so e can be called any number of times and makes the identical call
 * each time.
 */
public final class ScreenContentLambda implements Function2 {

    /**
     * Selects the branch in e. Values 0 to 19 pick a specific function, and every other value,
     * negative or above 19, falls to the default BioRow call.
     */
    public final int classId;

    /**
     * Holds the first forwarded argument, and its type depends on classId. It is a List for 0 and
     * 8, an ArrayList for 10, a ShopProductCard for 2, a String for 9, 13 and 14, and a UserInfo
     * for 19 and the default. A wrong type only throws ClassCastException when e runs, not at
     * construction.
     */
    public final Object items;

    /**
     * Despite its name this usually holds a Z3.a_2, Z3.l_2 or W.a_2 callback. It holds a String
     * for 10 and 14, a NavActions for 8, 15 and 19, a BaziParams for 11 and a DensityScale for 12.
     */
    public final Object title;

    /**
     * Never altered: each call ORs in the low bit on a copy, so repeated calls forward the same
     * flags.
     */
    public final int $changed;

    /**
     * The int that becomes $changed comes first and classId second, the reverse of field order;
     * swapping two small ints silently selects a different branch.
     */
    public ScreenContentLambda(int changed, int classId, Object items, Object title) {
        this.classId = classId;
        this.items = items;
        this.title = title;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ((Integer) obj2).getClass();
                // OR-ing 1 forces the lowest bit on before O.u_2.d sees it. For example a stored 6
                // becomes 7, and a stored 7 stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Only this branch casts title to W.a_2, and it is passed second, after the List.
                Function2 composableLambda = (Function2) this.title;
                DianjiStudyScreensKt.DividedList((List) this.items, composableLambda, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                OrderListScreenKt.refundDialog((Function1) this.items, (Function0) this.title, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ShopNavigator.ProductCard((ShopProductCard) this.items, (Function0) this.title, (Composer) obj, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ClassroomScreensKt.LiveItem((ClassScheduleLive) this.items, (Function0) this.title, (Composer) obj, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                CourseUiKt.CatalogList((CourseCatalog) this.items, (Function1) this.title, (Composer) obj, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                FreeChannelScreenKt.CourseCard((OvVideoItem) this.items, (Function0) this.title, (Composer) obj, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                DiscoverPlayerKt.TeacherCard((OvRecCourse) this.items, (Function0) this.title, (Composer) obj, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MingshiTeacherWallPadKt.TeacherPortrait((Teacher) this.items, (androidx.compose.ui.Modifier) this.title, (Composer) obj, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Here title must be a NavActions rather than a callback, and items the List
                // handed to showRedoScreen.
                RedoScreenContent.showRedoScreen((List) this.items, (NavActions) this.title, (Composer) obj, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LearnScreenPadKt.SectionTitle((String) this.items, (Function0) this.title, (Composer) obj, updateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).getClass();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // This branch casts to ArrayList rather than List, so a List of any other
                // implementation fails here even though case 0 and case 8 would accept it.
                PaipanScreenKt.LabeledRow((ArrayList) this.items, (String) this.title, (Composer) obj, updateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Neither value is a callback here: items must be a BaziContent and title a
                // BaziParams.
                PaipanInfoKt.ChartInfoPanel((BaziContent) this.items, (BaziParams) this.title, (Composer) obj, updateChangedFlags12);
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                DaliurenAiScreenKt.AnalysisResult((DlrAiAnswer) this.items, (DensityScale) this.title, (Composer) obj, updateChangedFlags13);
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                DaliurenNotesKt.SelectableTabRow((String) this.items, (Function1) this.title, (Composer) obj, updateChangedFlags14);
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).intValue();
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Both forwarded values are Strings, so swapping items and title passes every
                // cast; only the order of LabeledValueRow's parameters decides which is which.
                DaliurenNotesKt.LabeledValueRow((String) this.items, (String) this.title, (Composer) obj, updateChangedFlags15);
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj2).intValue();
                int updateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PaipanScreen2.ToolScreen((DivinationMode) this.items, (NavActions) this.title, (Composer) obj, updateChangedFlags16);
                return Unit.INSTANCE;
            case 16:
                ((Integer) obj2).intValue();
                int updateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PlayerLifecycleKt.PlayerLifecycleEffect((LayoutMode) this.items, (Function0) this.title, (Composer) obj, updateChangedFlags17);
                return Unit.INSTANCE;
            case 17:
                ((Integer) obj2).getClass();
                int updateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Like case 7, this branch casts title to androidx.compose.ui.Modifier and items to the type the called
                // function takes.
                PlayerSwipeAdjustKt.SwipeIndicatorOverlay((PlayerSwipeAdjuster) this.items, (androidx.compose.ui.Modifier) this.title, (Composer) obj, updateChangedFlags18);
                return Unit.INSTANCE;
            case 18:
                ((Integer) obj2).intValue();
                int updateChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                StudyScreenKt.InProgressCourseCard((CatalogItem) this.items, (Function0) this.title, (Composer) obj, updateChangedFlags19);
                return Unit.INSTANCE;
            case 19:
                ((Integer) obj2).intValue();
                int updateChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ProfileComposablesKt.PhoneRow((UserInfo) this.items, (NavActions) this.title, (Composer) obj, updateChangedFlags20);
                return Unit.INSTANCE;
            // Reached for 20 and for any id outside 0 to 19, so an unexpected id still calls
            // BioRow and then requires items to be a UserInfo.
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ProfileComposablesKt.BioRow((UserInfo) this.items, (Function0) this.title, (Composer) obj, updateChangedFlags21);
                return Unit.INSTANCE;
        }
    }
}
