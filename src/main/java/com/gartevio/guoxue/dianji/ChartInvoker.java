/*
 * Captures nine arguments for DjCoverComponentsKt.BookCover (the cover card) and passes them
 * through when e runs, discarding the second argument of e.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChartInvoker implements Function2 {
    public final String title;
    public final androidx.compose.ui.Modifier chartData;
    public final int width;
    public final int height;
    public final boolean enabled;
    public final String subtitle;
    public final int x;
    public final int y;
    public final int style;

    public ChartInvoker(String title, androidx.compose.ui.Modifier chartData, int width, int height, boolean enabled, String subtitle, int x, int y, int style) {
        this.title = title;
        this.chartData = chartData;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.x = x;
        this.y = y;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // y is used only here: with its low bit set (8 gives 9) it becomes the changed value,
        // while style goes last to BookCover.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.y | 1);
        String title = this.title;
        androidx.compose.ui.Modifier modifier = this.chartData;
        int width = this.width;
        int height = this.height;
        boolean enabled = this.enabled;
        String subtitle = this.subtitle;
        int x = this.x;
        int style = this.style;
        // Argument order matters: x comes just before the composer and the changed value, and
        // style follows them.
        DjCoverComponentsKt.BookCover(title, modifier, width, height, enabled, subtitle, x, composer, changed, style);
        return Unit.INSTANCE;
    }
}
