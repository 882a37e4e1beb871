/*
 * Handles a request to change the chart's calendar value. It ignores the request while loading or
 * when the value is unchanged. Simple changes are applied by copying the state. Changes between 0
 * and 1 go to a background BirthSheetConvertJob instead.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.BaziBirthValue;

public final class TabSelectHandler implements Function1 {
    public final MutableState chartState;
    public final MutableState errorText;
    public final MutableState isLoading;
    public final kotlinx.coroutines.CoroutineScope scope;

    public TabSelectHandler(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState isLoading, MutableState chartState, MutableState errorText) {
        this.scope = coroutineScope;
        this.isLoading = isLoading;
        this.chartState = chartState;
        this.errorText = errorText;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = (Integer) obj;
        // Example: with getCal() equal to 0, a mode of 0 or an isLoading of true returns at once
        // without touching any state.
        if (!(Boolean) this.isLoading.getValue() && mode != ((BaziBirthValue) this.chartState.getValue()).getCal()) {
            // Any earlier error text is cleared before either path below runs.
            this.errorText.setValue("");
            // Only the pairs 0 to 1 and 1 to 0 reach the job below; any other pair, such as 0 to
            // 2, just rewrites cal and keeps the other fields through copy.
            if ((((BaziBirthValue) this.chartState.getValue()).getCal() != 0 || mode != 1) && (((BaziBirthValue) this.chartState.getValue()).getCal() != 1 || mode != 0)) {
                BaziBirthValue b = (BaziBirthValue) this.chartState.getValue();
                this.chartState.setValue(b.copy(mode, b.getY(), b.getMo(), b.getD(), b.getH(), b.getMi(), b.getLunarY(), b.getLunarMo(), b.getLunarD(), b.getLunarH(), b.getLunarMi(), b.getLunarRun(), b.getSizhu(), b.getFantuiTime(), b.getDst()));
                return Unit.INSTANCE;
            }
            // isLoading is set before the launch, so later requests are ignored until it is reset;
            // the job gets a snapshot value taken here plus the live states.
            this.isLoading.setValue(Boolean.TRUE);
            BaziBirthValue value = (BaziBirthValue) this.chartState.getValue();
            BirthSheetConvertJob job = new BirthSheetConvertJob(mode, value, this.chartState, this.errorText, this.isLoading);
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> job.invoke(c));
        }
        return Unit.INSTANCE;
    }
}
