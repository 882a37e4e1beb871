/*
 * Renders one of two composables chosen by kind, which each constructor fixes. The BaziCaseItem
 * constructor sets 0 and leads to BaziCasesScreenKt.CaseCard; the UserInfo constructor sets 1 and
 * leads to ProfileComposablesKt.ProfileContent. Both share payload, flag, the three a_2 callbacks,
 * one Object slot and mask, so each branch casts the slots back to the types its constructor
 * stored.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.ProfileComposablesKt;
import h0.y_2;

public final class PaipanSectionDispatch implements p_2 {

    public final int kind;
    public final Object payload;
    public final boolean flag;
    public final a_2 first;
    public final a_2 second;
    public final a_2 third;
    /**
     * Despite its name, this slot holds the y_2 style when kind is 0 and the NavActions when kind
     * is 1. The cast in e relies on kind matching the constructor that was used.
     */
    public final Object navigator;
    public final int mask;

    public PaipanSectionDispatch(BaziCaseItem caseItem,
                                 boolean flag,
                                 y_2 style,
                                 a_2 first,
                                 a_2 second,
                                 a_2 third,
                                 int mask) {
        this.kind = 0;
        this.payload = caseItem;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.navigator = style;
        this.mask = mask;
    }

    public PaipanSectionDispatch(int mask,
                                 a_2 first,
                                 a_2 second,
                                 a_2 third,
                                 UserInfo userInfo,
                                 NavActions navActions,
                                 boolean flag) {
        this.kind = 1;
        this.payload = userInfo;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.navigator = navActions;
        this.mask = mask;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        // Only kind 0 reaches CaseCard. Any other value, including the 1 set by the UserInfo
        // constructor, takes the default ProfileContent branch.
        switch (this.kind) {
            case 0:
                k_2 composer = (k_2) composerArg;
                ((Integer) changedArg).intValue();
                // The mask has its lowest bit set before going through u_2.d, so a mask of 4 is
                // passed as 5.
                int newFlags =
                        u_2.d(this.mask | 1);
                BaziCasesScreenKt.CaseCard((BaziCaseItem) this.payload,
                        this.flag,
                        (y_2) this.navigator,
                        this.first,
                        this.second,
                        this.third,
                        composer,
                        newFlags);
                return r_2.a;
            default:
                k_2 composer2 = (k_2) composerArg;
                ((Integer) changedArg).intValue();
                int newFlags2 = u_2.d(this.mask | 1);
                UserInfo payload = (UserInfo) this.payload;
                boolean flag = this.flag;
                // ProfileContent takes the converted flags and the composer first and the
                // callbacks before the user data, unlike CaseCard. The argument orders of the two
                // branches are therefore not interchangeable.
                ProfileComposablesKt.ProfileContent(newFlags2,
                        composer2,
                        this.first,
                        this.second,
                        this.third,
                        payload,
                        (NavActions) this.navigator,
                        flag);
                return r_2.a;
        }
    }
}
