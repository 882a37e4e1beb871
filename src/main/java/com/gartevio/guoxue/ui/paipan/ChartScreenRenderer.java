/*
 * Passes a navigator, an LpProjectTree, display values and three callbacks straight through to
 * ArchivePickerKt.ArchiveTreePicker when e is called. Only the flags are derived; defaultMask is
 * passed on unchanged.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.LpProjectTree;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ChartScreenRenderer implements Function2 {
    public final NavActions navigator;
    public final LpProjectTree chart;
    public final boolean expanded;
    public final int index;
    public final String title;
    public final Function1 onSelect;
    /**
     * Typed as the same Function2 interface this class implements, so content can itself be another
     * renderer from this package.
     */
    public final Function2 content;
    public final Function0 onBack;
    public final int changedFlags;
    public final int defaultMask;

    public ChartScreenRenderer(NavActions navigator, LpProjectTree chart, boolean expanded, int index,
                               String title, Function1 onSelect, Function2 content, Function0 onBack,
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
    public final Object invoke(Object it, Object changedIt) {
        Composer $composer = (Composer) it;
        ((Integer) changedIt).intValue();
        int $changed = this.changedFlags | 1;
        // The caller's changedFlags with the lowest bit set, run through updateChangedFlags; the Integer
        // handed to e only has to pass its cast.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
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
        return Unit.INSTANCE;
    }
}
