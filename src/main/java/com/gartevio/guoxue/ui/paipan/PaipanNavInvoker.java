/*
 * Replays one of two composables with stored arguments: ShowRecognizeSheet for variant 0 or
 * AccountSettingsContent for variant 1. Each constructor sets variant and fills shared fields,
 * mostly typed Object, which e() casts back for the matching call. A field's role depends on the
 * variant. firstArg is NavActions or a Z3.l_2 callback, secondArg is UserInfo or a
 * RecognizeSheetState, and thirdArg is a Z3.a_2 or a BaziAiExtra.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziAiExtra;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.AccountSettingsKt;

public final class PaipanNavInvoker implements Z3.p_2 {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final Z3.a_2 onAction;
    public final String text;
    public final Z3.l_2 onTextChange;
    public final Object thirdArg;
    public final int changed;

    /**
     * Account settings constructor. It sets variant 1, which e() handles in its default branch.
     */
    public PaipanNavInvoker(NavActions firstArg, UserInfo secondArg, Z3.a_2 onAction, String text, Z3.l_2 onTextChange, Z3.a_2 thirdArg, int changed) {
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
    public final Object e(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is ORed into changed before O.u_2.d in both branches, so 0 becomes 1.
                int updatedFlags = O.u_2.d(this.changed | 1);
                // The arguments go back in the sheet's own order: text and onTextChange, sheet
                // state, action, the firstArg callback, then the thirdArg extra.
                PaipanNotesInputKt.ShowRecognizeSheet(this.text, this.onTextChange, (RecognizeSheetState) this.secondArg, this.onAction, (Z3.l_2) this.firstArg, (BaziAiExtra) this.thirdArg, composer, updatedFlags);
                return M3.r_2.a;
            }
            default: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = O.u_2.d(this.changed | 1);
                // The casts here need firstArg to be NavActions, secondArg a UserInfo and thirdArg
                // a Z3.a_2.
                AccountSettingsKt.AccountSettingsContent((NavActions) this.firstArg, (UserInfo) this.secondArg, this.onAction, this.text, this.onTextChange,
                        (Z3.a_2) this.thirdArg, composer, updatedFlags);
                return M3.r_2.a;
            }
        }
    }

    /**
     * Recognize sheet constructor. It sets variant 0, and its field assignments must match the
     * casts in case 0 of e().
     */
    public PaipanNavInvoker(String text, Z3.l_2 onTextChange, RecognizeSheetState secondArg, Z3.a_2 onAction, Z3.l_2 firstArg, BaziAiExtra thirdArg, int changed) {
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
