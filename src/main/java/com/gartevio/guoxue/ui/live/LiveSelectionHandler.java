/*
 * Turns a one-argument callback into a call to LiveScreenUi.updateSelection. It passes the held
 * LayoutMode and three state holders together with the received value.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.ui.nav.LayoutMode;

public final class LiveSelectionHandler implements Function1 {
    public final LayoutMode $navController;
    public final MutableState $selectedTab$delegate;
    public final MutableState $portraitLayout$delegate;
    public final MutableState $description$delegate;

    public LiveSelectionHandler(LayoutMode layoutMode, MutableState selectedTabState, MutableState portraitLayoutState, MutableState descriptionState) {
        this.$navController = layoutMode;
        this.$selectedTab$delegate = selectedTabState;
        this.$portraitLayout$delegate = portraitLayoutState;
        this.$description$delegate = descriptionState;
    }

    @Override
    public final Object invoke(Object value) {
        // Any non-Integer value fails this cast with ClassCastException, while null passes through
        // to updateSelection.
        Integer selection = (Integer) value;
        LiveScreenUi.updateSelection(this.$navController, this.$selectedTab$delegate, this.$portraitLayout$delegate, this.$description$delegate, selection);
        return Unit.INSTANCE;
    }
}
