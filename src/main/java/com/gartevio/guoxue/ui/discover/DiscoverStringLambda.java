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
    public final Modifier f$0;
    public final String f$1;
    public final int f$2;

    /**
     * The mask is the third parameter and the id the last; f$2 holds the mask used by both cases.
     */
    public DiscoverStringLambda(String str, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.f$0 = modifier;
        this.f$1 = str;
        this.f$2 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $dirty;
        int $changed = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch ($changed) {
            case 0:
                $dirty = this.f$2;
                // Setting the lowest bit forces the body to run, and updateChangedFlags then
                // adjusts the mask for the new call.
                $dirty = RecomposeScopeImplKt.updateChangedFlags($dirty | 1);
                DiscoverDetailKt2.HtmlContent(this.f$1, this.f$0, composer, $dirty);
                break;
            default:
                $dirty = this.f$2;
                $dirty = RecomposeScopeImplKt.updateChangedFlags($dirty | 1);
                StudyScreenKt.CaptionText(this.f$1, this.f$0, composer, $dirty);
                break;
        }
        return Unit.INSTANCE;
    }
}
