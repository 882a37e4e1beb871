/*
 * Stores a message, two booleans, a Z3.a_2 value and two flag integers. e passes them in that
 * order to LiveLivingContentKt.sectionHeader along with the composer it receives.
 */
package com.gartevio.guoxue.ui.live;

public final class LiveActionContent implements Z3.p_2 {
    public final String $message;
    public final boolean $confirmText;
    public final boolean $showCurrentLevel;
    public final Z3.a_2 $currentLevel;
    public final int $$changed;
    public final int $$default;

    public LiveActionContent(String message, boolean confirmText, boolean showCurrentLevel, Z3.a_2 currentLevel, int changed, int defaultFlags) {
        this.$message = message;
        this.$confirmText = confirmText;
        this.$showCurrentLevel = showCurrentLevel;
        this.$currentLevel = currentLevel;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Sets bit 0 of $$changed before O.u_2.d, so 4 becomes 5, and leaves $$default as stored.
        int changed = O.u_2.d(this.$$changed | 1);
        int defaultFlags = this.$$default;
        LiveLivingContentKt.sectionHeader(this.$message, this.$confirmText, this.$showCurrentLevel, this.$currentLevel, composer, changed, defaultFlags);
        return M3.r_2.a;
    }
}
