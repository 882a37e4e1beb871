/*
 * Re-invokes one of three panel functions with the captured number and target, taking a composer
 * and a changed value as its two arguments. The first constructor always builds kind 0 around a
 * NavActions target. The second takes any Serializable with an explicit kind, and that kind must
 * match the cast in e: an ArrayList for kind 1, and a String for kinds above 1.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.PaipanListKt;
import com.gartevio.guoxue.ui.paipan.PaipanTextKt;

import java.io.Serializable;
import java.util.ArrayList;

public final class PanelUpdateLambda implements Function2 {
    public final int kind;
    public final int number;
    public final Object target;
    public final int changedFlags;

    public PanelUpdateLambda(int number, NavActions target, int changedFlags) {
        this.kind = 0;
        this.number = number;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                changed.intValue();
                // Each branch sets bit 0 of the stored flags before calling O.u_2.d; for example
                // changedFlags 6 becomes 7, and 7 stays 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LogisticsScreen.ShowLogisticsDetail(this.number, flags, composer, (NavActions) this.target);
                return Unit.INSTANCE;
            case 1:
                // Calling getClass() throws if the changed argument is null, the same effect the
                // unboxing has in the other branches.
                changed.getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PaipanListKt.ItemListPanel((ArrayList) this.target, this.number, composer, flags2);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PaipanTextKt.TextPanel((String) this.target, this.number, composer, flags3);
                return Unit.INSTANCE;
        }
    }

    public PanelUpdateLambda(Serializable serializable, int number, int changedFlags, int kind) {
        this.kind = kind;
        this.target = serializable;
        this.number = number;
        this.changedFlags = changedFlags;
    }
}
