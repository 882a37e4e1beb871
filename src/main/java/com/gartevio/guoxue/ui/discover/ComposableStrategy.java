/*
 * Wraps one of two navigation-aware composables as a Function2 over a Composer. The first
 * constructor fixes mode 0 and holds a List and a NavDestination for
 * MingshiTeacherWallPadKt.TeacherWallList. The second fixes mode 1 and holds two Function0 values
 * for NavPanelContent.Panel. invoke casts the shared Object fields back by mode, and the changed
 * mask always comes from the captured flags with bit 0 set.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.ucenter.NavPanelContent;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableStrategy implements Function2 {
    public final int mode;

    public final NavActions navActions;

    /**
     * This is a List in mode 0 and, in mode 1, a Function0 passed as Panel's third argument.
     */
    public final Object content;

    public final boolean enabled;

    public final String title;

    /**
     * This is a NavDestination in mode 0 and, in mode 1, a Function0 passed as Panel's sixth
     * argument.
     */
    public final Object extra;

    public final Function1 onClick;

    public final int flags;

    /**
     * The parameter order here differs from the second constructor: content comes before enabled,
     * and extra comes before onClick.
     */
    public ComposableStrategy(NavActions navActions, List content,
                              boolean enabled, String title,
                              NavDestination extra, Function1 onClick,
                              int flags) {
        this.mode = 0;
        this.navActions = navActions;
        this.content = content;
        this.enabled = enabled;
        this.title = title;
        this.extra = extra;
        this.onClick = onClick;
        this.flags = flags;
    }

    public ComposableStrategy(NavActions navActions, boolean enabled,
                              Function0 content, String title,
                              Function1 onClick, Function0 extra,
                              int flags) {
        this.mode = 1;
        this.navActions = navActions;
        this.enabled = enabled;
        this.content = content;
        this.title = title;
        this.onClick = onClick;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NavDestination destination = (NavDestination) extra;
                Function1 callback = onClick;
                MingshiTeacherWallPadKt.TeacherWallList(navActions, (List) content, enabled, title, destination, callback, composer, changed);
                return Unit.INSTANCE;
            }
            // Any mode other than 0 lands here, but only the second constructor stores values of
            // the types these casts expect.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 primary = (Function0) content;
                Function1 callback = onClick;
                Function0 secondary = (Function0) extra;
                NavPanelContent.Panel(navActions, enabled, primary, title, callback, secondary, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
