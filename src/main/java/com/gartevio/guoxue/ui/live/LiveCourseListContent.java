/*
 * Holds the arguments of a ReplayChatPanelKt.replayPanel call: the theme, a LoadState, a course
 * id, a list and a Z3.q_2 value. e repeats the call with the composer it receives, in that same
 * order.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class LiveCourseListContent implements Function2 {
    public final DensityScale $theme;
    public final LoadState $adapter;
    public final long $courseId;
    public final List $items;
    public final Function3 $onClick;
    public final int $$changed;

    public LiveCourseListContent(DensityScale densityScale, LoadState loadState, long courseId, List items, Function3 onClick, int changed) {
        this.$theme = densityScale;
        this.$adapter = loadState;
        this.$courseId = courseId;
        this.$items = items;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets bit 0 of $$changed before O.u_2.d, so 10 becomes 11. The list and the Z3.q_2 value
        // are handed over exactly as stored at construction.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        List items = this.$items;
        Function3 onClick = this.$onClick;
        ReplayChatPanelKt.replayPanel(this.$theme, this.$adapter, this.$courseId, items, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
