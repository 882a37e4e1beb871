/*
 * Replays PaipanScreenKt.SectionTitle with the stored title, ratio and time when e is called, then
 * returns r_2.a.
 */
package com.gartevio.guoxue.ui.paipan;


public final class PaipanIconDispatch implements p_2 {

    public final String title;
    public final float ratio;
    public final long time;
    public final int mask;
    public final int flags;

    public PaipanIconDispatch(String title,
                              float ratio,
                              long time,
                              int mask,
                              int flags) {
        this.title = title;
        this.ratio = ratio;
        this.time = time;
        this.mask = mask;
        this.flags = flags;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        // mask has its lowest bit set before u_2.d, so 0 becomes 1, while flags is passed last
        // without change. The Integer argument is only checked through getClass.
        PaipanScreenKt.SectionTitle(this.title,
                this.ratio,
                this.time,
                composer,
                u_2.d(this.mask | 1),
                this.flags);
        return r_2.a;
    }
}
