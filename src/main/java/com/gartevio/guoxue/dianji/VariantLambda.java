/*
 * Stores three untyped values and a flag word. When e is called, it casts them to the parameters
 * of one of ten targets chosen by classId and passes the first argument of e as the O.k_2 value.
 * The two constructors differ only in which constructor argument ends up in second and which in
 * third. Every branch sets bit 0 of the flags and returns M3.r_2.a.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.data.OrderItem;
import com.gartevio.guoxue.data.Teacher;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.shop.ShopProductUiKt;
import com.gartevio.guoxue.ui.discover.DiscoverCards;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.exam.ExamScreens;
import com.gartevio.guoxue.ui.live.LiveLivingContentKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.OrderListScreenPadKt;
import com.gartevio.guoxue.ui.paipan.PaipanItem;
import com.gartevio.guoxue.ui.paipan.PaipanSectionsKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.ErrorBookType;
import com.gartevio.guoxue.ui.ucenter.WrongBookUi;

import java.util.ArrayList;
import java.util.List;

/** Restart callback that re-invokes one of several three-argument composables, chosen by {@code classId}. */
public final class VariantLambda implements Function2 {
    /**
     * 0 through 8 have their own cases; 9 or any other value, including a negative one, takes the
     * default wrong-book header.
     */
    public final int classId;
    public final Object first;
    /**
     * Declared before second, but field order has no effect; only the casts in e decide what each
     * slot means.
     */
    public final Object third;
    public final Object second;
    public final int $$changed;

    /**
     * The third value is typed M3.c_2 here, but e casts it again in each branch, so it must also
     * have that branch's type.
     */
    public VariantLambda(Object first, Object second, kotlin.Function third, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.$$changed = changed;
    }

    /**
     * Puts the NavActions in second and the middle argument in third. For example, new
     * VariantLambda(density, room, nav, c, 6) gives first=density, third=room and second=nav, the
     * layout case 6 reads.
     */
    public VariantLambda(Object first, Object third, NavActions navActions, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.third = third;
        this.second = navActions;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (classId) {
            case 0:
                // Calling getClass here, like intValue in other branches, only rejects a null
                // second argument of e; the number is ignored.
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String title = (String) this.first;
                Function2 content = (Function2) this.third;
                DianjiStudyScreensKt.Section(title, (NavActions) this.second, content, composer, flags);
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ShopProductUiKt.IconTag((String) this.first, (Integer) this.second, (Function0) this.third, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                changed.intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 onClick = (Function0) this.third;
                DiscoverCardsKt.LiveAnnouncement((Teacher) this.first, (MingshiItem) this.second, onClick, composer, flags3);
                return Unit.INSTANCE;
            case 3:
                changed.intValue();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DiscoverCards.FreeContentList((TeacherDetailData) this.first, (List) this.second, (Function1) this.third, composer, flags4);
                return Unit.INSTANCE;
            case 4:
                changed.intValue();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 onClick2 = (Function0) this.third;
                ExamScreens.TopBar((String) this.first, (String) this.second, onClick2, composer, flags5);
                return Unit.INSTANCE;
            case 5:
                changed.getClass();
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function1 onToggle = (Function1) this.third;
                ExamScreens.MultipleChoiceOptions((List) this.first, (List) this.second, onToggle, composer, flags6);
                return Unit.INSTANCE;
            case 6:
                changed.intValue();
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Arguments are passed in first, third, second order, so third must be the
                // LiveOpenRoom and second the NavActions.
                LiveLivingContentKt.portraitTopBar((DensityScale) this.first, (LiveOpenRoom) this.third, (NavActions) this.second, composer, flags7);
                return Unit.INSTANCE;
            case 7:
                changed.intValue();
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                OrderItem order = (OrderItem) this.first;
                // Both callbacks are Z3.a_2, so swapping second and third at construction fails no
                // cast and only swaps which action runs.
                OrderListScreenPadKt.OrderCard(order, (Function0) this.second, (Function0) this.third, composer, flags8);
                return Unit.INSTANCE;
            case 8:
                changed.getClass();
                int flags9 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PaipanItem paipanItem = (PaipanItem) this.first;
                Function1 onTap = (Function1) this.second;
                // Second and third are both Z3.l_2 callbacks, so the same caveat about swapping
                // applies.
                PaipanSectionsKt.PaipanItemCard(paipanItem, onTap, (Function1) this.third, composer, flags9);
                return Unit.INSTANCE;
            default:
                changed.getClass();
                int flags10 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The list is cast to ArrayList, not List, so any other List type in third throws
                // ClassCastException here. The order is first, third, second.
                WrongBookUi.showWrongHeader((ErrorBookType) this.first, (ArrayList) this.third, (NavActions) this.second, composer, flags10);
                return Unit.INSTANCE;
        }
    }
}
