/*
 * Captures ten argument values and, each time e is invoked with a composer, replays them into
 * MessageCenterKt.messageListState in the same order, with the composer and an adjusted flag value
 * added at the end. Every field is final and set once in the constructor, so repeated calls always
 * pass identical arguments. Only the composer and the derived flag value can differ between calls.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ProfileSettingsLambda implements Function2 {
    public final boolean $enabled;
    public final String $title;
    public final Function0 $content;
    public final List $selectedOption;
    public final Integer $disabledOptions;
    public final Function1 $optionContent;
    public final boolean $checked;
    public final boolean $enabledOptions;
    public final Function0 $onOptionSelected;
    public final int $$changed;

    public ProfileSettingsLambda(boolean enabled, String title, Function0 content, List selectedOption, Integer disabledOptions, Function1 optionContent, boolean checked, boolean enabledOptions, Function0 onOptionSelected, int changed) {
        this.$enabled = enabled;
        this.$title = title;
        this.$content = content;
        this.$selectedOption = selectedOption;
        this.$disabledOptions = disabledOptions;
        this.$optionContent = optionContent;
        this.$checked = checked;
        this.$enabledOptions = enabledOptions;
        this.$onOptionSelected = onOptionSelected;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 is forced on before updateChangedFlags sees the flags, so a stored 4 goes in as 5 while a
        // stored 5 stays 5.
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MessageCenterKt.messageListState(this.$enabled, this.$title, this.$content, this.$selectedOption, this.$disabledOptions, this.$optionContent, this.$checked, this.$enabledOptions, this.$onOptionSelected, composerState, updatedFlags);
        return Unit.INSTANCE;
    }
}
