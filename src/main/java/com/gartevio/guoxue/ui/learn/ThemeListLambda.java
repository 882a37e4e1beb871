/*
 * Replays LessonScreenKt.LessonGroup each time Compose calls it. The captured arguments are a
 * density scale, a catalog task, two int values, two flags, a selection callback and a content
 * lambda.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.CatalogTask;
import com.gartevio.guoxue.ui.theme.DensityScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeListLambda implements Function2 {
    public final DensityScale densityScale;
    public final int firstValue;
    public final Function1 onSelect;
    public final Function2 content;
    public final CatalogTask task;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int secondValue;
    public final int changed;

    /**
     * The ints and flags alternate as firstValue, firstFlag, secondValue, secondFlag, and invoke
     * passes them to LessonGroup in that same interleaved order.
     */
    public ThemeListLambda(DensityScale densityScale, CatalogTask catalogTask, int firstValue, boolean firstFlag, int secondValue, boolean secondFlag, Function1 onSelect, Function2 content, int changed) {
        this.densityScale = densityScale;
        this.task = catalogTask;
        this.firstValue = firstValue;
        this.firstFlag = firstFlag;
        this.secondValue = secondValue;
        this.secondFlag = secondFlag;
        this.onSelect = onSelect;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on, so a stored changed of 0 reaches updateChangedFlags as 1.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 function1 = this.onSelect;
        Function2 function2 = this.content;
        LessonScreenKt.LessonGroup(this.densityScale, this.task, this.firstValue, this.firstFlag, this.secondValue, this.secondFlag, function1, function2, composer, updated);
        return Unit.INSTANCE;
    }
}
