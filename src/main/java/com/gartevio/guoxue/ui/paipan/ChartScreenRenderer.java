/*
 * Passes a navigator, an LpProjectTree, display values and three callbacks straight through to
 * ArchivePickerKt.ArchiveTreePicker when e is called. Only the flags are derived; defaultMask is
 * passed on unchanged.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.LpProjectTree;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ChartScreenRenderer implements Z3.p_2 {
    public final NavActions navigator;
    public final LpProjectTree chart;
    public final boolean expanded;
    public final int index;
    public final String title;
    public final Z3.l_2 onSelect;
    /**
     * Typed as the same Z3.p_2 interface this class implements, so content can itself be another
     * renderer from this package.
     */
    public final Z3.p_2 content;
    public final Z3.a_2 onBack;
    public final int changedFlags;
    public final int defaultMask;

    public ChartScreenRenderer(NavActions navigator, LpProjectTree chart, boolean expanded, int index,
                               String title, Z3.l_2 onSelect, Z3.p_2 content, Z3.a_2 onBack,
                               int changedFlags, int defaultMask) {
        this.navigator = navigator;
        this.chart = chart;
        this.expanded = expanded;
        this.index = index;
        this.title = title;
        this.onSelect = onSelect;
        this.content = content;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object e(Object it, Object changedIt) {
        O.k_2 $composer = (O.k_2) it;
        ((Integer) changedIt).intValue();
        int $changed = this.changedFlags | 1;
        // The caller's changedFlags with the lowest bit set, run through O.u_2.d; the Integer
        // handed to e only has to pass its cast.
        int $dirty = O.u_2.d($changed);
        int defaultMask = this.defaultMask;
        // The arguments follow the field order, followed by the composer, the derived flags, and
        // defaultMask last.
        ArchivePickerKt.ArchiveTreePicker(this.navigator,
                this.chart,
                this.expanded,
                this.index,
                this.title,
                this.onSelect,
                this.content,
                this.onBack,
                $composer,
                $dirty,
                defaultMask);
        return M3.r_2.a;
    }
}
