/*
 * Forwards three strings, three booleans, two h0.y_2 values and an androidx.compose.ui.text.font.FontWeight value to
 * PaipanComponents.LabeledValue. Only the flag arguments are derived here.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsRowRenderer implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final boolean enabled;
    public final h0.y_2 titleStyle;
    public final androidx.compose.ui.text.font.FontWeight shape;
    public final boolean checked;
    public final h0.y_2 subtitleStyle;
    public final boolean visible;
    public final int changedFlags;
    public final int defaultMask;

    /**
     * title, subtitle and hint are all String, enabled, checked and visible are all boolean, and
     * titleStyle and subtitleStyle are both h0.y_2. Order mistakes among them therefore still
     * compile, and LabeledValue receives them in field order.
     */
    public SettingsRowRenderer(String title, String subtitle, String hint, boolean enabled,
                               h0.y_2 titleStyle, androidx.compose.ui.text.font.FontWeight shape, boolean checked,
                               h0.y_2 subtitleStyle, boolean visible,
                               int changedFlags, int defaultMask) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.enabled = enabled;
        this.titleStyle = titleStyle;
        this.shape = shape;
        this.checked = checked;
        this.subtitleStyle = subtitleStyle;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object it, Object changedIt) {
        Composer $composer = (Composer) it;
        ((Integer) changedIt).intValue();
        // Here $default holds changedFlags, not defaultMask; with its lowest bit set it goes
        // through O.u_2.d, while defaultMask is passed unchanged as the last argument.
        int $default = this.changedFlags;
        int changedOwn = $default | 1;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedOwn);
        int defaultBits = this.defaultMask;
        PaipanComponents.LabeledValue(this.title, this.subtitle, this.hint, this.enabled,
                this.titleStyle, this.shape, this.checked, this.subtitleStyle,
                this.visible, $composer, $changed, defaultBits);
        return Unit.INSTANCE;
    }
}
