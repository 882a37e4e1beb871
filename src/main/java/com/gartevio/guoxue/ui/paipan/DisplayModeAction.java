/*
 * A click callback with two shapes, chosen by the constructor. Shape 0 stores PRO_DISPLAY or
 * BASIC_DISPLAY through CacheWarmer.warmUp, then sets the held MutableState to false.
 * Shape 1 passes the negation of pro to a Function1.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.BaziSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DisplayModeAction implements Function0 {
    public final int kind;
    public final boolean pro;
    /**
     * Holds a MutableState of Boolean in shape 0 and a Function1 in shape 1.
     */
    public final Object target;

    public DisplayModeAction(MutableState mutableState, boolean z) {
        this.kind = 0;
        this.pro = z;
        this.target = mutableState;
    }

    public DisplayModeAction(Function1 function1, boolean z) {
        this.kind = 1;
        this.target = function1;
        this.pro = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BaziSettings.ChartSettings mode = BaziSettings.ChartSettings.PRO_DISPLAY;
                // For example, pro=false replaces the default PRO_DISPLAY with BASIC_DISPLAY.
                if (!this.pro) {
                    mode = BaziSettings.ChartSettings.BASIC_DISPLAY;
                }
                // The mode is written before the state becomes false, so code reacting to that
                // state change already sees the new mode.
                CacheWarmer.INSTANCE.warmUp(mode);
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Sends the opposite of pro: pro=true sends FALSE, and pro=false sends TRUE.
                boolean z = this.pro;
                ((Function1) this.target).invoke(!z ? Boolean.TRUE : Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
