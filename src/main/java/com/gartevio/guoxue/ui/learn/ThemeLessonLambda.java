/*
 * Replays LessonScreenKt.LessonItem whenever Compose invokes it with a Composer. The captured
 * arguments are a density scale, a catalog task, two flags, a position, a content lambda and a
 * click callback.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.CatalogTask;
import com.gartevio.guoxue.ui.theme.DensityScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemeLessonLambda implements Function2 {
    public final DensityScale densityScale;
    public final Function2 content;
    public final Function0 onClick;
    public final CatalogTask task;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int position;
    public final int changed;

    public ThemeLessonLambda(DensityScale densityScale, CatalogTask catalogTask, boolean firstFlag, boolean secondFlag, int position, Function2 content, Function0 onClick, int changed) {
        this.densityScale = densityScale;
        this.task = catalogTask;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.position = position;
        this.content = content;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before updateChangedFlags, so a stored 16 becomes 17.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function2 function2 = this.content;
        Function0 function0 = this.onClick;
        // Arguments keep the constructor order: firstFlag, then secondFlag, then position, then
        // content and onClick.
        LessonScreenKt.LessonItem(this.densityScale, this.task, this.firstFlag, this.secondFlag, this.position, function2, function0, composer, updated);
        return Unit.INSTANCE;
    }
}
