/*
 * Stores the arguments for BaziHepanHelper.HepanInfoText and calls it with them when invoked. The
 * first invocation argument is cast to O.k_2 and passed along, and the second must be an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanChartArgs implements Z3.p_2 {
    public final String title;
    public final float scale;
    public final long startTime;
    public final N0.C_2 chartData;
    public final long endTime;
    public final int changedFlags;

    public PaipanChartArgs(String title, float scale, long startTime, N0.C_2 chartData,
                             long endTime, int changedFlags) {
        this.title = title;
        this.scale = scale;
        this.startTime = startTime;
        this.chartData = chartData;
        this.endTime = endTime;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        ((Integer) o1).getClass();
        // changedFlags goes to O.u_2.d with its lowest bit forced on, so 6 becomes 7 and 7 stays
        // 7.
        int updated = O.u_2.d(this.changedFlags | 1);
        BaziHepanHelper.HepanInfoText(this.title, this.scale, this.startTime, this.chartData,
                this.endTime, composer, updated);
        return M3.r_2.a;
    }
}
