/*
 * Turns the form's states into a list of named string parameters, encodes it with
 * UrlUtils.encodeParams and pushes a NavDestination.PaipanResult tagged "ziwei" through the
 * navigator's push function. Boolean states are sent as "1" or "0" and numeric ones as decimal
 * text. ziState and panShi decide whether the location and liu_* keys are present at all. Every
 * state is read when invoke runs, so the parameters reflect the form at that moment, and the chosen
 * province and city are written to prefs just before navigating.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.SharedPreferences;

import com.gartevio.guoxue.data.UrlUtils;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import java.util.List;

public final class PaipanSubmitAction2 implements Function0 {

    public final SharedPreferences prefs;
    public final NavActions navigator;
    public final MutableState nameState;
    public final MutableState sexState;
    public final MutableState calendarState;
    public final MutableState leapFlag;
    public final MutableIntState yearState;
    public final MutableIntState monthState;
    public final MutableIntState dayState;
    public final MutableIntState hourState;
    public final MutableIntState minuteState;
    public final MutableState ziState;
    public final MutableState provState;
    public final MutableState cityState;
    public final MutableIntState panShi;
    public final MutableState rishiState;
    public final MutableIntState liuYear;
    public final MutableIntState liuMonth;
    public final MutableIntState liuDay;
    public final MutableIntState liuHour;
    public final MutableIntState liuMinute;

    public PaipanSubmitAction2(
            SharedPreferences prefs,
            NavActions navigator,
            MutableState nameState,
            MutableState sexState,
            MutableState calendarState,
            MutableState leapFlag,
            MutableIntState yearState,
            MutableIntState monthState,
            MutableIntState dayState,
            MutableIntState hourState,
            MutableIntState minuteState,
            MutableState ziState,
            MutableState provState,
            MutableState cityState,
            MutableIntState panShi,
            MutableState rishiState,
            MutableIntState liuYear,
            MutableIntState liuMonth,
            MutableIntState liuDay,
            MutableIntState liuHour,
            MutableIntState liuMinute
    ) {
        this.prefs = prefs;
        this.navigator = navigator;
        this.nameState = nameState;
        this.sexState = sexState;
        this.calendarState = calendarState;
        this.leapFlag = leapFlag;
        this.yearState = yearState;
        this.monthState = monthState;
        this.dayState = dayState;
        this.hourState = hourState;
        this.minuteState = minuteState;
        this.ziState = ziState;
        this.provState = provState;
        this.cityState = cityState;
        this.panShi = panShi;
        this.rishiState = rishiState;
        this.liuYear = liuYear;
        this.liuMonth = liuMonth;
        this.liuDay = liuDay;
        this.liuHour = liuHour;
        this.liuMinute = liuMinute;
    }

    @Override
    public final Object invoke() {
        // builder is filled in the order the keys appear below, and build turns it into params
        // once, after the last key.
        List builder = CollectionsKt.createListBuilder();
        builder.add(new Pair(
                "name",
                (String) this.nameState.getValue()));
        builder.add(new Pair(
                "sex",
                (String) this.sexState.getValue()));
        builder.add(new Pair(
                "calendar",
                String.valueOf(
                        ((Boolean) this.calendarState.getValue()).booleanValue() ? 1 : 0)));
        // leap is "1" only when both calendarState and leapFlag are true, so a leap flag left on
        // while calendarState is false is sent as "0". For example, calendar=false with leap=true
        // yields calendar "0" and leap "0".
        builder.add(new Pair(
                "leap",
                (((Boolean) this.calendarState.getValue()).booleanValue()
                        && ((Boolean) this.leapFlag.getValue()).booleanValue())
                        ? "1"
                        : "0"));
        // The five date fields are the decimal text of each getIntValue() result, so a month value of 9 is
        // sent as "9" with no zero padding.
        builder.add(new Pair(
                "year",
                String.valueOf(this.yearState.getIntValue())));
        builder.add(new Pair(
                "month",
                String.valueOf(this.monthState.getIntValue())));
        builder.add(new Pair(
                "day",
                String.valueOf(this.dayState.getIntValue())));
        builder.add(new Pair(
                "hour",
                String.valueOf(this.hourState.getIntValue())));
        builder.add(new Pair(
                "minute",
                String.valueOf(this.minuteState.getIntValue())));
        builder.add(new Pair(
                "zty",
                String.valueOf(
                        ((Boolean) this.ziState.getValue()).booleanValue() ? 1 : 0)));
        // prov and city are added only when ziState is true, and then taken as they stand with no
        // emptiness check. When ziState is false, both keys are absent.
        if (((Boolean) this.ziState.getValue()).booleanValue()) {
            builder.add(new Pair(
                    "prov",
                    (String) this.provState.getValue()));
            builder.add(new Pair(
                    "city",
                    (String) this.cityState.getValue()));
        }
        builder.add(new Pair(
                "pan_shi",
                String.valueOf(this.panShi.getIntValue())));
        // show_rishi is "1" only when panShi.getIntValue() equals exactly 1 and rishiState is true. A panShi
        // value of 2 sends "0" even with rishiState on.
        builder.add(new Pair(
                "show_rishi",
                this.panShi.getIntValue() == 1 && ((Boolean) this.rishiState.getValue()).booleanValue() ? "1" : "0"));
        // Any nonzero panShi.getIntValue() adds all five liu_* keys. With 0 they are left out rather than
        // sent as zeros.
        if (this.panShi.getIntValue() != 0) {
            builder.add(new Pair(
                    "liu_year",
                    String.valueOf(this.liuYear.getIntValue())));
            builder.add(new Pair(
                    "liu_month",
                    String.valueOf(this.liuMonth.getIntValue())));
            builder.add(new Pair(
                    "liu_day",
                    String.valueOf(this.liuDay.getIntValue())));
            builder.add(new Pair(
                    "liu_hour",
                    String.valueOf(this.liuHour.getIntValue())));
            builder.add(new Pair(
                    "liu_minute",
                    String.valueOf(this.liuMinute.getIntValue())));
        }
        List params = CollectionsKt.build(builder);
        // Remembers the chosen province and city for the next form.
        this.prefs.edit().putString("prov", (String) this.provState.getValue()).putString("city", (String) this.cityState.getValue()).apply();
        this.navigator.getPush().invoke((new NavDestination.PaipanResult("ziwei", UrlUtils.encodeParams(params))));
        return Unit.INSTANCE;
    }
}
