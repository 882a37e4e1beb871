/*
 * Stores an object, a boolean and a changed value for a call made later in e. $classId picks
 * HomeScreenKt.ShortcutSection, with $items as NavActions, for 0, and PaipanScreenKt.PillarCell,
 * with $items as BaziRel, for any other value.
 */
package com.gartevio.guoxue.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.BaziRel;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;

// Shared by two composables; the class id picks which one is called.
public final class SectionLambda implements Function2 {
    public final int $classId;
    public final Object $items;
    public final boolean $content;
    public final int $changed;

    /**
     * The last int is the class id and the one before it is the changed value. $items must have
     * the type the chosen branch casts to, or e throws ClassCastException.
     */
    public SectionLambda(Object obj, boolean z, int i, int i2) {
        this.$classId = i2;
        this.$items = obj;
        this.$content = z;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.$classId) {
            case 0:
                num.intValue();
                // Both branches force bit 0 of $changed before O.u_2.d, so a $changed of 0 goes in
                // as 1 and 6 goes in as 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                HomeScreenKt.ShortcutSection((NavActions) this.$items, this.$content, h, updateChangedFlags);
                break;
            default:
                num.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PaipanScreenKt.PillarCell((BaziRel) this.$items, this.$content, h, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
