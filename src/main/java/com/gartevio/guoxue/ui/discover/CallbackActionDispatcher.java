/*
 * Renders one composable that takes a single Z3.a_2 callback: state 0 calls TeachersHeader and any
 * other state calls LogoutButton. In both cases it passes flags | 1 through O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackActionDispatcher implements Function2 {
    public final int state;
    public final Function0 callback;
    public final int flags;

    /**
     * The first argument is flags and the second is the branch selector.
     */
    public CallbackActionDispatcher(int i, int i2, Function0 function0) {
        this.state = i2;
        this.callback = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                MingshiTabScreenKt.TeachersHeader(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.ucenter.UCenterKt.LogoutButton(this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
