/*
 * Repeats either the chat message list or the course list panel, with $type fixed by which
 * constructor ran. The Object fields change meaning between the two modes, and e casts them to the
 * types that mode's constructor stored.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyListState;

import com.gartevio.guoxue.ui.discover.CourseListScreenPadKt;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class ListLambda implements Function2 {
    // 0 shows the chat message list, 1 the course list panel
    public final int $type;
    /**
     * Type 0 stores a DensityScale here; type 1 stores the current NavDestination.
     */
    public final Object $theme;
    /**
     * Type 0 stores a LazyListState list state here; type 1 stores a Function1 callback.
     */
    public final Object $state;
    public final List $items;
    public final boolean $enabled;
    /**
     * Type 0 stores a String here; type 1 stores a Function0.
     */
    public final Object $label;
    public final boolean $loading;
    /**
     * Type 0 stores an Modifier modifier here; type 1 stores a second Function1.
     */
    public final Object $modifier;
    public final int $$changed;

    public ListLambda(DensityScale densityScale, LazyListState listState, List list, boolean z, String str, boolean z2, Modifier modifier, int i02) {
        this.$type = 0;
        this.$theme = densityScale;
        this.$state = listState;
        this.$items = list;
        this.$enabled = z;
        this.$label = str;
        this.$loading = z2;
        this.$modifier = modifier;
        this.$$changed = i02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$type) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                CsChatSheetKt.ChatMessageList((DensityScale) this.$theme, (LazyListState) this.$state, this.$items, this.$enabled, (String) this.$label, this.$loading, (Modifier) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // $items, $enabled and $loading are passed without casts in both branches. The
                // cast fields throw ClassCastException if they were filled by the other
                // constructor.
                CourseListScreenPadKt.OnlineList(this.$items, this.$enabled, this.$loading, (NavDestination) this.$theme, (Function1) this.$state, (Function0) this.$label, (Function1) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    public ListLambda(List list, boolean z, boolean z2, NavDestination navDestination, Function1 function1, Function0 function0, Function1 function12, int i02) {
        this.$type = 1;
        this.$items = list;
        this.$enabled = z;
        this.$loading = z2;
        this.$theme = navDestination;
        this.$state = function1;
        this.$label = function0;
        this.$modifier = function12;
        this.$$changed = i02;
    }
}
