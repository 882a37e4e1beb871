/*
 * Replays one of two stored calls with the Composer passed to e: TeacherList for kind 0 and
 * MineTabScreenKt.MenuTile (one tile of the order grid) otherwise. The same two Object fields and the Function callback are
 * cast to different types per kind.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.MineTabScreenKt;

import java.util.List;

public final class IndexedItemContent implements Function2 {
    public final int kind;
    public final Object value1;
    public final int changedBits;
    public final Object value2;
    public final kotlin.Function callback;
    public final int changedBits2;

    /**
     * Arguments arrive as changedBits, changedBits2, kind, callback, value1, value2, and call
     * sites must list them in that order.
     */
    public IndexedItemContent(int i, int i2, int i3, kotlin.Function obj, Object obj2, Object obj3) {
        this.kind = i3;
        this.value1 = obj2;
        this.changedBits = i;
        this.value2 = obj3;
        this.callback = obj;
        this.changedBits2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0: {
                ((Integer) obj2).intValue();
                // Only changedBits2 gets the bit step (OR 1, then updateChangedFlags); changedBits is
                // forwarded untouched as TeacherList's second argument, so a stored 3 stays 3.
                int i = this.changedBits2;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                DiscoverPlayerKt.TeacherList((NavActions) this.value1, this.changedBits, (List) this.value2, (Function1) this.callback, composer, updateChangedFlags);
                break;
            }
            default: {
                ((Integer) obj2).intValue();
                int i = this.changedBits2;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // The same split applies here; callback must be a Function0 for this kind, where kind
                // 0 needs a Function1.
                MineTabScreenKt.MenuTile((String) this.value1, this.changedBits, (Modifier) this.value2, (Function0) this.callback, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
