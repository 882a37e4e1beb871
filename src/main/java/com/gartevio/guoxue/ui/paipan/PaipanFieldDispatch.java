/*
 * Calls PaipanSectionsKt.drawLabelText with the stored title, count, flag and time when e runs,
 * then returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class PaipanFieldDispatch implements Function2 {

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
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // mask has its lowest bit set and goes through updateChangedFlags, while extra is passed unchanged
        // after it. With mask 0 and extra 3, updateChangedFlags receives 1 and drawLabelText receives 3 last.
        // changedArg is only checked through getClass and otherwise unused.
        PaipanSectionsKt.drawLabelText(this.title,
                this.count,
                this.flag,
                this.time,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.mask | 1),
                this.extra);
        return Unit.INSTANCE;
    }
}
