/*
 * Replays one of two screen calls with the same arguments. Mode 0 calls
 * LearnContent.renderContent, and any other mode calls BuyScreenKt.BuyScreen. Both get two ints,
 * the NavActions and the O.k_2 from e()'s first argument.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.BuyScreenKt;

public final class LessonOrderAction implements Function2 {

    public final int $title;
    public final int $visibility;
    // 0: learn content, otherwise the buy screen
    public final int $mode;
    public final int $index;
    public final NavActions $cachedFlags;

    /**
     * mode is taken last, after index. Both are ints, so swapping them compiles but picks the
     * other screen.
     */
    public LessonOrderAction(int title, int visibility, NavActions cachedFlags, int index, int mode) {
        this.$mode = mode;
        this.$title = title;
        this.$visibility = visibility;
        this.$cachedFlags = cachedFlags;
        this.$index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.$mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (mode) {
            case 0:
                // $index is used as a flag word in both branches; its low bit is set first, so 0
                // becomes 1.
                LearnContent.renderContent(this.$title, this.$visibility, this.$cachedFlags, composer, RecomposeScopeImplKt.updateChangedFlags(this.$index | 1));
                return Unit.INSTANCE;
            default:
                BuyScreenKt.BuyScreen(this.$title, this.$visibility, this.$cachedFlags, composer, RecomposeScopeImplKt.updateChangedFlags(this.$index | 1));
                return Unit.INSTANCE;
        }
    }
}
