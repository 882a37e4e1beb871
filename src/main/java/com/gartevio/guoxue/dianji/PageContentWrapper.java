/*
 * Holds the arguments for DianjiReadScreenKt.SettingsPanel and replays the call in e(). The
 * composer comes from the first argument and the mask is u_2.d($changed | 1).
 */
package com.gartevio.guoxue.dianji;


public final class PageContentWrapper implements p_2 {
    public final int $pageChanged;
    public final int $history;
    public final DjReadColors $view;
    public final l_2 $viewModel;
    public final l_2 $pagerState;
    public final int $changed;

    /**
     * Mapping is by position: i goes to $pageChanged, i2 to $history, the two l_2 callbacks to
     * $viewModel and $pagerState, and i3 to $changed. SettingsPanel receives them in that order.
     */
    public PageContentWrapper(int i, int i2, DjReadColors djReadColors, l_2 valueCallback, l_2 valueCallback2, int i3) {
        this.$pageChanged = i;
        this.$history = i2;
        this.$view = djReadColors;
        this.$viewModel = valueCallback;
        this.$pagerState = valueCallback2;
        this.$changed = i3;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        DianjiReadScreenKt.SettingsPanel(this.$pageChanged, this.$history, this.$view, this.$viewModel, this.$pagerState, composer, u_2.d(this.$changed | 1));
        return r_2.a;
    }
}
