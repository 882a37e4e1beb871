/*
 * Click action that sets two shared state holders at once; the variant fixed at construction picks
 * the values.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaipanFieldReset implements Function0 {
    public final int variant;
    public final MutableState firstState;
    public final MutableState secondState;

    public PaipanFieldReset(MutableState firstState, MutableState secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Variant 0 sets firstState to 1 and secondState to true.
                Integer one = 1;
                this.firstState.setValue(one);
                this.secondState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            // Every other variant clears both holders to empty strings.
            default:
                this.firstState.setValue("");
                this.secondState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
