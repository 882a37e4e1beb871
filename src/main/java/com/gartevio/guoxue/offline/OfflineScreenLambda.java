/*
 * Packs one of seventeen composable calls into a single object so the call can be stored and run
 * later. A constructor records a kind number, two captured arguments and a changed mask. When e
 * runs, it casts its first argument to the composer, switches on kind, and casts first and second
 * to the parameter types the chosen target declares. It then invokes that target with flags
 * derived from the stored mask. Because the captures are typed Object, a mismatch between kind and
 * the captured values only shows up as a ClassCastException when e runs, not at construction.
 */
package com.gartevio.guoxue.offline;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.gartevio.guoxue.data.CourseChapter;
import com.gartevio.guoxue.data.DiscoverStats;
import com.gartevio.guoxue.data.LearnTask;
import com.gartevio.guoxue.data.LiveEvent;
import com.gartevio.guoxue.data.PaipanDetail;
import com.gartevio.guoxue.data.PaipanResult;
import com.gartevio.guoxue.data.PaipanSpec;
import com.gartevio.guoxue.offline.OfflineDetailKt;
import com.gartevio.guoxue.shop.ShopOptionsKt;
import com.gartevio.guoxue.shop.ShopProduct;
import com.gartevio.guoxue.ui.auth.AuthTopBarKt;
import com.gartevio.guoxue.ui.compliance.ConsentDialogKt;
import com.gartevio.guoxue.ui.course.CourseChapterKt;
import com.gartevio.guoxue.ui.components.CsChatSheetKt;
import com.gartevio.guoxue.ui.discover.DiscoverStatsKt;
import com.gartevio.guoxue.ui.exam.ExamPaperListKt;
import com.gartevio.guoxue.ui.learn.LearnContent;
import com.gartevio.guoxue.ui.live.LiveEventKt;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavBarKt;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.paipan.PaipanDetailKt;
import com.gartevio.guoxue.ui.paipan.PaipanRecordsKt;
import com.gartevio.guoxue.ui.paipan.PaipanResultKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;
import com.gartevio.guoxue.ui.player.PlayerModeKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

/** Composable content lambda; {@link #kind} selects which composable is drawn with the two captured values. */
public final class OfflineScreenLambda implements Function2 {
    /**
     * Set once at construction and never changed; values 0 to 15 each have their own case, and
     * every other value, negatives included, falls through to the ModeSwitch default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * The caller's mask is replayed on every call; e always sets its lowest bit before passing it
     * through O.u_2.d, so a stored 0 goes in as 1.
     */
    public final int changed;

    /**
     * Captures are stored in parameter order, so new OfflineScreenLambda(c, 2, list, onSelect)
     * later runs OptionList(list, onSelect, composer, flags).
     */
    public OfflineScreenLambda(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * The String parameter comes last but lands in first, so new OfflineScreenLambda(c, 0, nav,
     * "x") stores "x" as the title and nav in second, which matches the casts of cases 0, 6 and
     * 15. This overload is more specific, so any call whose fourth argument is statically a String
     * binds here rather than to the Object overload.
     */
    public OfflineScreenLambda(int changed, int kind, Object second, String first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws ClassCastException if the caller passes anything but an O.k_2; every branch below
        // shares this one composer.
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0: {
                // Every branch recomputes flags from the same stored mask, so repeated invocations
                // pass identical flags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String title = (String) first;
                // OfflineScreen takes the flags first and the title last, unlike most targets
                // below, which take their captures first and the flags last.
                OfflineScreenKt.OfflineScreen(flags, composer, (NavActions) second, title);
                // Every branch returns this same value, so the caller cannot tell which composable
                // ran.
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                OfflineDetailKt.ProductDetail((ShopProduct) first, (Context) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ShopOptionsKt.OptionList((List) first, (Function1) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                // TopBar also takes the flags and composer ahead of the captures, with first as
                // the Z3.a_2 and second as the androidx.compose.ui.Modifier.
                AuthTopBarKt.TopBar(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, (Function0) first, (androidx.compose.ui.Modifier) second);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ConsentDialogKt.ConsentDialog((Function0) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CourseChapterKt.ChapterItem((CourseChapter) first, (Function1) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                // ChatSheet reads second (the DensityScale) before first (the String).
                CsChatSheetKt.ChatSheet(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, (DensityScale) second, (String) first);
                return Unit.INSTANCE;
            }
            case 7: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DiscoverStatsKt.StatsCard((DiscoverStats) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ExamPaperListKt.PaperList((List) first, (NavActions) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 9: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LearnContent.TaskContentType((LearnTask) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 10: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LiveEventKt.EventCard((LiveEvent) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 11: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NavBarKt.NavBar((NavDestination) first, (NavActions) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 12: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PaipanDetailKt.DetailScreen((PaipanDetail) first, (NavActions) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 13: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PaipanRecordsKt.RecordList((Function1) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 14: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PaipanResultKt.ResultView((PaipanSpec) first, (PaipanResult) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 15: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The captures go in reversed order, second then the String from first; an
                // instance built through the String overload fits this.
                PaipanScreenKt.PaipanScreen((x3.q_2) second, (String) first, composer, flags);
                return Unit.INSTANCE;
            }
            // Reached for kind 16 and for any value outside 0 to 15, so a mistyped kind still
            // lands here and then fails in the casts unless the captures are a LayoutMode and a
            // Z3.a_2.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PlayerModeKt.ModeSwitch((LayoutMode) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
