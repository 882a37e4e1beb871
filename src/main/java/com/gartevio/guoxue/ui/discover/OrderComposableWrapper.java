/*
 * Renders one of two small composables from a captured value and boolean. Mode 0 treats value as a
 * Teacher and calls MingshiTeacherWallPadKt.TeacherAvatarWithLive with the flag as isLiving. Any
 * other mode treats value as an OrderPreview and calls BuyScreenKt.PriceSummary with the flag as
 * enabled.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.OrderPreview;
import com.gartevio.guoxue.data.Teacher;
import com.gartevio.guoxue.ui.order.BuyScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderComposableWrapper implements Function2 {
    public final int mode;

    public final Object value;

    public final boolean flag;

    public final int flags;

    public OrderComposableWrapper(Object value, boolean flag, int flags,
                                  int mode) {
        this.mode = mode;
        this.value = value;
        this.flag = flag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int currentMode = mode;
        // The Composer cast and the unboxing of the second argument happen once, before the
        // switch, so a non-Integer second argument fails the same way in both modes.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int changed;
        switch (currentMode) {
            case 0: {
                // Bit 0 is set on the captured flags before updateChangedFlags; for example, flags
                // 4 becomes 5.
                changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Teacher teacher = (Teacher) value;
                boolean isLiving = flag;
                MingshiTeacherWallPadKt.TeacherAvatarWithLive(teacher, isLiving, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                OrderPreview orderPreview = (OrderPreview) value;
                boolean enabled = flag;
                BuyScreenKt.PriceSummary(orderPreview, enabled, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
