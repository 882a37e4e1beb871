/*
 * Turns a one-argument callback into a call to LiveScreenUi.updateSelection. It passes the held
 * LayoutMode and three state holders together with the received value.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.ui.nav.LayoutMode;

public final class LiveSelectionHandler implements Z3.l_2 {
    public final LayoutMode $navController;
    public final O.p0_2 $selectedTab$delegate;
    public final O.p0_2 $portraitLayout$delegate;
    public final O.p0_2 $description$delegate;

    public LiveSelectionHandler(LayoutMode layoutMode, O.p0_2 selectedTabState, O.p0_2 portraitLayoutState, O.p0_2 descriptionState) {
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
        return M3.r_2.a;
    }
}
