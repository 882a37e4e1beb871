/*
 * Turns a 1-based picker choice into an updated BaziBirthValue: invoke() sets the picker holder to
 * 3, then copies $baseChart with a new index and a value derived by
 * DateFormatter.clampNonNegative, and hands the copy to $onResult. $type picks which pair of
 * copy arguments change.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.DateFormatterKt;

public final class DatePickerCallback implements Function1 {
    public final int $type;
    public final Function1 $onResult;
    public final BaziBirthValue $baseChart;
    public final MutableState $bsChartPickerState;

    public DatePickerCallback(Function1 onResult, BaziBirthValue baseChart, MutableState pickerState, int type) {
        this.$type = type;
        this.$onResult = onResult;
        this.$baseChart = baseChart;
        this.$bsChartPickerState = pickerState;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.$type) {
            case 0:
                {
                    int intValue = (Integer) o;
                    this.$bsChartPickerState.setValue(3);
                    // The picker is 1-based, the chart index 0-based.
                    int index = intValue - 1;
                    BaziBirthValue b = this.$baseChart;
                    // Type 0 writes the index and clampNonNegative(index, getLunarMi()) into the
                    // tenth and eleventh arguments; a pick of 3 gives index 2.
                    this.$onResult.invoke(b.copy(b.getCal(), b.getY(), b.getMo(), b.getD(), b.getH(), b.getMi(), b.getLunarY(), b.getLunarMo(), b.getLunarD(), index, DateFormatterKt.clampNonNegative(index, b.getLunarMi()), b.getLunarRun(), b.getSizhu(), b.getFantuiTime(), b.getDst()));
                    return Unit.INSTANCE;
                }
            // Every type other than 0 instead writes the index and clampNonNegative(index,
            // getMi()) into the fifth and sixth arguments, with a different final mask.
            default:
                {
                    int intValue = (Integer) o;
                    this.$bsChartPickerState.setValue(3);
                    int index = intValue - 1;
                    BaziBirthValue b = this.$baseChart;
                    this.$onResult.invoke(b.copy(b.getCal(), b.getY(), b.getMo(), b.getD(), index, DateFormatterKt.clampNonNegative(index, b.getMi()), b.getLunarY(), b.getLunarMo(), b.getLunarD(), b.getLunarH(), b.getLunarMi(), b.getLunarRun(), b.getSizhu(), b.getFantuiTime(), b.getDst()));
                    return Unit.INSTANCE;
                }
        }
    }
}
