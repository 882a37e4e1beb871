/*
 * Captures every argument of one ExpiryRemindGateKt.labeledText call so the runtime can replay it
 * later as a Function2 of Composer and Integer. The values are fixed at construction. Each replay
 * uses them unchanged and never uses the Integer it receives.
 */
package com.gartevio.guoxue.expiry;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.runtime.RecomposeScopeImplKt;


import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChartSettingsComposable implements Function2 {
    public final String $title;
    public final long $color;
    public final long $fontSize;
    public final Modifier $toggleModifier;
    public final FontWeight $fontWeight;
    public final long $letterSpacing;
    public final long $lineHeight;
    public final TextAlign $textDecoration;
    public final boolean $enabled;
    /**
     * dirty is passed with bit 0 forced on through updateChangedFlags, so 6 becomes 7. defaults is
     * passed unchanged as the last argument.
     */
    public final int $$dirty;
    public final int $$default;

    public ChartSettingsComposable(String title, long color, long fontSize, Modifier modifier, FontWeight fontWeight, long letterSpacing, long lineHeight, TextAlign textDecoration, boolean enabled, int dirty, int defaults) {
        this.$title = title;
        this.$color = color;
        this.$fontSize = fontSize;
        // The parameter named modifier is stored in $toggleModifier and passed as the fourth
        // argument of labeledText.
        this.$toggleModifier = modifier;
        this.$fontWeight = fontWeight;
        this.$letterSpacing = letterSpacing;
        this.$lineHeight = lineHeight;
        this.$textDecoration = textDecoration;
        this.$enabled = enabled;
        this.$$dirty = dirty;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        ExpiryRemindGateKt.labeledText(this.$title, this.$color, this.$fontSize, this.$toggleModifier, this.$fontWeight, this.$letterSpacing, this.$lineHeight, this.$textDecoration, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
