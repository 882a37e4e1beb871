/*
 * Stores two untyped values and a flag word. When e is called, it casts them to the parameter
 * types of one of seventeen targets chosen by classId and passes them on, with the first argument
 * of e as the O.k_2 value. Whoever builds an instance must put values in first and second whose
 * runtime types match that classId's branch; a mismatch shows up only at call time, as a
 * ClassCastException. Every branch ORs 1 into the stored flags and returns the same M3.r_2.a.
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
import com.gartevio.guoxue.data.CertDetail;
import com.gartevio.guoxue.data.DivinationMode;
import com.gartevio.guoxue.data.Teacher;
import com.gartevio.guoxue.shop.ShopNavigator;
import com.gartevio.guoxue.shop.ShopProductCard;
import com.gartevio.guoxue.ui.auth.AuthScreenKt;
import com.gartevio.guoxue.ui.components.CsChatSheetKt;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.learn.LiveChatKt;
import com.gartevio.guoxue.ui.live.UploadPickerState;
import com.gartevio.guoxue.ui.nav.GxNavHost;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.OrderListScreenPadKt;
import com.gartevio.guoxue.ui.paipan.BaziNotesSectionKt;
import com.gartevio.guoxue.ui.paipan.DaliurenAiScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanEditScreen;
import com.gartevio.guoxue.ui.paipan.PaipanScreen2;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import com.gartevio.guoxue.ui.ucenter.CertificateKt;
import com.gartevio.guoxue.ui.ucenter.CertificateScreenKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

/** Restart callback that re-invokes one of several two-argument composables, chosen by {@code classId}. */
public final class MultiArgLambda implements Function2 {
    /**
     * 0 through 15 have their own cases, while 16 or any other value, including a negative one,
     * falls to the default certificate-list branch.
     */
    public final int classId;
    /**
     * Holds a different type per classId: for example a ContinueReading for 0, a Teacher for 4 and
     * 5, and a List for 6 and the default.
     */
    public final Object first;
    /**
     * Usually the callback or modifier that goes with first, but for 6 it is a NavActions and for
     * the default a CertDetail.
     */
    public final Object second;
    public final int $$changed;

    /**
     * Only the classId given here decides how first and second are cast later.
     */
    public MultiArgLambda(int changed, int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.$$changed = changed;
    }

    /**
     * Sets classId to 7 and stores the state in first and the callback in second, which is the
     * order case 7 reads them. The parameters arrive callback first, the reverse of the fields.
     */
    public MultiArgLambda(Function1 callback, UploadPickerState uploadPickerState, int changed) {
        this.classId = 7;
        this.second = callback;
        this.first = uploadPickerState;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (classId) {
            case 0:
                // Unboxed only so that a null argument throws NullPointerException; the value is
                // discarded here and in every other branch.
                changed.intValue();
                // Forces bit 0 on in the stored flags, so a stored 2 reaches O.u_2.d as 3; every
                // branch repeats this step.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function1 onClick = (Function1) this.second;
                DianjiChannelScreenKt.ContinueReadingCard((ContinueReading) this.first, onClick, composer, flags);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 addCartAction = (Function0) this.second;
                ShopNavigator.ProductCard((ShopProductCard) this.first, addCartAction, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                // This branch and cases 14 and 15 call getClass instead of intValue, but either
                // call only rejects null.
                changed.getClass();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.second;
                // The flags and the O.k_2 value come first in this call, following the callee's
                // parameter order. Here first must be the Z3.a_2 and second the modifier.
                AuthScreenKt.WeChatLoginButton(flags3, composer, (Function0) this.first, modifier);
                return Unit.INSTANCE;
            case 3:
                changed.intValue();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 onDismiss = (Function0) this.second;
                CsChatSheetKt.CsChatSheet((NavActions) this.first, onDismiss, composer, flags4);
                return Unit.INSTANCE;
            case 4:
                changed.intValue();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 openChat = (Function0) this.second;
                DiscoverCardsKt.TeacherHeader((Teacher) this.first, openChat, composer, flags5);
                return Unit.INSTANCE;
            case 5:
                changed.intValue();
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function1 openChat2 = (Function1) this.second;
                DiscoverCardsKt.CourseList((Teacher) this.first, openChat2, composer, flags6);
                return Unit.INSTANCE;
            case 6:
                changed.intValue();
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Both captures go straight through, so first must be a List and second a
                // NavActions.
                HomeScreenKt2.CourseSection((List) this.first, (NavActions) this.second, composer, flags7);
                return Unit.INSTANCE;
            case 7:
                changed.intValue();
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                UploadPickerState uploadPickerState = (UploadPickerState) this.first;
                // Second is passed before first here, following the callee's parameter order
                // rather than the field order.
                LiveChatKt.renderChatInput((Function1) this.second, uploadPickerState, composer, flags8);
                return Unit.INSTANCE;
            case 8:
                changed.intValue();
                int flags9 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GxNavHost.GxNav((Function0) this.first, (Function0) this.second, composer, flags9);
                return Unit.INSTANCE;
            case 9:
                changed.intValue();
                int flags10 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                OrderListScreenPadKt.OrderInfoRow((String) this.first, (String) this.second, composer, flags10);
                return Unit.INSTANCE;
            case 10:
                changed.intValue();
                int flags11 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BaziNotesSectionKt.showChartHeader((BaziContent) this.first, (BaziParams) this.second, composer, flags11);
                return Unit.INSTANCE;
            case 11:
                changed.intValue();
                int flags12 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String id = (String) this.first;
                // The flags come first again, second must be a NavActions, and the id string from
                // first is the last argument.
                PaipanEditScreen.EditScreen(flags12, composer, (NavActions) this.second, id);
                return Unit.INSTANCE;
            case 12:
                changed.intValue();
                int flags13 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String label = (String) this.first;
                // Same flags-first order; second must be a DensityScale and the label string goes
                // last.
                DaliurenAiScreenKt.InfoText(flags13, composer, (DensityScale) this.second, label);
                return Unit.INSTANCE;
            case 13:
                changed.intValue();
                int flags14 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PaipanScreen2.ToolScreen((DivinationMode) this.first, (NavActions) this.second, composer, flags14);
                return Unit.INSTANCE;
            case 14:
                changed.getClass();
                int flags15 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) this.second;
                StudyScreenKt.showPracticeBanner((NavActions) this.first, modifier2, composer, flags15);
                return Unit.INSTANCE;
            case 15:
                changed.getClass();
                int flags16 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                androidx.compose.ui.Modifier modifier3 = (androidx.compose.ui.Modifier) this.second;
                CertificateKt.CertificateContent((CertDetail) this.first, modifier3, composer, flags16);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int flags17 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CertDetail detail = (CertDetail) this.second;
                // Reached for classId 16 and for any unlisted value, so a stray id throws
                // ClassCastException here unless first is a List and second a CertDetail.
                CertificateScreenKt.CertContent((List) this.first, detail, composer, flags17);
                return Unit.INSTANCE;
        }
    }
}
