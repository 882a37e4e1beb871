/*
 * Captures the values for one DianjiStudyScreensKt.DetailRow call and makes that call when e runs,
 * passing the first argument of e on as an O.k_2.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsRenderer implements Function2 {
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int flags;
    public final int group;
    public final String title;
    public final String subtitle;
    public final String detail;

    /**
     * Parameter order is (flags, group, onClick, onLongClick, title, subtitle, detail). DetailRow
     * takes a different order: the adjusted flags and group first, then the O.k_2, the two
     * callbacks and the three strings.
     */
    public ParamsRenderer(int i, int i2, Function0 onClick, Function0 onLongClick, String str, String str2, String str3) {
    this.title = str;
    this.subtitle = str2;
    this.detail = str3;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = i;
        this.group = i2;
    }

    @Override
    public final Object invoke(Object composer, Object v1) {
        ((Integer) v1).getClass();
        DianjiStudyScreensKt.DetailRow(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.group, (Composer) composer, this.onClick, this.onLongClick, this.title, this.subtitle, this.detail);
        return Unit.INSTANCE;
    }
}
