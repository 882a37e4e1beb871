/*
 * Defers one of two composable calls. The Map constructor sets kind 0 and the String constructor
 * sets kind 1, and e casts data back to match. Kind 0 makes the same cacheButton call as
 * OfflineListLambda kind 0. Here, though, action is kept typed as Z3.a_2, so no cast is needed.
 */
package com.gartevio.guoxue.offline;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.home.HomeSectionKt;

import java.util.Map;

/** Composable content lambda; {@link #kind} 0 draws the cache map, 1 a titled home section. */
public final class OfflineMapLambda implements Function2 {
    public final int kind;
    public final Object data;
    public final int index;
    public final Function0 action;
    public final int changed;

    public OfflineMapLambda(int index, int changed, Function0 action, String data) {
        kind = 1;
        this.data = data;
        this.index = index;
        this.action = action;
        this.changed = changed;
    }

    public OfflineMapLambda(int index, Map data, Function0 action, int changed) {
        kind = 0;
        this.index = index;
        this.data = data;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Map map = (Map) data;
                OfflineCacherKt.cacheButton(index, map, action, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String title = (String) data;
                // SectionHeader takes the index and flags first and the title last, an order that
                // differs from cacheButton above.
                HomeSectionKt.SectionHeader(index, flags, composer, action, title);
                return Unit.INSTANCE;
            }
        }
    }
}
