/*
 * Keeps the arguments for LiveScreenUi.LivePlaybackScreen so that e can call it again with the
 * composer it receives. The constructor takes the int item first, although its field is declared
 * after the others, and the call passes it first as well.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class LiveOverlayContent implements Function2 {
    public final TaskContent $consumption;
    public final NavActions $navController;
    public final Function0 $onBuyPressed;
    public final int $item;
    public final int $$changed;

    public LiveOverlayContent(int item, TaskContent taskContent, NavActions navActions, Function0 onBuyPressed, int changed) {
        this.$item = item;
        this.$consumption = taskContent;
        this.$navController = navActions;
        this.$onBuyPressed = onBuyPressed;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 of $$changed is set before updateChangedFlags, so 2 becomes 3.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        LiveScreenUi.LivePlaybackScreen(this.$item, this.$consumption, this.$navController, this.$onBuyPressed, composer, changed);
        return Unit.INSTANCE;
    }
}
