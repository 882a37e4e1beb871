/*
 * Performs one of fourteen small actions when a() is called, chosen by classId, using two stored
 * values, action and msg, whose types change per branch. Most branches read an id or value from
 * one object and pass it to a Z3.l_2 callback held in the other, or push a NavDestination on a
 * NavActions. Branch 0 primes DianjiState for an offline book before pushing DianjiDetail. Branch
 * 1 clears a pending offline start and confirms cellular access before running a callback, and
 * branch 9 clears two O.p0_2 values.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.Category;
import com.gartevio.guoxue.data.CouponBrief;
import com.gartevio.guoxue.data.EnrollingClassroom;
import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.Teacher;
import com.gartevio.guoxue.offline.OfflineEngine;
import com.gartevio.guoxue.offline.OfflineSelectionState;
import com.gartevio.guoxue.ui.exam.RedoScreenContent;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.order.OrderActionsKt;
import com.gartevio.guoxue.ui.paipan.PaipanItem;
import com.gartevio.guoxue.ui.study.ToolEntry;
import com.gartevio.guoxue.ui.ucenter.UCenterTab;

import java.util.List;

public final class ActionRunner2 implements Function0 {

    public final int classId;

    public final Object action;

    public final Object msg;

    /**
     * Stores the NavActions in action and the other object in msg. Branches 0, 4 and 12 rely on
     * this layout.
     */
    public ActionRunner2(NavActions navActions, Object obj, int i) {
        this.classId = i;
        this.action = navActions;
        this.msg = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                OfflineMeta offlineMeta = (OfflineMeta) this.msg;
                DianjiState dianjiState = DianjiState.INSTANCE;
                int bookId = offlineMeta.getBookId();
                dianjiState.getClass();
                // Only the id and title of the new BookData come from the OfflineMeta; the
                // remaining constructor arguments are fixed. Volume and piece are then reset to 0
                // before the push, so a position chosen in an earlier book is not carried into
                // this one.
                DianjiState.setBookId(bookId);
                DianjiState.setBookBrief(new BookData(((OfflineMeta) this.msg).getBookId(), ((OfflineMeta) this.msg).getTitle(), null, 0, 0, 0, false, 0, 0, 16380));
                DianjiState.setVolumeId(0);
                DianjiState.setPieceId(0);
                ((NavActions) this.action).getPush().invoke(NavDestination.DianjiDetail.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                OfflineSelectionState offlineSelectionState = (OfflineSelectionState) this.msg;
                // Order matters: the pending start is cleared, then cellular access is confirmed,
                // and only then does the Z3.a_2 in action run.
                offlineSelectionState.setPendingStart(null);
                OfflineEngine.INSTANCE.getClass();
                OfflineEngine.confirmCellularAccess();
                ((Function0) this.action).invoke();
                return Unit.INSTANCE;
            case 2:
                // The id may be null, since it is an Integer; it is handed to the callback as-is,
                // as in branches 6 and 8.
                Integer id = ((Category) this.action).getId();
                ((Function1) this.msg).invoke(id);
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.msg).invoke((MingshiItem) this.action);
                return Unit.INSTANCE;
            case 4:
                ((NavActions) this.action).getPush().invoke(new NavDestination.TeacherDetail(((Teacher) this.msg).getId()));
                return Unit.INSTANCE;
            case 5:
                // Passes the result of c() on the O.m0_2 in msg, the same O.m0_2, and the List in
                // action to advanceIndex.
                RedoScreenContent.advanceIndex(((MutableIntState) this.msg).getIntValue(), (MutableIntState) this.msg, (List) this.action);
                return Unit.INSTANCE;
            case 6:
                Integer couponId = ((CouponBrief) this.action).getCouponId();
                ((Function1) this.msg).invoke(couponId);
                return Unit.INSTANCE;
            case 7:
                // Wraps the Z3.l_2 from action in an ErrorRetryLambda with a null second argument,
                // then hands that to k4.e_2.b along with msg cast to kotlinx.coroutines.CoroutineScope.
                OrderActionsKt.ErrorRetryLambda errorRetryLambda = new OrderActionsKt.ErrorRetryLambda((Function1) this.action, null);
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.msg, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, errorRetryLambda);
                return Unit.INSTANCE;
            case 8:
                Integer index = ((PaipanItem) this.action).getIndex();
                ((Function1) this.msg).invoke(index);
                return Unit.INSTANCE;
            case 9:
                ((MutableState) this.msg).setValue(null);
                ((MutableState) this.action).setValue("");
                return Unit.INSTANCE;
            case 10:
                ((Function1) this.msg).invoke((String) this.action);
                return Unit.INSTANCE;
            case 11:
                ((Function1) this.msg).invoke((EnrollingClassroom) this.action);
                return Unit.INSTANCE;
            case 12:
                ((NavActions) this.action).getPush().invoke(((ToolEntry) this.msg).getRoute());
                return Unit.INSTANCE;
            default:
                ((Function1) this.msg).invoke((UCenterTab) this.action);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the first argument in msg and the last in action, the opposite of the first
     * constructor, so the overload chosen decides which field an object lands in.
     */
    public ActionRunner2(Object obj, int i, Object obj2) {
        this.classId = i;
        this.msg = obj;
        this.action = obj2;
    }
}
