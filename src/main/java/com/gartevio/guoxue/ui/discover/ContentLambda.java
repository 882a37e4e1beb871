/*
 * Holds the arguments for one CourseListScreenPadKt.CatalogList call and replays them in e. The
 * list, index, boolean, NavDestination, two Function1 callbacks, the Function0 action and the third
 * Function1 are passed in constructor order. Only the Integer argument is unboxed and then ignored,
 * and flags gets bit 0 forced on, so 8 becomes 9.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import com.gartevio.guoxue.ui.nav.NavDestination;

public final class ContentLambda implements Function2 {
    public final List items;
    public final int index;
    public final boolean enabled;
    public final NavDestination target;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function0 action;
    public final Function1 onThird;
    public final int flags;

    /**
     * The three Function1 callbacks share a type, so mixing up their order compiles but wires the
     * wrong handler.
     */
    public ContentLambda(List list, int i, boolean z, NavDestination navDestination, Function1 function1, Function1 function12, Function0 function0, Function1 function13, int i2) {
        this.items = list;
        this.index = i;
        this.enabled = z;
        this.target = navDestination;
        this.onFirst = function1;
        this.onSecond = function12;
        this.action = function0;
        this.onThird = function13;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        CourseListScreenPadKt.CatalogList(this.items, this.index, this.enabled, this.target, this.onFirst, this.onSecond, this.action, this.onThird, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
