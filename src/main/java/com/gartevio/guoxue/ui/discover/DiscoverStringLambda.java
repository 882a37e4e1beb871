/*
 * Re-invokes either DiscoverDetailKt2.HtmlContent (id 0) or StudyScreenKt.CaptionText (any other
 * id) with a captured Modifier and a string. Both targets take the string, then the Modifier, then
 * the Composer and the changed mask.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiscoverStringLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final int changed;

    /**
     * The mask is the third parameter and the id the last; changed holds the mask used by both cases.
     */
    public DiscoverStringLambda(String text, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $dirty;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                $dirty = this.changed;
                // Setting the lowest bit forces the body to run, and updateChangedFlags then
                // adjusts the mask for the new call.
                $dirty = RecomposeScopeImplKt.updateChangedFlags($dirty | 1);
                DiscoverDetailKt2.HtmlContent(this.text, this.modifier, composer, $dirty);
                break;
            default:
                $dirty = this.changed;
                $dirty = RecomposeScopeImplKt.updateChangedFlags($dirty | 1);
                StudyScreenKt.CaptionText(this.text, this.modifier, composer, $dirty);
                break;
        }
        return Unit.INSTANCE;
    }
}
