/*
 * Reads the current form values out of their state holders each time it runs and turns each one
 * into a string under a fixed key. It then navigates to a PaipanResult destination tagged
 * "xuankong" whose payload is UrlUtils.encodeParams of the built parameters. Text holders
 * are read with getValue and integer holders with c(). The only values that get defaults are the
 * two ztd inputs, when they are blank. Values are read on every invocation rather than
 * captured at construction, so one instance follows later edits to the form.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.gartevio.guoxue.data.UrlUtils;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class PaipanSubmitAction implements Function0 {
    public final NavActions nav;
    public final MutableState nameState;
    public final MutableState sexState;
    public final MutableState calendarState;
    public final MutableState leapState;
    public final MutableIntState yearState;
    public final MutableIntState monthState;
    public final MutableIntState dayState;
    public final MutableIntState hourState;
    public final MutableIntState minuteState;
    public final MutableIntState jianYearState;
    public final MutableIntState zuoShanState;
    public final MutableState ztdDegState;
    public final MutableState ztdMinState;
    public final MutableState guaBieState;
    public final MutableIntState menState;
    public final MutableState panShiState;
    public final MutableIntState liuYearState;
    public final MutableIntState liuMonthState;

    public PaipanSubmitAction(NavActions nav, MutableState nameState, MutableState sexState,
                                MutableState calendarState, MutableState leapState,
                                MutableIntState yearState, MutableIntState monthState, MutableIntState dayState,
                                MutableIntState hourState, MutableIntState minuteState,
                                MutableIntState jianYearState, MutableIntState zuoShanState,
                                MutableState ztdDegState, MutableState ztdMinState,
                                MutableState guaBieState, MutableIntState menState,
                                MutableState panShiState, MutableIntState liuYearState,
                                MutableIntState liuMonthState) {
        this.nav = nav;
        this.nameState = nameState;
        this.sexState = sexState;
        this.calendarState = calendarState;
        this.leapState = leapState;
        this.yearState = yearState;
        this.monthState = monthState;
        this.dayState = dayState;
        this.hourState = hourState;
        this.minuteState = minuteState;
        this.jianYearState = jianYearState;
        this.zuoShanState = zuoShanState;
        this.ztdDegState = ztdDegState;
        this.ztdMinState = ztdMinState;
        this.guaBieState = guaBieState;
        this.menState = menState;
        this.panShiState = panShiState;
        this.liuYearState = liuYearState;
        this.liuMonthState = liuMonthState;
    }

    @Override
    public final Object invoke() {
        java.util.List params = CollectionsKt.createListBuilder();
        params.add(new kotlin.Pair("name", (String) nameState.getValue()));
        params.add(new kotlin.Pair("sex", (String) sexState.getValue()));
        // calendar is "1" when calendarState holds true and "0" when it holds false; a null value
        // fails when unboxed.
        params.add(new kotlin.Pair("calendar", ((Boolean) calendarState.getValue()).booleanValue() ? "1" : "0"));
        // leap is "1" only when calendarState and leapState are both true, so calendar false with
        // leap true still sends "0".
        params.add(new kotlin.Pair("leap", ((Boolean) calendarState.getValue()).booleanValue() &&
                ((Boolean) leapState.getValue()).booleanValue() ? "1" : "0"));
        // Integer holders are sent as decimal text, so a counter at 1990 becomes "1990".
        params.add(new kotlin.Pair("year", String.valueOf(yearState.getIntValue())));
        params.add(new kotlin.Pair("month", String.valueOf(monthState.getIntValue())));
        params.add(new kotlin.Pair("day", String.valueOf(dayState.getIntValue())));
        params.add(new kotlin.Pair("hour", String.valueOf(hourState.getIntValue())));
        params.add(new kotlin.Pair("minute", String.valueOf(minuteState.getIntValue())));
        params.add(new kotlin.Pair("jian_year", String.valueOf(jianYearState.getIntValue())));
        params.add(new kotlin.Pair("zuo_shan", String.valueOf(zuoShanState.getIntValue())));
        String ztdDegValue = (String) ztdDegState.getValue();
        // When the typed degree is blank, a value is derived from zuoShanState as
        // (n*15+345)%360. So n=0 gives 345, n=1 gives 0 and n=10 gives 495%360=135, and any
        // non-negative n keeps the result in 0..359.
        if (StringsKt.isBlank(ztdDegValue)) {
            ztdDegValue = String.valueOf((zuoShanState.getIntValue() * 15 + 345) % 360);
        }
        params.add(new kotlin.Pair("ztd_deg", ztdDegValue));
        String ztdMinValue = (String) ztdMinState.getValue();
        // A blank ztd_min input is sent as "0" instead.
        if (StringsKt.isBlank(ztdMinValue)) {
            ztdMinValue = "0";
        }
        params.add(new kotlin.Pair("ztd_min", ztdMinValue));
        params.add(new kotlin.Pair("gua_bie", (String) guaBieState.getValue()));
        params.add(new kotlin.Pair("men", String.valueOf(menState.getIntValue())));
        params.add(new kotlin.Pair("pan_shi", (String) panShiState.getValue()));
        params.add(new kotlin.Pair("liu_year", String.valueOf(liuYearState.getIntValue())));
        params.add(new kotlin.Pair("liu_month", String.valueOf(liuMonthState.getIntValue())));
        // build runs only after every key has been added, and its result, not params itself, is
        // what gets encoded.
        java.util.List builtParams = CollectionsKt.build(params);
        // The "xuankong" tag is fixed whatever the form holds, and the encoded string carries
        // every form value.
        nav.getPush().invoke(new NavDestination.PaipanResult("xuankong",
                UrlUtils.encodeParams(builtParams)));
        return Unit.INSTANCE;
    }
}
