/*
 * Replays one of three composables that each take two values and two callbacks, chosen by kind.
 * Kind 0 gives WeChatBindScreen.Content with two strings, and kind 1 gives
 * LoginScreenKt.LoginScreen with two actions, a Z3.p_2 content and an extra action. Other kinds
 * give PaipanSectionKt.Section. firstArg, secondArg and secondCallback change runtime type with
 * kind and are cast back in e.
 */
package com.gartevio.guoxue.ui.auth;

import com.gartevio.guoxue.ui.paipan.PaipanSectionKt;

public final class NavigationContentLambda implements Z3.p_2 {
    public final int kind;
    public final Z3.a_2 firstCallback;
    public final M3.c_2 secondCallback;
    public final int changedFlags;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * kind comes from the caller, and the slots hold strings here. So kind 1 does not fit, since e
     * would cast a String to Z3.p_2.
     */
    public NavigationContentLambda(String firstText, String secondText, Z3.a_2 firstCallback, M3.c_2 secondCallback, int changedFlags, int kind) {
        this.kind = kind;
        this.firstArg = firstText;
        this.secondArg = secondText;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 1. The content goes into firstArg and the extra action into secondArg.
     */
    public NavigationContentLambda(Z3.a_2 firstCallback, Z3.a_2 secondCallback, Z3.p_2 content, Z3.a_2 extraCallback, int changedFlags) {
        this.kind = 1;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstArg = content;
        this.secondArg = extraCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) p1;
                ((Integer) p2).intValue();
                int changed = O.u_2.d(this.changedFlags | 1);
                WeChatBindScreen.Content((String) this.firstArg, (String) this.secondArg, this.firstCallback, (Z3.a_2) this.secondCallback, composer, changed);
                return M3.r_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) p1;
                ((Integer) p2).intValue();
                int changed2 = O.u_2.d(this.changedFlags | 1);
                Z3.p_2 content = (Z3.p_2) this.firstArg;
                Z3.a_2 extraCallback = (Z3.a_2) this.secondArg;
                LoginScreenKt.LoginScreen(this.firstCallback, (Z3.a_2) this.secondCallback, content, extraCallback, composer2, changed2);
                return M3.r_2.a;
            default:
                O.k_2 composer3 = (O.k_2) p1;
                ((Integer) p2).intValue();
                int changed3 = O.u_2.d(this.changedFlags | 1);
                // This branch casts secondCallback to Z3.p_2, while case 0 casts it to Z3.a_2. The
                // object given to the first constructor must therefore match the kind it is built
                // with.
                PaipanSectionKt.Section((String) this.firstArg, (String) this.secondArg, this.firstCallback, (Z3.p_2) this.secondCallback, composer3, changed3);
                return M3.r_2.a;
        }
    }
}
