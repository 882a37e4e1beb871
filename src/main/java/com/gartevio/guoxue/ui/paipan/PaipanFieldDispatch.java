/*
 * Calls PaipanSectionsKt.drawLabelText with the stored title, count, flag and time when e runs,
 * then returns r_2.a.
 */
package com.gartevio.guoxue.ui.paipan;


public final class PaipanFieldDispatch implements p_2 {

    public final String title;
    public final int count;
    public final boolean flag;
    public final long time;
    public final int mask;
    public final int extra;

    public PaipanFieldDispatch(String title,
                               int count,
                               boolean flag,
                               long time,
                               int mask,
                               int extra) {
        this.title = title;
        this.count = count;
        this.flag = flag;
        this.time = time;
        this.mask = mask;
        this.extra = extra;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        // mask has its lowest bit set and goes through u_2.d, while extra is passed unchanged
        // after it. With mask 0 and extra 3, u_2.d receives 1 and drawLabelText receives 3 last.
        // changedArg is only checked through getClass and otherwise unused.
        PaipanSectionsKt.drawLabelText(this.title,
                this.count,
                this.flag,
                this.time,
                composer,
                u_2.d(this.mask | 1),
                this.extra);
        return r_2.a;
    }
}
