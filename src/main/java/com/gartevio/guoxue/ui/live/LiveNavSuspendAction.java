/*
 * Replays LiveRoomKt.NavToolbar with a captured NavActions, action, index and mode when invoked
 * with a Composer. The returned Unit carries no result.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveNavSuspendAction implements Function2 {
    public final NavActions nav;
    public final Function0 action;
    public final int index;
    public final int flags;
    public final int mode;

    public LiveNavSuspendAction(NavActions nav, Function0 action, int index, int flags, int mode) {
        this.nav = nav;
        this.action = action;
        this.index = index;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // The lowest bit of the stored flags is set before updateChangedFlags, and the incoming
        // Integer is only cast.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int index = this.index;
        int mode = this.mode;
        // mode goes after the changed mask as the trailing argument, following NavToolbar's
        // parameter order rather than the constructor's.
        LiveRoomKt.NavToolbar(nav, action, index, composer, changed, mode);
        return Unit.INSTANCE;
    }
}
