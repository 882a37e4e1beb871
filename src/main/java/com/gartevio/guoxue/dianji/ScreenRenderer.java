/*
 * Holds two captured values and, when e is called, forwards them to one of twelve screen or card
 * functions chosen by caseIndex. The first argument of e is passed on as an O.k_2, and the flags
 * field, with its lowest bit set, goes through O.u_2.d to each function. Two constructors let
 * callers fill subject and extra in either order. Cases 7 and 8 pass extra ahead of subject.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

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

public final class ScreenRenderer implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                ((Integer) obj2).intValue();
                DianjiChannelScreenKt.ChannelList((List) this.subject, (Function1) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                DianjiStudyScreensKt.NoteRecordItem((NoteRecord) this.subject, (Function0) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                ResetPwdScreenKt.ResetPwdScreen((Function0) this.subject, (Function0) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                ClassroomScreensKt.ClassroomCourseCard((ClassroomCourse) this.subject, (Function0) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                FreeChannelScreenKt.FreeChannelHeader((String) this.subject, (String) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                ExamResultScreenKt.ExamResultScreen((ExamResult) this.subject, (String) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                LiveLivingContentKt.ChatMessageItem((DensityScale) this.subject, (ChatMessage2) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                // Here the DensityScale comes from extra and the list from subject. With the
                // five-argument constructor, that means the first object argument is the
                // DensityScale.
                LiveRoomKt.ChatMessageList((DensityScale) this.extra, (List) this.subject, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                // Also reads extra first: the Z3.l_2 is taken from extra and the Z3.a_2 from
                // subject.
                BaziHepanHelper.HepanInput((Function1) this.extra, (Function0) this.subject, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).getClass();
                PlayerSwipeAdjustKt.SwipeAdjustOverlay((PlayerSwipeAdjuster) this.subject, (androidx.compose.ui.Modifier) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).getClass();
                StudyScreenKt.StudyScreen((NavActions) this.subject, (androidx.compose.ui.Modifier) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                StudyScreenKt.LiveScheduleCard((LiveScheduleItem) this.subject, (Function0) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
