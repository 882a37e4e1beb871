/*
 * Turns one of nineteen click actions into a single object holding two captured values. a()
 * switches on caseIndex, casts first and second to the types that branch expects, and runs the
 * action. Most branches either pass second to a function held in first, or build a NavDestination
 * and hand it to the push function of a NavActions. A few branches read or write state objects
 * held in the fields, and one hands a job to k4.e_2.b. Every branch returns M3.r_2.a.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.data.BaziCaseParams;
import com.gartevio.guoxue.data.BaziParams;
import com.gartevio.guoxue.data.CatalogTask;
import com.gartevio.guoxue.data.ClassroomPublicCourse;
import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.DiscoverVideoDetail;
import com.gartevio.guoxue.data.HistoryItem;
import com.gartevio.guoxue.data.MingshiCourse;
import com.gartevio.guoxue.data.OrderItem;
import com.gartevio.guoxue.ui.discover.ErrorRetryJob;
import com.gartevio.guoxue.ui.discover.MingshiVlogPlayerKt;
import com.gartevio.guoxue.ui.discover.TeacherEntry;
import com.gartevio.guoxue.ui.exam.ExamPager;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.order.BuyScreenKt;
import com.gartevio.guoxue.ui.paipan.QueryTabState;
import com.gartevio.guoxue.ui.ucenter.CheckoutState;
import com.gartevio.guoxue.ui.ucenter.MemberScreenKt;
import com.gartevio.guoxue.ui.ucenter.ScheduleFilter;

// Shared click handler; caseIndex selects which action runs on the two captured values.
public final class ClickDispatch implements Function0 {
    /**
     * Chooses the branch in a(). Any value other than 0 to 17, including a negative one, runs the
     * default branch, which treats first as a CheckoutState and second as a String.
     */
    public final int caseIndex;
    /**
     * first and second have no fixed type and each branch casts them, so a pair that does not
     * match the chosen caseIndex fails with ClassCastException only when a() runs, not at
     * construction.
     */
    public final Object first;
    public final Object second;

    /**
     * Arguments arrive as (first, index, second), not in field order.
     */
    public ClickDispatch(Object obj, int i, Object obj2) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ((Function1) this.first).invoke((BookData) this.second);
                return Unit.INSTANCE;
            case 1:
                // Reads the DjPieceData held by the state in first. When getNext2() is null
                // nothing happens. Otherwise the next piece's id is written into second with k,
                // and the same id is passed to DianjiState.selectPiece.
                DjPieceNav next2 = ((DjPieceData) ((MutableState) this.first).getValue()).getNext2();
                if (next2 != null) {
                    int id = next2.getId();
                    ((MutableIntState) this.second).setIntValue(id);
                    DianjiState dianjiState = DianjiState.INSTANCE;
                    int id2 = next2.getId();
                    dianjiState.getClass();
                    DianjiState.selectPiece(id2);
                }
                return Unit.INSTANCE;
            case 2:
                ClassroomPublicCourse classroomPublicCourse = (ClassroomPublicCourse) this.first;
                // Only a browsable value of exactly 1 opens the course, so a value of 0 leaves the
                // screen as it is. The numeric course set id is turned into text, so 42 becomes
                // "42".
                if (classroomPublicCourse.getBrowsable() == 1) {
                    Function1<NavDestination, M3.r_2> b = ((NavActions) this.second).getPush();
                    String courseSetId = String.valueOf(classroomPublicCourse.getCourseSetId());
                    b.invoke(new NavDestination.CourseDetail(courseSetId, false));
                }
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.first).invoke((CatalogTask) this.second);
                return Unit.INSTANCE;
            case 4:
                Function1 callback = (Function1) this.first;
                // The callback from first is wrapped in an ErrorRetryJob and passed, together with
                // the kotlinx.coroutines.CoroutineScope from second, to k4.e_2.b, in the same call shape
                // LaunchCoroutineAction uses.
                ErrorRetryJob block = new ErrorRetryJob(callback, null);
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.second, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            case 5:
                Function1<NavDestination, M3.r_2> b2 = ((NavActions) this.first).getPush();
                String courseSetId2 = String.valueOf(((DiscoverVideoDetail) this.second).getRecCourseSetId());
                b2.invoke(new NavDestination.CourseDetail(courseSetId2, false));
                return Unit.INSTANCE;
            case 6:
                ((NavActions) this.first).getPush().invoke(new NavDestination.TeacherDetail(((TeacherEntry) this.second).getTeacher().getId()));
                return Unit.INSTANCE;
            case 7:
                MingshiVlogPlayerKt.togglePlayback((ExoPlayer) this.first, (MutableState) this.second);
                return Unit.INSTANCE;
            case 8:
                ((Function1) this.first).invoke((MingshiCourse) this.second);
                return Unit.INSTANCE;
            case 9:
                // Steps the index held in second forward by one, but only while it is below
                // N3.o_2.h of the question list. Once it reaches that bound, further clicks change
                // nothing.
                if (((MutableIntState) this.second).getIntValue() < kotlin.collections.CollectionsKt.getLastIndex(((ExamPager.Questions) this.first).getQuestions())) {
                    MutableIntState mutableIntState = (MutableIntState) this.second;
                    mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
                }
                return Unit.INSTANCE;
            case 10:
                Function1<NavDestination, M3.r_2> b3 = ((NavActions) this.first).getPush();
                String valueOf = String.valueOf(((CourseListItem) this.second).getId());
                b3.invoke(new NavDestination.CourseDetail(valueOf, false));
                return Unit.INSTANCE;
            case 11:
                BuyScreenKt.invokeNavAction((LayoutMode) this.first, (NavActions) this.second);
                return Unit.INSTANCE;
            case 12:
                ((Function1) this.first).invoke((OrderItem) this.second);
                return Unit.INSTANCE;
            case 13:
                ((Function1) this.first).invoke(null);
                Boolean bool = Boolean.FALSE;
                ((MutableState) this.second).setValue(bool);
                return Unit.INSTANCE;
            case 14:
                BaziCaseParams params = ((BaziCaseItem) this.first).getParams();
                // Nothing happens when the case has no params. Otherwise QueryTabState is reset
                // before the result screen is pushed, and the params are turned into a BaziParams
                // and encoded into the string the BaziResult destination carries.
                if (params != null) {
                    QueryTabState.INSTANCE.getClass();
                    QueryTabState.reset();
                    Function1<NavDestination, M3.r_2> b4 = ((NavActions) this.second).getPush();
                    BaziParams.Companion.getClass();
                    String encode = BaziParams.Companion.fromPayload(params).encode();
                    b4.invoke(new NavDestination.BaziResult(encode));
                }
                return Unit.INSTANCE;
            case 15:
                Function1<NavDestination, M3.r_2> b5 = ((NavActions) this.first).getPush();
                String valueOf2 = String.valueOf(((HistoryItem) this.second).getCourseSetId());
                b5.invoke(new NavDestination.CourseDetail(valueOf2, false));
                return Unit.INSTANCE;
            case 16:
                // The filter one month back is computed from the ScheduleFilter in second and
                // handed to the function in first.
                ScheduleFilter previousMonth = ((ScheduleFilter) this.second).previousMonth();
                ((Function1) this.first).invoke(previousMonth);
                return Unit.INSTANCE;
            case 17:
                MemberScreenKt.hint((MutableState) this.first, (Context) this.second);
                return Unit.INSTANCE;
            default:
                ((CheckoutState) this.first).getOnChannel().invoke((String) this.second);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always runs branch 4. Note that c is stored in second and b in first, the reverse of the
     * parameter order.
     */
    public ClickDispatch(kotlinx.coroutines.CoroutineScope c, Function1 b) {
        this.caseIndex = 4;
        this.second = c;
        this.first = b;
    }
}
