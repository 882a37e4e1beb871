/*
 * Stores two untyped values and a flag word. On each call to e, it casts them to the parameters of
 * one of fifteen targets picked by classId and passes along the O.k_2 value from e. The caller
 * must choose classId and the slot contents together, because the only check is the cast inside
 * the branch, which throws ClassCastException on a mismatch. Each branch ORs 1 into the stored
 * flags before O.u_2.d and returns M3.r_2.a.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziHepanSlot;
import com.gartevio.guoxue.data.ClassroomPublicCourse;
import com.gartevio.guoxue.data.DivinationMode;
import com.gartevio.guoxue.shop.AddressScreensKt;
import com.gartevio.guoxue.ui.auth.ResetPwdScreenKt;
import com.gartevio.guoxue.ui.classroom.ClassroomScreens;
import com.gartevio.guoxue.ui.compliance.PrivacyConsentDialogs;
import com.gartevio.guoxue.ui.nav.GxNavHost;
import com.gartevio.guoxue.ui.nav.NavScreenKt;
import com.gartevio.guoxue.ui.nav.NavTab;
import com.gartevio.guoxue.ui.order.OrderListScreenPadKt;
import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens;
import com.gartevio.guoxue.ui.paipan.PaipanScreen2;
import com.gartevio.guoxue.ui.paipan.PaipanSettingsKt2;
import com.gartevio.guoxue.ui.paipan.ProfileScreens;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

/** Restart callback that re-invokes one of several two-argument composables, chosen by {@code classId}. */
public final class PairLambda implements Function2 {
    /**
     * 0 through 13 have their own cases; 14 or any other value, including a negative one, goes to
     * the default study page.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final int $$changed;

    /**
     * Stores the values in the order given, so the third argument becomes first.
     */
    public PairLambda(int changed, int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.$$changed = changed;
    }

    /** Takes the two values in reverse order; the flag only selects this overload. */
    public PairLambda(int changed, int classId, Object second, Object first, boolean reversed) {
        // With new PairLambda(c, 6, onTap, tab, true), tab goes into first and onTap into second,
        // which is what case 6 casts.
        this.classId = classId;
        this.second = second;
        this.first = first;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (classId) {
            case 0:
                // In every branch, intValue or getClass only makes a null second argument throw;
                // the value is dropped.
                changed.intValue();
                // A stored 0 reaches O.u_2.d as 1, and a stored 3 stays 3.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String text = (String) this.first;
                Function0 onClick = (Function0) this.second;
                DianjiReadPartsKt.TagChip(text, onClick, composer, flags);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DianjiReadScreenKt.TipText((String) this.first, (ColorScheme2) this.second, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                changed.getClass();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // First holds the content and second the callback, yet the call passes second
                // before first to follow AddressScaffold's parameter order.
                Function2 content = (Function2) this.first;
                AddressScreensKt.AddressScaffold((Function0) this.second, content, composer, flags3);
                return Unit.INSTANCE;
            case 3:
                changed.getClass();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DensityScale density = (DensityScale) this.first;
                Function2 body = (Function2) this.second;
                ResetPwdScreenKt.ResetPwdLayout(density, body, composer, flags4);
                return Unit.INSTANCE;
            case 4:
                changed.intValue();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ClassroomScreens.ClassCard((ClassroomPublicCourse) this.first, (Function0) this.second, composer, flags5);
                return Unit.INSTANCE;
            case 5:
                changed.intValue();
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 onMainAccept = (Function0) this.first;
                Function0 onAgreeAll = (Function0) this.second;
                // The order is swapped relative to the slots: second, the agree-all callback, goes
                // first. Both are Z3.a_2, so a mix-up at construction fails no cast.
                PrivacyConsentDialogs.PrivacyConsentScreen(onAgreeAll, onMainAccept, composer, flags6);
                return Unit.INSTANCE;
            case 6:
                changed.intValue();
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NavTab tab = (NavTab) this.first;
                Function1 onBeforeTabTap = (Function1) this.second;
                GxNavHost.BottomBar(tab, onBeforeTabTap, composer, flags7);
                return Unit.INSTANCE;
            case 7:
                changed.getClass();
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                Function2 detail = (Function2) this.second;
                NavScreenKt.DetailPane(modifier, detail, composer, flags8);
                return Unit.INSTANCE;
            case 8:
                changed.intValue();
                int flags9 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function1 nav = (Function1) this.second;
                OrderListScreenPadKt.ErrorView((String) this.first, nav, composer, flags9);
                return Unit.INSTANCE;
            case 9:
                changed.intValue();
                int flags10 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BaziHepanSlot aSlot = (BaziHepanSlot) this.first;
                BaziHepanSlot bSlot = (BaziHepanSlot) this.second;
                // Both slots are BaziHepanSlot, so only their order at construction decides which
                // one is passed as aSlot and which as bSlot.
                BaziHepanHelper.renderComparison(aSlot, bSlot, composer, flags10);
                return Unit.INSTANCE;
            case 10:
                changed.intValue();
                int flags11 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PaipanSettingsKt2.PillarSelector((List) this.first, (Function1) this.second, composer, flags11);
                return Unit.INSTANCE;
            case 11:
                changed.intValue();
                int flags12 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                x3.q_2 profile = (x3.q_2) this.first;
                Function0 onCopy = (Function0) this.second;
                ProfileScreens.ProfileCard(profile, onCopy, composer, flags12);
                return Unit.INSTANCE;
            case 12:
                changed.intValue();
                int flags13 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                x3.q_2 p = (x3.q_2) this.second;
                // Second is passed before first here: the x3.q_2 value is in second and the string
                // in first, the reverse of case 11.
                LiuyaoClassicScreens.HeaderSection(p, (String) this.first, composer, flags13);
                return Unit.INSTANCE;
            case 13:
                changed.intValue();
                int flags14 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Same call as case 13 of MultiArgLambda, so either class can invoke this screen
                // with a DivinationMode in first and a NavActions in second.
                PaipanScreen2.ToolScreen((DivinationMode) this.first, (NavActions) this.second, composer, flags14);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                // The flags and the O.k_2 value come first, then second as the NavActions and
                // first as the string last. Reached for 14 and any unlisted classId.
                StudyScreenKt.drawStudyPage(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, (NavActions) this.second, (String) this.first);
                return Unit.INSTANCE;
        }
    }
}
