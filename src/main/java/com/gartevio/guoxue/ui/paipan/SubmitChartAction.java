/*
 * Checks that a birth time was chosen, builds BaziParams from the form state, then takes one of
 * two paths. A record with a positive cases id goes to SubmitEditCoroutine while loadingState is
 * TRUE. Otherwise the navigator pops twice and pushes a BaziResult destination that carries the
 * parameters as a query string. An empty birth time stops everything with a short toast asking the
 * user to pick a birth time first.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.widget.Toast;
import com.gartevio.guoxue.data.BaziParams;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

/* Builds the chart parameters from the form and either runs the edit job or opens the result screen. */
public final class SubmitChartAction implements Function0 {
    /**
     * Must not be null, because a() calls length() on it before anything else.
     */
    public final String birthTime;
    public final Context context;
    public final BaziParams dataSource;
    public final MutableState dateInput;
    public final MutableIntState dateInputMap;
    public final MutableState timeState;
    public final MutableState genderState;
    public final MutableState cityState;
    public final MutableState trueSolarState;
    public final MutableState optionsState;
    public final MutableIntState optionsMapState;
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final boolean autoSave;
    public final NavActions navigator;

    public SubmitChartAction(String birthTime, Context context, BaziParams dataSource,
                             MutableState dateInput, MutableIntState dateInputMap,
                             MutableState timeState, MutableState genderState,
                             MutableState cityState, MutableState trueSolarState,
                             MutableState optionsState, MutableIntState optionsMapState,
                             CoroutineScope scope, MutableState loadingState,
                             boolean autoSave, NavActions navigator) {
        this.birthTime = birthTime;
        this.context = context;
        this.dataSource = dataSource;
        this.dateInput = dateInput;
        this.dateInputMap = dateInputMap;
        this.timeState = timeState;
        this.genderState = genderState;
        this.cityState = cityState;
        this.trueSolarState = trueSolarState;
        this.optionsState = optionsState;
        this.optionsMapState = optionsMapState;
        this.scope = scope;
        this.loadingState = loadingState;
        this.autoSave = autoSave;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        Context ctx = this.context;
        // Only the empty string is rejected here; a blank value such as a single space passes on
        // to toBirthInfo.
        if (this.birthTime.length() == 0) {
            Toast.makeText(ctx, "请先选择出生时间", Toast.LENGTH_SHORT).show();
        } else {
            // toBirthInfo receives the base params and every form state holder, so all form values
            // reach the request through this one call.
            BaziParams birthInfo = PaipanEditScreen.toBirthInfo(
                    this.dataSource, this.birthTime, this.dateInput, this.dateInputMap,
                    this.timeState, this.genderState, this.cityState, this.trueSolarState,
                    this.optionsState, this.optionsMapState);
            // A cases id above zero selects the edit path; 0 or a negative id goes to the result
            // screen instead.
            if (birthInfo.getCasesId() > 0) {
                // loadingState is set to TRUE before the job is launched, and the job is
                // given loadingState, the navigator and autoSave.
                this.loadingState.setValue(Boolean.TRUE);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, job) -> SubmitEditCoroutineKt.SubmitEditCoroutine(
                        birthInfo, this.autoSave, ctx, this.loadingState, this.navigator, job));
            } else {
                // Two pops run before the push, in that order, and only on this path; the edit
                // path leaves navigation to the job.
                this.navigator.getPop().invoke();
                this.navigator.getPop().invoke();
                String qs = birthInfo.toQueryString();
                this.navigator.getPush().invoke(new NavDestination.BaziResult(qs));
            }
        }
        return Unit.INSTANCE;
    }
}
