/*
 * Keeps the arguments of one of five UI functions and calls that function again whenever e is
 * invoked, returning M3.r_2.a. Each constructor fixes kind and spreads its arguments over the five
 * shared Object fields. e casts them back by the same per-kind mapping, so a constructor and its
 * branch must change together. The mapping differs between kinds: for example, the NavActions sits
 * in callback for kind 2 but in onAction for kind 3. The Integer flags argument is unboxed and
 * ignored; every branch instead passes changedBits with its low bit set through O.u_2.d.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.MemberMine;
import com.gartevio.guoxue.data.QaPost;
import com.gartevio.guoxue.data.MembershipConfig;
import com.gartevio.guoxue.data.QaThread;

public final class ShopComposable implements Function2 {

    // Selects which composable this lambda re-invokes.
    public final int kind;

    /**
     * Holds the fourth String in kinds 0 and 3, the last action in kind 1, the CheckoutState in
     * kind 2 and the QaPost in kind 4.
     */
    public final Object state;

    /**
     * Holds the action in kinds 0, 2 and 4, the first of four actions in kind 1 and the NavActions
     * in kind 3.
     */
    public final Object onAction;

    /**
     * Holds the second String in kinds 0 and 3, the second action in kind 1, the MembershipConfig
     * in kind 2 and the DensityScale in kind 4.
     */
    public final Object value;

    /**
     * Holds the third String in kinds 0 and 3, the third action in kind 1, the MemberMine in kind
     * 2 and the QaThread in kind 4.
     */
    public final Object extra;

    /**
     * Holds the first String in kinds 0 and 3, the a0.h_2 in kind 1, the NavActions in kind 2 and
     * the String in kind 4; no branch invokes it as a function.
     */
    public final Object callback;

    /**
     * Every branch ORs this with 1 before passing it through O.u_2.d, so the low bit is always set
     * in what the callee receives.
     */
    public final int changedBits;

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // The four Strings reach AddressItemContent in constructor order (callback, value,
                // extra, state), followed by the action.
                AddressScreensKt.AddressItemContent((String) callback, (String) value, (String) extra, (String) state, (Function0) this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ShopBottomBar.BottomActionBar((androidx.compose.ui.Modifier) callback, (Function0) onAction, (Function0) value, (Function0) extra, (Function0) state, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.gartevio.guoxue.ui.ucenter.MembershipScreen.ProfileHeader((com.gartevio.guoxue.ui.nav.NavActions) callback, (MembershipConfig) value, (MemberMine) extra, (Function0) onAction, (com.gartevio.guoxue.ui.ucenter.CheckoutState) state, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // onAction is cast to NavActions here, matching the kind 3 constructor, which
                // stores the NavActions there rather than in callback.
                com.gartevio.guoxue.ui.ucenter.ProfileCards.ProfileHeaderCard((com.gartevio.guoxue.ui.nav.NavActions) onAction, (String) callback, (String) value, (String) extra, (String) state, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Only the kind 4 constructor reaches this branch, because no constructor sets a
                // kind above 4.
                com.gartevio.guoxue.ui.ucenter.QaThreadItems.QaThreadItem((com.gartevio.guoxue.ui.theme.DensityScale) value, (QaThread) extra, (String) callback, (QaPost) state, (Function0) onAction, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ShopComposable(androidx.compose.ui.Modifier modifier, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changedBits) {
        this.kind = 1;
        this.callback = modifier;
        this.onAction = firstAction;
        this.value = secondAction;
        this.extra = thirdAction;
        this.state = fourthAction;
        this.changedBits = changedBits;
    }

    public ShopComposable(com.gartevio.guoxue.ui.nav.NavActions navActions, MembershipConfig membershipConfig, MemberMine memberMine, Function0 action, com.gartevio.guoxue.ui.ucenter.CheckoutState checkoutState, int changedBits) {
        this.kind = 2;
        this.callback = navActions;
        this.value = membershipConfig;
        this.extra = memberMine;
        this.onAction = action;
        this.state = checkoutState;
        this.changedBits = changedBits;
    }

    public ShopComposable(com.gartevio.guoxue.ui.nav.NavActions navActions, String firstText, String secondText, String thirdText, String fourthText, int changedBits) {
        this.kind = 3;
        this.onAction = navActions;
        this.callback = firstText;
        this.value = secondText;
        this.extra = thirdText;
        this.state = fourthText;
        this.changedBits = changedBits;
    }

    public ShopComposable(com.gartevio.guoxue.ui.theme.DensityScale densityScale, QaThread qaThread, String text, QaPost qaPost, Function0 action, int changedBits) {
        this.kind = 4;
        this.value = densityScale;
        this.extra = qaThread;
        this.callback = text;
        this.state = qaPost;
        this.onAction = action;
        this.changedBits = changedBits;
    }

    public ShopComposable(String firstText, String secondText, String thirdText, String fourthText, Function0 action, int changedBits) {
        this.kind = 0;
        this.callback = firstText;
        this.value = secondText;
        this.extra = thirdText;
        this.state = fourthText;
        this.onAction = action;
        this.changedBits = changedBits;
    }
}
