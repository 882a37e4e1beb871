/*
 * Replays one of three composables that each take two values and two callbacks, chosen by kind.
 * Kind 0 gives WeChatBindScreen.Content with two strings, and kind 1 gives
 * LoginScreenKt.LoginScreen with two actions, a Z3.p_2 content and an extra action. Other kinds
 * give PaipanSectionKt.Section. firstArg, secondArg and secondCallback change runtime type with
 * kind and are cast back in e.
 */
package com.gartevio.guoxue.ui.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.paipan.PaipanSectionKt;

public final class NavigationContentLambda implements Function2 {
    public final int kind;
    public final Function0 firstCallback;
    public final kotlin.Function secondCallback;
    public final int changedFlags;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * kind comes from the caller, and the slots hold strings here. So kind 1 does not fit, since e
     * would cast a String to Z3.p_2.
     */
    public NavigationContentLambda(String firstText, String secondText, Function0 firstCallback, kotlin.Function secondCallback, int changedFlags, int kind) {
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
    public NavigationContentLambda(Function0 firstCallback, Function0 secondCallback, Function2 content, Function0 extraCallback, int changedFlags) {
        this.kind = 1;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstArg = content;
        this.secondArg = extraCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WeChatBindScreen.Content((String) this.firstArg, (String) this.secondArg, this.firstCallback, (Function0) this.secondCallback, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function2 content = (Function2) this.firstArg;
                Function0 extraCallback = (Function0) this.secondArg;
                LoginScreenKt.LoginScreen(this.firstCallback, (Function0) this.secondCallback, content, extraCallback, composer2, changed2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // This branch casts secondCallback to Z3.p_2, while case 0 casts it to Z3.a_2. The
                // object given to the first constructor must therefore match the kind it is built
                // with.
                PaipanSectionKt.Section((String) this.firstArg, (String) this.secondArg, this.firstCallback, (Function2) this.secondCallback, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
