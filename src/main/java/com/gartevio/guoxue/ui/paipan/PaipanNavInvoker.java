/*
 * Replays one of two composables with stored arguments: ShowRecognizeSheet for variant 0 or
 * AccountSettingsContent for variant 1. Each constructor sets variant and fills shared fields,
 * mostly typed Object, which e() casts back for the matching call. A field's role depends on the
 * variant. firstArg is NavActions or a Z3.l_2 callback, secondArg is UserInfo or a
 * RecognizeSheetState, and thirdArg is a Z3.a_2 or a BaziAiExtra.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziAiExtra;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.AccountSettingsKt;

public final class PaipanNavInvoker implements Function2 {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final Function0 onAction;
    public final String text;
    public final Function1 onTextChange;
    public final Object thirdArg;
    public final int changed;

    /**
     * Account settings constructor. It sets variant 1, which e() handles in its default branch.
     */
    public PaipanNavInvoker(NavActions firstArg, UserInfo secondArg, Function0 onAction, String text, Function1 onTextChange, Function0 thirdArg, int changed) {
        this.variant = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.onAction = onAction;
        this.text = text;
        this.onTextChange = onTextChange;
        this.thirdArg = thirdArg;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is ORed into changed before O.u_2.d in both branches, so 0 becomes 1.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The arguments go back in the sheet's own order: text and onTextChange, sheet
                // state, action, the firstArg callback, then the thirdArg extra.
                PaipanNotesInputKt.ShowRecognizeSheet(this.text, this.onTextChange, (RecognizeSheetState) this.secondArg, this.onAction, (Function1) this.firstArg, (BaziAiExtra) this.thirdArg, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The casts here need firstArg to be NavActions, secondArg a UserInfo and thirdArg
                // a Z3.a_2.
                AccountSettingsKt.AccountSettingsContent((NavActions) this.firstArg, (UserInfo) this.secondArg, this.onAction, this.text, this.onTextChange,
                        (Function0) this.thirdArg, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Recognize sheet constructor. It sets variant 0, and its field assignments must match the
     * casts in case 0 of e().
     */
    public PaipanNavInvoker(String text, Function1 onTextChange, RecognizeSheetState secondArg, Function0 onAction, Function1 firstArg, BaziAiExtra thirdArg, int changed) {
        this.variant = 0;
        this.text = text;
        this.onTextChange = onTextChange;
        this.secondArg = secondArg;
        this.onAction = onAction;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
    }
}
