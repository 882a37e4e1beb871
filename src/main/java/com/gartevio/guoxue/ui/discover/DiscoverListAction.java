/*
 * Replays DiscoverPlayerKt.TeacherList with the stored NavActions, page index, list and click callback
 * whenever e is called. It returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class DiscoverListAction implements Function2 {
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;
    public final int pageIndex;
    public final List itemList;
    public final Function1 onItemClick;
    public final int flags;

    public DiscoverListAction(com.gartevio.guoxue.ui.nav.NavActions navActions, int i, List list, Function1 function1, int i2) {
        this.navHost = navActions;
        this.pageIndex = i;
        this.itemList = list;
        this.onItemClick = function1;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // With flags 2, the value passed through updateChangedFlags is 3.
        DiscoverPlayerKt.TeacherList(this.navHost, this.pageIndex, this.itemList, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
