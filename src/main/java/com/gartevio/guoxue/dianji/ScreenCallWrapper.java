/*
 * Holds the arguments of DianjiReadScreenKt.BottomBar: a flag, a DianjiConfig mode, colours, a
 * title and four a_2 callbacks. Each e() call repeats that BottomBar call, with the composer taken
 * from the first argument.
 */
package com.gartevio.guoxue.dianji;


public final class ScreenCallWrapper implements p_2 {
    public final boolean $enabled;
    public final DianjiConfig $mode;
    public final DjReadColors $uiState;
    public final String $title;
    public final a_2 $onFirst;
    public final a_2 $onSecond;
    public final a_2 $onThird;
    public final a_2 $onFourth;
    public final int $changed;

    /**
     * The four callbacks keep the order they are given here and reach BottomBar in that same
     * order, so swapping constructor arguments swaps their positions in the call.
     */
    public ScreenCallWrapper(boolean z, DianjiConfig clickMode, DjReadColors djReadColors, String str, a_2 actionCallback, a_2 actionCallback2, a_2 actionCallback3, a_2 actionCallback4, int i) {
        this.$enabled = z;
        this.$mode = clickMode;
        this.$uiState = djReadColors;
        this.$title = str;
        this.$onFirst = actionCallback;
        this.$onSecond = actionCallback2;
        this.$onThird = actionCallback3;
        this.$onFourth = actionCallback4;
        this.$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        // $changed with its lowest bit set goes through u_2.d before it reaches BottomBar.
        DianjiReadScreenKt.BottomBar(this.$enabled, this.$mode, this.$uiState, this.$title, this.$onFirst, this.$onSecond, this.$onThird, this.$onFourth, composer, u_2.d(this.$changed | 1));
        return r_2.a;
    }
}
