/*
 * Replays QimenClassicScreensKt.ShowChoiceRow with a captured com.google.gson.JsonObject value, two booleans and two
 * strings when Compose invokes it with a Composer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaipanToggleContent implements Function2 {
    public final int $$changed;
    public final com.google.gson.JsonObject $data;
    public final boolean $sel;
    public final boolean $enabled;
    public final String $value;
    public final String $valueLabel;

    /**
     * The com.google.gson.JsonObject value, the two booleans and the two strings are kept in the order ShowChoiceRow
     * takes them.
     */
    public PaipanToggleContent(com.google.gson.JsonObject data, boolean z, boolean z2, String str, String str2, int i) {
        this.$data = data;
        this.$sel = z;
        this.$enabled = z2;
        this.$value = str;
        this.$valueLabel = str2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The change mask gets its lowest bit set, so the replayed row is drawn even when its
        // inputs are unchanged.
        QimenClassicScreensKt.ShowChoiceRow(this.$data, this.$sel, this.$enabled, this.$value, this.$valueLabel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
