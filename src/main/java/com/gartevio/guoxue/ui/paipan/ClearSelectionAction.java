/*
 * Sets the selected-dimension state when invoked. It becomes null when $clearSelectedWhenSame is
 * true and $type otherwise.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.DimensionType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearSelectionAction implements Function0 {
    /**
     * Decided by the caller when the action is built. The current selection is not compared here.
     */
    public final boolean $clearSelectedWhenSame;
    public final MutableState $selectedDimension;
    public final DimensionType $type;

    public ClearSelectionAction(boolean z, MutableState mutableState, DimensionType dimensionType) {
        this.$clearSelectedWhenSame = z;
        this.$selectedDimension = mutableState;
        this.$type = dimensionType;
    }

    @Override
    public final Object invoke() {
        // For example, a flag of true leaves this null and clears the selection, while a flag of
        // false selects $type.
        DimensionType dimensionType = null;
        if (!this.$clearSelectedWhenSame) {
            dimensionType = this.$type;
        }
        this.$selectedDimension.setValue(dimensionType);
        return Unit.INSTANCE;
    }
}
