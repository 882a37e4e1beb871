/*
 * Same shape as ShopActionWrapper, for a different set of thirteen UI functions: kind picks the
 * branch, first and second are cast to that function's argument types, and e returns M3.r_2.a.
 * Casts are checked only when e runs, so a wrong pairing throws ClassCastException then. The flags
 * Integer is ignored; changedBits with its low bit set goes through O.u_2.d. Kinds above 11 or
 * below 0 all reach SettingsMenu. The single constructor always takes first before second.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.gartevio.guoxue.data.DiscoverItem;
import com.gartevio.guoxue.ui.paipan.QimenClassicScreensKt;

public final class ShopComposableWrapper implements Function2 {

    // Selects which composable this lambda re-invokes.
    public final int kind;

    /**
     * Per kind: a Z3.p_2 in 0, a String in 1, a DensityScale in 2, 4, 6 and 7, a DiscoverItem in
     * 3, a CourseListItem in 5, a W.a_2 in 8, a BaziHepanSlot in 9, an Integer in 10, an x3.q_2 in
     * 11 and a NavActions otherwise.
     */
    public final Object first;

    /**
     * Per kind: an action in 0, 2, 10 and 11, a Z3.l_2 in 1, 3 and the default, an ExamResultItem
     * in 4, an a0.h_2 in 5, a ChatMessage2 in 6, a String in 7, a Z3.q_2 in 8 and a BaziHepanSlot
     * in 9.
     */
    public final Object second;

    public final int changedBits;

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ShopReviewDialog.showReviewDialog((Function2) this.first, (Function0) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.auth.AuthScreensKt.phoneField((String) this.first, (Function1) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.components.CsChatSheetKt.LoginPrompt((com.gartevio.guoxue.ui.theme.DensityScale) this.first, (Function0) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.discover.DiscoverContent.PeriodList((DiscoverItem) this.first, (Function1) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.exam.RedoScreenContentKt.showAnswerResult((com.gartevio.guoxue.ui.theme.DensityScale) this.first, (com.gartevio.guoxue.data.ExamResultItem) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Makes the same call as kind 6 of ShopActionWrapper, so either wrapper can redraw
                // PurchasedBadge with the same two arguments.
                com.gartevio.guoxue.ui.home.HomeScreenKt2.PurchasedBadge((com.gartevio.guoxue.data.CourseListItem) this.first, (androidx.compose.ui.Modifier) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.live.LiveLivingContentKt.messageItem((com.gartevio.guoxue.ui.theme.DensityScale) this.first, (com.gartevio.guoxue.data.ChatMessage2) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // emptyHint takes the adjusted flags and the composer before the DensityScale and
                // the String.
                com.gartevio.guoxue.ui.live.ReplayChatPanelKt.emptyHint(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), composer, (com.gartevio.guoxue.ui.theme.DensityScale) this.first, (String) this.second);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.paipan.PaipanScreenKt.TwoColumnGrid((Function2) this.first, (Function3) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Both slots share a type, so swapping first and second still compiles but hands
                // them to renderComparison in the other order.
                com.gartevio.guoxue.ui.paipan.BaziHepanHelper.renderComparison((com.gartevio.guoxue.data.BaziHepanSlot) this.first, (com.gartevio.guoxue.data.BaziHepanSlot) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // The Integer cast accepts null, which then reaches showNotesSection unchanged.
                com.gartevio.guoxue.ui.paipan.DaliurenNotesKt.showNotesSection((Integer) this.first, (Function0) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                QimenClassicScreensKt.ShowDetailSheet((com.google.gson.JsonObject) this.first, (Function0) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.ucenter.AccountSettingsKt.SettingsMenu((com.gartevio.guoxue.ui.nav.NavActions) this.first, (Function1) this.second, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ShopComposableWrapper(int changedBits, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
    }
}
