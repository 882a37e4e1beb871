/*
 * Renders one of two composables chosen by kind, which each constructor fixes. The BaziCaseItem
 * constructor sets 0 and leads to BaziCasesScreenKt.CaseCard; the UserInfo constructor sets 1 and
 * leads to ProfileComposablesKtKt.ProfileContent. Both share payload, flag, the three Function0 callbacks,
 * one Object slot and mask, so each branch casts the slots back to the types its constructor
 * stored.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.ProfileComposablesKtKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaipanSectionDispatch implements Function2 {

    public final int kind;
    public final Object payload;
    public final boolean flag;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    /**
     * Despite its name, this slot holds the Color style when kind is 0 and the NavActions when kind
     * is 1. The cast in invoke relies on kind matching the constructor that was used.
     */
    public final Object navigator;
    public final int mask;

    public PaipanSectionDispatch(BaziCaseItem caseItem,
                                 boolean flag,
                                 Color style,
                                 Function0 first,
                                 Function0 second,
                                 Function0 third,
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
                                 Function0 first,
                                 Function0 second,
                                 Function0 third,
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
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only kind 0 reaches CaseCard. Any other value, including the 1 set by the UserInfo
        // constructor, takes the default ProfileContent branch.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The mask has its lowest bit set before going through updateChangedFlags, so a mask of 4 is
                // passed as 5.
                int newFlags =
                        RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                BaziCasesScreenKt.CaseCard((BaziCaseItem) this.payload,
                        this.flag,
                        (Color) this.navigator,
                        this.first,
                        this.second,
                        this.third,
                        composer,
                        newFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int newFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                UserInfo payload = (UserInfo) this.payload;
                boolean flag = this.flag;
                ProfileComposablesKtKt.ProfileContent(payload,
                        flag,
                        this.first,
                        this.second,
                        this.third,
                        (NavActions) this.navigator,
                        composer2,
                        newFlags2);
                return Unit.INSTANCE;
        }
    }
}
