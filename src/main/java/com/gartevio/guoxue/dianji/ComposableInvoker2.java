/*
 * Defers a call to one of thirteen functions until e(obj, obj2) is invoked; caseId picks the
 * function, and first and second supply its two arguments. Each branch casts obj to O.k_2 and
 * unboxes obj2 as an Integer whose value it discards. It then sets the lowest bit of flags, passes
 * the result through O.u_2.d, and hands it with the two stored objects to the chosen function.
 * Every branch returns M3.r_2.a. The fields are untyped, so the creator must pair each caseId with
 * first and second of the types that branch casts to, or the call fails with ClassCastException.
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
import com.gartevio.guoxue.data.ClassHomework;
import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.MyCourseItem;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.classroom.ClassroomScreensKt;
import com.gartevio.guoxue.ui.common.CourseCardKt;
import com.gartevio.guoxue.ui.components.CsChatSheetKt;
import com.gartevio.guoxue.ui.discover.DiscoverCards;
import com.gartevio.guoxue.ui.discover.EmptyMessage;
import com.gartevio.guoxue.ui.exam.ExamScreens;
import com.gartevio.guoxue.ui.learn.LearnComposables3;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.OrderListScreenKt;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens;
import com.gartevio.guoxue.ui.paipan.PaipanInfoKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.ProfileComposablesKt;

public final class ComposableInvoker2 implements Function2 {
    // Selects which composable this instance recomposes.
    public final int caseId;
    /**
     * First argument of the chosen function, and its type varies by case: StudyStats for case 0,
     * ClassHomework for case 1, a String for cases 6 and 8, an androidx.compose.ui.Modifier for case 7.
     */
    public final Object first;
    /**
     * Second argument, mostly a callback cast to Z3.a_2 or Z3.l_2. It is a CourseListItem in case
     * 4, a String in cases 8 and 10, and a BaziParams in case 9.
     */
    public final Object second;
    /**
     * Bit field that each call ORs with 1 before O.u_2.d, so a stored 6 is passed as d(7) and a
     * stored 1 as d(1).
     */
    public final int flags;

    public ComposableInvoker2(int flags, int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseId = this.caseId;
        Composer composer;
        Integer valueOf;
        composer = (Composer) obj;
        valueOf = (Integer) obj2;
        // Cases 0 to 11 each name one function. Every other id, including negative ones, goes to
        // default and calls ProfileComposablesKt.NicknameRow.
        switch (caseId) {
            case 0: {
                // Although the value is dropped, unboxing still throws NullPointerException if
                // obj2 is null.
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AuthRepo.StudyStatsCard(
                        (StudyStats) this.first,
                        (Function1) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 1: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ClassroomScreensKt.HomeworkItem(
                        (ClassHomework) this.first,
                        (Function0) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 2: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CourseCardKt.CourseInfoRow(
                        (CourseListItem) this.first,
                        (Function0) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 3: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CsChatSheetKt.CsChatGate(
                        (NavActions) this.first,
                        (Function0) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 4: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                EmptyMessage.CourseEntry(
                        (NavActions) this.first,
                        (CourseListItem) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 5: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DiscoverCards.TeacherHeaderCard(
                        (TeacherDetailData) this.first,
                        (Function0) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 6: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ExamScreens.EssayField(
                        (String) this.first,
                        (Function1) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 7: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Unlike the other cases, ActionRow receives the flags and O.k_2 value first, then
                // second, with first passed last.
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                LearnComposables3.ActionRow(
                        changedFlags,
                        composer,
                        (Function0) this.second,
                        modifier
                );
                return Unit.INSTANCE;
            }
            case 8: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OrderListScreenKt.InfoRow(
                        (String) this.first,
                        (String) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 9: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PaipanInfoKt.ChartDetailsSection(
                        (BaziContent) this.first,
                        (BaziParams) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 10: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LiuyaoClassicScreens.HexagramPair(
                        (x3.q_2) this.first,
                        (String) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 11: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StudyScreenKt.CompletedCourseCard(
                        (MyCourseItem) this.first,
                        (Function0) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            // Reached by caseId 12 and by any id not handled above. first must be a UserInfo and
            // second a Z3.a_2.
            default: {
                valueOf.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProfileComposablesKt.NicknameRow(
                        (UserInfo) this.first,
                        (Function0) this.second,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
