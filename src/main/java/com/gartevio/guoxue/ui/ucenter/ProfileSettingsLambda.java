/*
 * Captures ten argument values and, each time e is invoked with a composer, replays them into
 * MessageCenterKt.messageListState in the same order, with the composer and an adjusted flag value
 * added at the end. Every field is final and set once in the constructor, so repeated calls always
 * pass identical arguments. Only the composer and the derived flag value can differ between calls.
 */
package com.gartevio.guoxue.ui.ucenter;

import java.util.List;

public final class ProfileSettingsLambda implements Z3.p_2 {
    public final boolean $enabled;
    public final String $title;
    public final Z3.a_2 $content;
    public final List $selectedOption;
    public final Integer $disabledOptions;
    public final Z3.l_2 $optionContent;
    public final boolean $checked;
    public final boolean $enabledOptions;
    public final Z3.a_2 $onOptionSelected;
    public final int $$changed;

    public ProfileSettingsLambda(boolean enabled, String title, Z3.a_2 content, List selectedOption, Integer disabledOptions, Z3.l_2 optionContent, boolean checked, boolean enabledOptions, Z3.a_2 onOptionSelected, int changed) {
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
    public final Object e(Object composer, Object changed) {
        final O.k_2 composerState = (O.k_2) composer;
        ((Integer) changed).intValue();
        // Bit 0 is forced on before O.u_2.d sees the flags, so a stored 4 goes in as 5 while a
        // stored 5 stays 5.
        final int updatedFlags = O.u_2.d(this.$$changed | 1);
        MessageCenterKt.messageListState(this.$enabled, this.$title, this.$content, this.$selectedOption, this.$disabledOptions, this.$optionContent, this.$checked, this.$enabledOptions, this.$onOptionSelected, composerState, updatedFlags);
        return M3.r_2.a;
    }
}
