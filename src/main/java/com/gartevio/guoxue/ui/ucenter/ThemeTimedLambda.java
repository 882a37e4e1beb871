/*
 * Replays a fixed argument set into WrongbookScreenKt.AnswerRow whenever e is called with a
 * composer: a DensityScale, an a0.h_2 value, two strings and four long values, followed by the
 * composer and the adjusted flags. Nothing is mutated, so repeated calls forward the same values.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ThemeTimedLambda implements Function2 {
    public final DensityScale $scores;
    public final a0.h_2 $modifier;
    public final String $answerModeText;
    public final String $showSelector;
    /**
     * The four long fields are passed by position, so swapping constructor arguments would
     * silently swap them in AnswerRow, and their types give no protection.
     */
    public final long $purchaseTime;
    public final long $expireTime;
    public final long $daysRemaining;
    public final long $bankCount;
    public final int $$changed;

    public ThemeTimedLambda(DensityScale scores, a0.h_2 modifier, String answerModeText, String showSelector, long purchaseTime, long expireTime, long daysRemaining, long bankCount, int changed) {
        this.$scores = scores;
        this.$modifier = modifier;
        this.$answerModeText = answerModeText;
        this.$showSelector = showSelector;
        this.$purchaseTime = purchaseTime;
        this.$expireTime = expireTime;
        this.$daysRemaining = daysRemaining;
        this.$bankCount = bankCount;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).intValue();
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WrongbookScreenKt.AnswerRow(this.$scores, this.$modifier, this.$answerModeText, this.$showSelector, this.$purchaseTime, this.$expireTime, this.$daysRemaining, this.$bankCount, composerState, updatedFlags);
        return Unit.INSTANCE;
    }
}
