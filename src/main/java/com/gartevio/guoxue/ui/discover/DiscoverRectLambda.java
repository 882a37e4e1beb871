/*
 * Calls DiscoverCardsKt.StyledText with a captured string, three floats and an int when given a
 * Composer, with f$4 as the changed mask. The constructor takes (str, f, f2, i, f3, mask), and
 * invoke passes them in that same order even though the fields are numbered differently.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiscoverRectLambda implements Function2 {
    public final float f$0;
    public final float f$1;
    public final int f$2;
    public final float f$3;
    public final int f$4;
    public final String f$5;

    public DiscoverRectLambda(String str, float f, float f2, int i, float f3, int i2) {
        this.f$5 = str;
        this.f$0 = f;
        this.f$1 = f2;
        this.f$3 = f3;
        this.f$2 = i;
        this.f$4 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int $dirty = this.f$4;
        DiscoverCardsKt.StyledText(this.f$5, this.f$0, this.f$1, this.f$2, this.f$3, $composer, RecomposeScopeImplKt.updateChangedFlags($dirty | 1));
        return Unit.INSTANCE;
    }
}
