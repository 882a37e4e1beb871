/*
 * Stores the arguments for BaziHepanHelper.HepanInfoText and calls it with them when invoked. The
 * first invocation argument is cast to O.k_2 and passed along, and the second must be an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaipanChartArgs implements Function2 {
    public final String title;
    public final float scale;
    public final long startTime;
    public final androidx.compose.ui.text.font.FontWeight chartData;
    public final long endTime;
    public final int changedFlags;

    public PaipanChartArgs(String title, float scale, long startTime, androidx.compose.ui.text.font.FontWeight chartData,
                             long endTime, int changedFlags) {
        this.title = title;
        this.scale = scale;
        this.startTime = startTime;
        this.chartData = chartData;
        this.endTime = endTime;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // changedFlags goes to O.u_2.d with its lowest bit forced on, so 6 becomes 7 and 7 stays
        // 7.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BaziHepanHelper.HepanInfoText(this.title, this.scale, this.startTime, this.chartData,
                this.endTime, composer, updated);
        return Unit.INSTANCE;
    }
}
