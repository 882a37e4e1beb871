/*
 * Packs one of fifteen composable calls into one object so it can be passed around and run later.
 * Construction stores a kind, two captured Objects and a changed mask, and e unpacks them. e casts
 * its first argument to the composer, switches on kind, and casts the captures to the types the
 * chosen target declares. It then calls that target with flags derived from the mask. Kind 0
 * repeats the OfflineScreen call of OfflineScreenLambda, so either class can draw that screen.
 * Captures that do not match their kind fail with ClassCastException at call time.
 */
package com.gartevio.guoxue.offline;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BirthInfo;
import com.gartevio.guoxue.data.ChartProfile;
import com.gartevio.guoxue.ui.discover.DiscoverContent;
import com.gartevio.guoxue.data.DiscoverItem;
import com.gartevio.guoxue.ui.live.LiveRoom;
import com.gartevio.guoxue.data.PaipanState;
import com.gartevio.guoxue.ui.auth.AuthScreensKt;
import com.gartevio.guoxue.ui.classroom.ClassroomScreens;
import com.gartevio.guoxue.ui.discover.DiscoverContentKt;
import com.gartevio.guoxue.ui.discover.DiscoverItemKt;
import com.gartevio.guoxue.ui.exam.ExamScreenKt;
import com.gartevio.guoxue.ui.exam.ExamScreens;
import com.gartevio.guoxue.ui.live.LiveInteractState;
import com.gartevio.guoxue.ui.live.LiveInteractUi;
import com.gartevio.guoxue.ui.live.LiveRoomKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziBirthSheetKt;
import com.gartevio.guoxue.ui.paipan.PaipanHistoryKt;
import com.gartevio.guoxue.ui.paipan.PaipanRecordsKt;
import com.gartevio.guoxue.ui.paipan.PaipanStateKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.UserCenterListKt;

import java.util.List;

/** Composable content lambda; {@link #kind} selects which composable is drawn with the two captured values. */
public final class OfflineComposeLambda implements Function2 {
    /**
     * Values 0 to 13 each have their own case; 14 and every value outside 0 to 13 reach the
     * EntryList default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * e sets the lowest bit of this mask before passing it through O.u_2.d, so a stored 0 goes in
     * as 1.
     */
    public final int changed;

    public OfflineComposeLambda(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Pins kind to 12 and puts the String in first and the x3.q_2 in second, exactly as case 12
     * casts them; its parameter order is the reverse of the field order.
     */
    public OfflineComposeLambda(x3.q_2 second, String first, int changed) {
        this.kind = 12;
        this.second = second;
        this.first = first;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String title = (String) first;
                OfflineScreenKt.OfflineScreen(flags, composer, (NavActions) second, title);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AuthScreensKt.verifyCodeField((Function0) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ClassroomScreens.ClassroomSection((String) first, (Function2) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DiscoverContentKt.ContentCard((DiscoverContent) first, (Function1) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DiscoverItemKt.ItemRow((DiscoverItem) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ExamScreens.AnswerToggle((Boolean) first, (Function1) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Function2 content = (Function2) second;
                // ExamCard takes the androidx.compose.ui.Modifier first and the W.a_2 content second, the same W.a_2
                // type ClassroomSection receives in case 2.
                ExamScreenKt.ExamCard((androidx.compose.ui.Modifier) first, content, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LiveInteractUi.InteractBar((LiveInteractState) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LiveRoomKt.RoomCard((LiveRoom) first, (NavActions) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 9: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BaziBirthSheetKt.BirthSheet((BirthInfo) first, (Function1) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 10: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PaipanStateKt.StatePanel((PaipanState) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 11: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Both captures are ChartProfile, so swapping them at construction still compiles
                // and runs but passes the profiles the other way round.
                PaipanRecordsKt.ChartCompare((ChartProfile) first, (ChartProfile) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 12: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Reads second before first, which is the order the kind-12 constructor fills.
                PaipanHistoryKt.HistoryScreen((x3.q_2) second, (String) first, composer, flags);
                return Unit.INSTANCE;
            }
            case 13: {
                // StudyHeader takes the flags and composer before the Z3.a_2 and androidx.compose.ui.Modifier captures,
                // the same shape as AuthTopBarKt.TopBar.
                StudyScreenKt.StudyHeader(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, (Function0) first, (androidx.compose.ui.Modifier) second);
                return Unit.INSTANCE;
            }
            // Also reached by any out-of-range kind, which then fails in the casts unless the
            // captures are a List and a Z3.a_2.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                UserCenterListKt.EntryList((List) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
