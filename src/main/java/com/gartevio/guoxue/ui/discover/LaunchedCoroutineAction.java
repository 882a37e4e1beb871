/*
 * Starts a refresh for a captured callback and state. Mode 0 builds a
 * MingshiTeacherWallPadKt.RefreshingCoroutine and any other mode builds a RefreshLambda from the
 * order package. Either object is then handed with the p4.c_2 scope to k4.e_2.b.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.order.RefreshLambda;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LaunchedCoroutineAction implements Function0 {
    public final int mode;

    public final p4.c_2 scope;

    public final Function1 callback;

    public final MutableState state;

    public LaunchedCoroutineAction(p4.c_2 scope,
                                   Function1 callback,
                                   MutableState state,
                                   int mode) {
        this.mode = mode;
        this.scope = scope;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only the object type differs between the branches. Both constructors take the callback
        // and state in the same order with null last, and both calls to k4.e_2.b use the same
        // other arguments.
        switch (mode) {
            case 0: {
                MingshiTeacherWallPadKt.RefreshingCoroutine refresh =
                        new MingshiTeacherWallPadKt.RefreshingCoroutine(callback, state, null);
                k4.e_2.b(scope, null, null, refresh, 3);
                return Unit.INSTANCE;
            }
            default: {
                RefreshLambda refresh = new RefreshLambda(callback, state, null);
                k4.e_2.b(scope, null, null, refresh, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
