/*
 * Holds a target object and a float for a later call from e. $classId selects
 * LearnStateIconKt.StateIcon, with the target as a CaptureState, for 0, and
 * LiveInteractUi.EmojiLabel, with it as an EmojiItem, for any other id.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.EmojiItem;
import com.gartevio.guoxue.ui.live.LiveInteractUi;

// Shared by two composables; the class id picks which one is called.
public final class IconLambda implements Function2 {
    public final int $classId;
    public final Object $target;
    public final float $active;
    public final int $changed;

    /**
     * The first int is the changed value and the second is the class id. A target of the wrong
     * type for the chosen id fails with ClassCastException only when e runs, not here.
     */
    public IconLambda(Object obj, float f, int i, int i2) {
        this.$classId = i2;
        this.$target = obj;
        this.$active = f;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.$classId) {
            case 0:
                // Branch 0 unboxes the second argument and the other branch calls getClass on it,
                // so a null there throws NullPointerException in either case.
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LearnStateIconKt.StateIcon((CaptureState) this.$target, this.$active, h, updateChangedFlags);
                break;
            default:
                num.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // The trailing 0 is EmojiLabel's defaults mask: the size is always given.
                LiveInteractUi.EmojiLabel((EmojiItem) this.$target, this.$active, h, updateChangedFlags2, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
