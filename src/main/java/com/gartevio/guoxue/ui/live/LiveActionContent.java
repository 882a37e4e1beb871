/*
 * Stores a message, two booleans, a Z3.a_2 value and two flag integers. e passes them in that
 * order to LiveLivingContentKt.sectionHeader along with the composer it receives.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveActionContent implements Function2 {
    public final String $message;
    public final boolean $confirmText;
    public final boolean $showCurrentLevel;
    public final Function0 $currentLevel;
    public final int $$changed;
    public final int $$default;

    public LiveActionContent(String message, boolean confirmText, boolean showCurrentLevel, Function0 currentLevel, int changed, int defaultFlags) {
        this.$message = message;
        this.$confirmText = confirmText;
        this.$showCurrentLevel = showCurrentLevel;
        this.$currentLevel = currentLevel;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets bit 0 of $$changed before O.u_2.d, so 4 becomes 5, and leaves $$default as stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int defaultFlags = this.$$default;
        LiveLivingContentKt.sectionHeader(this.$message, this.$confirmText, this.$showCurrentLevel, this.$currentLevel, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
