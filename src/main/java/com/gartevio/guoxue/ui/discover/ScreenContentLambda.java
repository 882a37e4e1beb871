/*
 * Wraps three screen calls in the two-argument e form, and kind picks the target: 0
 * showSingleVideos, 1 showFreeCourses, anything else DjPageImageViewer. The second argument is
 * only unboxed, so a null throws and any other value is ignored. Stored flags are passed through
 * updateChangedFlags with bit 0 forced on.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import com.gartevio.guoxue.dianji.DianjiReadPartsKt;
import com.gartevio.guoxue.dianji.DianjiRepository;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable this instance renders
    public final int kind;
    /**
     * Holds the item List for kinds 0 and 1, and a Function0 for kind 2.
     */
    public final Object callback;
    public final int flags;
    public final int index;
    public final Object owner;
    public final int position;

    /**
     * Always kind 2: owner must be the DianjiRepository that DjPageImageViewer takes.
     */
    public ScreenContentLambda(DianjiRepository dianjiRepository, int i, int i2, Function0 function0, int i3) {
        this.kind = 2;
        this.owner = dianjiRepository;
        this.index = i;
        this.position = i2;
        this.callback = function0;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.callback;
        Object obj4 = this.owner;
        int i2 = this.flags;
        int i3 = this.position;
        int i4 = this.index;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Forcing bit 0 means flags 6 reach updateChangedFlags as 7, while 7 stays 7.
                DiscoverContentKtKt.showSingleVideos((NavActions) obj4, (List) obj3, i4, i3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                DiscoverContentKtKt.showFreeCourses((NavActions) obj4, (List) obj3, i4, i3, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                DianjiReadPartsKt.DjPageImageViewer((DianjiRepository) obj4, i4, i3, (Function0) obj3, composer3, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The kind comes from the last argument, 0 or 1; owner is the NavActions and callback the
     * list, and both are cast back in e.
     */
    public ScreenContentLambda(NavActions navActions, List list, int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.owner = navActions;
        this.callback = list;
        this.index = i;
        this.position = i2;
        this.flags = i3;
    }
}
