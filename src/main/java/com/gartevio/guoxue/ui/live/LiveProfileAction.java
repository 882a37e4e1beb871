/*
 * Replays ShelfPanel.ShelfContent with a captured LiveShelf, id, NavActions, action and count when
 * invoked with a Composer.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.LiveShelf;
import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveProfileAction implements Function2 {
    public final LiveShelf profile;
    public final int id;
    public final NavActions nav;
    public final Function0 action;
    /**
     * This is a boxed Integer, so it may be null. It is passed on unchanged, without unboxing.
     */
    public final Integer count;
    public final int flags;

    public LiveProfileAction(LiveShelf profile, int id, NavActions nav, Function0 action, Integer count, int flags) {
        this.profile = profile;
        this.id = id;
        this.nav = nav;
        this.action = action;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // updateChangedFlags receives the stored flags with the lowest bit set. The Integer
        // argument to invoke is cast and otherwise ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function0 action = this.action;
        Integer count = this.count;
        ShelfPanelKt.ShelfContent(profile, id, nav, action, count, composer, changed);
        return Unit.INSTANCE;
    }
}
