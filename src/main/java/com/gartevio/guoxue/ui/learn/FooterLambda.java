/*
 * Captures a label, two no-argument callbacks and a nullable count for LessonScreenKt.AutoAdvanceBanner.
 * e makes that call with its own first argument placed after them.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FooterLambda implements Function2 {
    public final String $label;
    public final Function0 $content;
    public final Integer $count;
    public final Function0 $selectedOptions;
    public final int $changed;
    public final int $changed1;

    /**
     * The fields are filled in argument order, with $changed taken from the first trailing int and
     * $changed1 from the second.
     */
    public FooterLambda(String str, Function0 function0, Integer num, Function0 function02, int i, int i2) {
        this.$label = str;
        this.$content = function0;
        this.$count = num;
        this.$selectedOptions = function02;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only $changed is adjusted, by setting bit 0 and then calling updateChangedFlags. $changed1 is a
        // defaults mask; AutoAdvanceBanner has no default parameter, so it is not passed on.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function0 function0 = this.$selectedOptions;
        LessonScreenKt.AutoAdvanceBanner(this.$label, this.$content, this.$count, function0, h, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
