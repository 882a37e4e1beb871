/*
 * Forwards two strings, a boolean, two longs and a Function0 handler to
 * AccountSettingsKt.SettingsItem on every e call. The composer, the adjusted $$changed flags and
 * the $$default word go along with them.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextInputLambda implements Function2 {
    public final String $nickname;
    public final String $contact;
    public final boolean $idNumber;
    public final long $completionRate;
    public final long $totalCount;
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$default;

    public TextInputLambda(String nickname, String contact, boolean idNumber, long completionRate, long totalCount, Function0 onClick, int changed, int defaults) {
        this.$nickname = nickname;
        this.$contact = contact;
        this.$idNumber = idNumber;
        this.$completionRate = completionRate;
        this.$totalCount = totalCount;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).getClass();
        // Unlike $$changed, $$default goes in last and unmodified, after the derived flags; keep
        // that order if the SettingsItem parameter list changes.
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AccountSettingsKt.SettingsItem(this.$nickname, this.$contact, this.$idNumber, this.$completionRate, this.$totalCount, this.$onClick, composerState, updatedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
