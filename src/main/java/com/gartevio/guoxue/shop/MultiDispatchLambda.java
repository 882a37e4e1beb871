/*
 * Re-invokes one of five composable functions chosen by kind, with three captured objects and a
 * callback, plus the composer and recomputed flags. The two constructors differ only in parameter
 * order and callback type: one takes a Z3.l_2 before the third object, the other takes an M3.c_2
 * after it. Each branch casts the fields to the types its callee expects, and their roles shift
 * between branches. For example, the callback is a Z3.p_2 for the cart sheet but a Z3.a_2 for the
 * info row.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavRoute;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;
import com.gartevio.guoxue.ui.study.OptionDropdownKt;
import com.gartevio.guoxue.ui.study.StudyScreenKt;

import java.util.List;
import java.util.Set;

public final class MultiDispatchLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Typed as M3.c_2, which the first constructor's Z3.l_2 argument must be assignable to; each
     * branch casts it to its own callback type.
     */
    public final kotlin.Function callback;
    public final Object third;
    public final int changedFlags;

    public MultiDispatchLambda(Object first, Object second, Function1 callback, Object third, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                FormFieldsKt.LabeledField((String) this.first, (String) this.second, (Function1) this.callback, (String) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Here the third field is passed as a Z3.a_2 and the callback as a Z3.p_2, so kind
                // 1 must be built with arguments of those types.
                CartSheetsKt.CartActionSheet((ProductDetail) this.first, (CartAction) this.second, (Function0) this.third, (Function2) this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PaipanScreen.InfoRow((String) this.first, (String) this.second, (String) this.third, (Function0) this.callback, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                StudyScreenKt.StudyTabs((List) this.first, (NavRoute) this.second, (Function1) this.callback, (androidx.compose.ui.Modifier) this.third, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Any kind above 3 renders the option dropdown, which expects a List, a Set, a Z3.l_2
            // callback and a Z3.a_2.
            default:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OptionDropdownKt.OptionDropdown((List) this.first, (Set) this.second, (Function1) this.callback, (Function0) this.third, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    public MultiDispatchLambda(Object first, Object second, Object third, kotlin.Function callback, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }
}
