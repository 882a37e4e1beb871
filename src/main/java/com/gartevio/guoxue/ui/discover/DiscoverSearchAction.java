/*
 * Holds the seven arguments of EmptyMessage.SearchBar and forwards them from e along with the
 * O.k_2 cast from the first argument. flags | 1 goes through O.u_2.d, and the method returns
 * M3.r_2.a.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class DiscoverSearchAction implements Function2 {
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;
    public final int pageIndex;
    public final String keyword;
    public final List itemList;
    public final boolean enabledFlag;
    public final Function1 onSubmit;
    public final Function0 onCancel;
    public final int flags;

    public DiscoverSearchAction(com.gartevio.guoxue.ui.nav.NavActions navActions, int i, String str, List list, boolean z, Function1 function1, Function0 function0, int i2) {
        this.navHost = navActions;
        this.pageIndex = i;
        this.keyword = str;
        this.itemList = list;
        this.enabledFlag = z;
        this.onSubmit = function1;
        this.onCancel = function0;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer second argument is unboxed but unused; a null there throws before SearchBar
        // runs.
        EmptyMessage.SearchBar(this.navHost, this.pageIndex, this.keyword, this.itemList, this.enabledFlag, this.onSubmit, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
