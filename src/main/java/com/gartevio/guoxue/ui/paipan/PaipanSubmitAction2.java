/*
 * Turns the form's states into a list of named string parameters, encodes it with
 * UrlUtils.encodeParams and pushes a NavDestination.PaipanResult tagged "ziwei" through the
 * navigator's push function. Boolean states are sent as "1" or "0" and numeric ones as decimal
 * text. ziState and panShi decide whether the location and liu_* keys are present at all. Every
 * state is read when a() runs, so the parameters reflect the form at that moment, and the chosen
 * province and city are written to prefs just before navigating.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.SharedPreferences;

import com.gartevio.guoxue.data.UrlUtils;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import A0.M_2;
import kotlin.Pair;
import N3.n_2;
import java.util.List;

public final class PaipanSubmitAction2 implements a_2 {

    public final SharedPreferences prefs;
    public final NavActions navigator;
    public final p0_2 nameState;
    public final p0_2 sexState;
    public final p0_2 calendarState;
    public final p0_2 leapFlag;
    public final m0_2 yearState;
    public final m0_2 monthState;
    public final m0_2 dayState;
    public final m0_2 hourState;
    public final m0_2 minuteState;
    public final p0_2 ziState;
    public final p0_2 provState;
    public final p0_2 cityState;
    public final m0_2 panShi;
    public final p0_2 rishiState;
    public final m0_2 liuYear;
    public final m0_2 liuMonth;
    public final m0_2 liuDay;
    public final m0_2 liuHour;
    public final m0_2 liuMinute;

    public PaipanSubmitAction2(
            SharedPreferences prefs,
            NavActions navigator,
            p0_2 nameState,
            p0_2 sexState,
            p0_2 calendarState,
            p0_2 leapFlag,
            m0_2 yearState,
            m0_2 monthState,
            m0_2 dayState,
            m0_2 hourState,
            m0_2 minuteState,
            p0_2 ziState,
            p0_2 provState,
            p0_2 cityState,
            m0_2 panShi,
            p0_2 rishiState,
            m0_2 liuYear,
            m0_2 liuMonth,
            m0_2 liuDay,
            m0_2 liuHour,
            m0_2 liuMinute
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
    public final Object a() {
        // builder is filled in the order the keys appear below, and n_2.a turns it into params
        // once, after the last key.
        b_2 builder = n_2.b();
        M_2.s(
                "name",
                (String) this.nameState.getValue(),
                builder);
        M_2.s(
                "sex",
                (String) this.sexState.getValue(),
                builder);
        builder.add(new i_2(
                "calendar",
                String.valueOf(
                        ((Boolean) this.calendarState.getValue()).booleanValue() ? 1 : 0)));
        // leap is "1" only when both calendarState and leapFlag are true, so a leap flag left on
        // while calendarState is false is sent as "0". For example, calendar=false with leap=true
        // yields calendar "0" and leap "0".
        M_2.s(
                "leap",
                (((Boolean) this.calendarState.getValue()).booleanValue()
                        && ((Boolean) this.leapFlag.getValue()).booleanValue())
                        ? "1"
                        : "0",
                builder);
        // The five date fields are the decimal text of each c() result, so a month value of 9 is
        // sent as "9" with no zero padding.
        M_2.s(
                "year",
                String.valueOf(this.yearState.c()),
                builder);
        M_2.s(
                "month",
                String.valueOf(this.monthState.c()),
                builder);
        M_2.s(
                "day",
                String.valueOf(this.dayState.c()),
                builder);
        M_2.s(
                "hour",
                String.valueOf(this.hourState.c()),
                builder);
        M_2.s(
                "minute",
                String.valueOf(this.minuteState.c()),
                builder);
        builder.add(new i_2(
                "zty",
                String.valueOf(
                        ((Boolean) this.ziState.getValue()).booleanValue() ? 1 : 0)));
        // prov and city are added only when ziState is true, and then taken as they stand with no
        // emptiness check. When ziState is false, both keys are absent.
        if (((Boolean) this.ziState.getValue()).booleanValue()) {
            builder.add(new i_2(
                    "prov",
                    (String) this.provState.getValue()));
            M_2.s(
                    "city",
                    (String) this.cityState.getValue(),
                    builder);
        }
        builder.add(new i_2(
                "pan_shi",
                String.valueOf(this.panShi.c())));
        // show_rishi is "1" only when panShi.c() equals exactly 1 and rishiState is true. A panShi
        // value of 2 sends "0" even with rishiState on.
        builder.add(new i_2(
                "show_rishi",
                this.panShi.c() == 1 && ((Boolean) this.rishiState.getValue()).booleanValue() ? "1" : "0"));
        // Any nonzero panShi.c() adds all five liu_* keys. With 0 they are left out rather than
        // sent as zeros.
        if (this.panShi.c() != 0) {
            M_2.s(
                    "liu_year",
                    String.valueOf(this.liuYear.c()),
                    builder);
            M_2.s(
                    "liu_month",
                    String.valueOf(this.liuMonth.c()),
                    builder);
            M_2.s(
                    "liu_day",
                    String.valueOf(this.liuDay.c()),
                    builder);
            M_2.s(
                    "liu_hour",
                    String.valueOf(this.liuHour.c()),
                    builder);
            M_2.s(
                    "liu_minute",
                    String.valueOf(this.liuMinute.c()),
                    builder);
        }
        b_2 params = n_2.a(builder);
        // Remembers the chosen province and city for the next form.
        this.prefs.edit().putString("prov", (String) this.provState.getValue()).putString("city", (String) this.cityState.getValue()).apply();
        this.navigator.getPush().invoke((new NavDestination.PaipanResult("ziwei", UrlUtils.encodeParams(params))));
        return r_2.a;
    }
}
