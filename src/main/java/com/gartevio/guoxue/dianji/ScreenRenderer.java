/*
 * Holds two captured values and, when e is called, forwards them to one of twelve screen or card
 * functions chosen by caseIndex. The first argument of e is passed on as an O.k_2, and the flags
 * field, with its lowest bit set, goes through O.u_2.d to each function. Two constructors let
 * callers fill subject and extra in either order. Cases 7 and 8 pass extra ahead of subject.
 */
package com.gartevio.guoxue.dianji;

import com.gartevio.guoxue.data.ChatMessage2;
import com.gartevio.guoxue.data.ClassroomCourse;
import com.gartevio.guoxue.data.ExamResult;
import com.gartevio.guoxue.data.LiveScheduleItem;
import com.gartevio.guoxue.ui.auth.ResetPwdScreenKt;
import com.gartevio.guoxue.ui.classroom.ClassroomScreensKt;
import com.gartevio.guoxue.ui.discover.FreeChannelScreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.exam.ExamResultScreenKt;
import com.gartevio.guoxue.ui.live.LiveLivingContentKt;
import com.gartevio.guoxue.ui.live.LiveRoomKt;
import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;
import com.gartevio.guoxue.ui.player.PlayerSwipeAdjustKt;
import com.gartevio.guoxue.ui.player.PlayerSwipeAdjuster;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class ScreenRenderer implements Z3.p_2 {
    /**
     * Any value other than 0 to 10 runs the default branch, which expects a LiveScheduleItem in
     * subject and a Z3.a_2 in extra.
     */
    public final int caseIndex;
    /**
     * subject and extra are cast per branch, so a value of the wrong type for the chosen case
     * fails with ClassCastException only when e runs, not at construction.
     */
    public final Object subject;
    public final Object extra;
    public final int flags;

    /**
     * Parameters come as (flags, caseIndex, subject, extra).
     */
    public ScreenRenderer(int i, int i2, Object obj, Object obj2) {
        this.caseIndex = i2;
        this.subject = obj;
        this.extra = obj2;
        this.flags = i;
    }

    // Same as the four-argument form but with the two captured values stored the other way round.
    public ScreenRenderer(int i, int i2, Object obj, Object obj2, boolean z) {
        // The boolean only selects this overload; its value is never read.
        this.caseIndex = i2;
        this.extra = obj;
        this.subject = obj2;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                ((Integer) obj2).intValue();
                DianjiChannelScreenKt.ChannelList((List) this.subject, (Z3.l_2) this.extra, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 1:
                ((Integer) obj2).intValue();
                DianjiStudyScreensKt.NoteRecordItem((NoteRecord) this.subject, (Z3.a_2) this.extra, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 2:
                ((Integer) obj2).intValue();
                ResetPwdScreenKt.ResetPwdScreen((Z3.a_2) this.subject, (Z3.a_2) this.extra, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 3:
                ((Integer) obj2).intValue();
                ClassroomScreensKt.ClassroomCourseCard((ClassroomCourse) this.subject, (Z3.a_2) this.extra, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 4:
                ((Integer) obj2).intValue();
                FreeChannelScreenKt.FreeChannelHeader((String) this.subject, (String) this.extra, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 5:
                ((Integer) obj2).intValue();
                ExamResultScreenKt.ExamResultScreen((ExamResult) this.subject, (String) this.extra, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 6:
                ((Integer) obj2).intValue();
                LiveLivingContentKt.ChatMessageItem((DensityScale) this.subject, (ChatMessage2) this.extra, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 7:
                ((Integer) obj2).intValue();
                // Here the DensityScale comes from extra and the list from subject. With the
                // five-argument constructor, that means the first object argument is the
                // DensityScale.
                LiveRoomKt.ChatMessageList((DensityScale) this.extra, (List) this.subject, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 8:
                ((Integer) obj2).intValue();
                // Also reads extra first: the Z3.l_2 is taken from extra and the Z3.a_2 from
                // subject.
                BaziHepanHelper.HepanInput((Z3.l_2) this.extra, (Z3.a_2) this.subject, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 9:
                ((Integer) obj2).getClass();
                PlayerSwipeAdjustKt.SwipeAdjustOverlay((PlayerSwipeAdjuster) this.subject, (a0.h_2) this.extra, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            case 10:
                ((Integer) obj2).getClass();
                StudyScreenKt.StudyScreen((NavActions) this.subject, (a0.h_2) this.extra, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            default:
                ((Integer) obj2).intValue();
                StudyScreenKt.LiveScheduleCard((LiveScheduleItem) this.subject, (Z3.a_2) this.extra, (O.k_2) obj, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
        }
    }
}
