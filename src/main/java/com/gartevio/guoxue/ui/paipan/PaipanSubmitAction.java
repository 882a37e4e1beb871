/*
 * Reads the current form values out of their state holders each time it runs and turns each one
 * into a string under a fixed key. It then navigates to a PaipanResult destination tagged
 * "xuankong" whose payload is PaipanRepository.encodeParams of the built parameters. Text holders
 * are read with getValue and integer holders with c(). The only values that get defaults are the
 * two ztd inputs, when i4.p_2.l0 accepts them. Values are read on every invocation rather than
 * captured at construction, so one instance follows later edits to the form.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.PaipanRepository;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class PaipanSubmitAction implements Z3.a_2 {
    public final NavActions nav;
    public final O.p0_2 nameState;
    public final O.p0_2 sexState;
    public final O.p0_2 calendarState;
    public final O.p0_2 leapState;
    public final O.m0_2 yearState;
    public final O.m0_2 monthState;
    public final O.m0_2 dayState;
    public final O.m0_2 hourState;
    public final O.m0_2 minuteState;
    public final O.m0_2 jianYearState;
    public final O.m0_2 zuoShanState;
    public final O.p0_2 ztdDegState;
    public final O.p0_2 ztdMinState;
    public final O.p0_2 guaBieState;
    public final O.m0_2 menState;
    public final O.p0_2 panShiState;
    public final O.m0_2 liuYearState;
    public final O.m0_2 liuMonthState;

    public PaipanSubmitAction(NavActions nav, O.p0_2 nameState, O.p0_2 sexState,
                                O.p0_2 calendarState, O.p0_2 leapState,
                                O.m0_2 yearState, O.m0_2 monthState, O.m0_2 dayState,
                                O.m0_2 hourState, O.m0_2 minuteState,
                                O.m0_2 jianYearState, O.m0_2 zuoShanState,
                                O.p0_2 ztdDegState, O.p0_2 ztdMinState,
                                O.p0_2 guaBieState, O.m0_2 menState,
                                O.p0_2 panShiState, O.m0_2 liuYearState,
                                O.m0_2 liuMonthState) {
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
    public final Object a() {
        O3.b_2 params = N3.n_2.b();
        A0.M_2.s("name", (String) nameState.getValue(), params);
        A0.M_2.s("sex", (String) sexState.getValue(), params);
        // calendar is "1" when calendarState holds true and "0" when it holds false; a null value
        // fails when unboxed.
        params.add(new M3.i_2("calendar", ((Boolean) calendarState.getValue()).booleanValue() ? "1" : "0"));
        // leap is "1" only when calendarState and leapState are both true, so calendar false with
        // leap true still sends "0".
        A0.M_2.s("leap", ((Boolean) calendarState.getValue()).booleanValue() &&
                ((Boolean) leapState.getValue()).booleanValue() ? "1" : "0", params);
        // Integer holders are sent as decimal text, so a counter at 1990 becomes "1990".
        A0.M_2.s("year", String.valueOf(yearState.c()), params);
        A0.M_2.s("month", String.valueOf(monthState.c()), params);
        A0.M_2.s("day", String.valueOf(dayState.c()), params);
        A0.M_2.s("hour", String.valueOf(hourState.c()), params);
        A0.M_2.s("minute", String.valueOf(minuteState.c()), params);
        A0.M_2.s("jian_year", String.valueOf(jianYearState.c()), params);
        A0.M_2.s("zuo_shan", String.valueOf(zuoShanState.c()), params);
        String ztdDegValue = (String) ztdDegState.getValue();
        // When i4.p_2.l0 accepts the typed degree, a value is derived from zuoShanState as
        // (n*15+345)%360. So n=0 gives 345, n=1 gives 0 and n=10 gives 495%360=135, and any
        // non-negative n keeps the result in 0..359.
        if (i4.p_2.l0(ztdDegValue)) {
            ztdDegValue = String.valueOf((zuoShanState.c() * 15 + 345) % 360);
        }
        A0.M_2.s("ztd_deg", ztdDegValue, params);
        String ztdMinValue = (String) ztdMinState.getValue();
        // A ztd_min input accepted by i4.p_2.l0 is sent as "0" instead.
        if (i4.p_2.l0(ztdMinValue)) {
            ztdMinValue = "0";
        }
        A0.M_2.s("ztd_min", ztdMinValue, params);
        A0.M_2.s("gua_bie", (String) guaBieState.getValue(), params);
        A0.M_2.s("men", String.valueOf(menState.c()), params);
        A0.M_2.s("pan_shi", (String) panShiState.getValue(), params);
        A0.M_2.s("liu_year", String.valueOf(liuYearState.c()), params);
        params.add(new M3.i_2("liu_month", String.valueOf(liuMonthState.c())));
        // N3.n_2.a runs only after every key has been added, and its result, not params itself, is
        // what gets encoded.
        O3.b_2 builtParams = N3.n_2.a(params);
        // The "xuankong" tag is fixed whatever the form holds, and the encoded string carries
        // every form value.
        nav.getPush().invoke(new NavDestination.PaipanResult("xuankong",
                PaipanRepository.encodeParams(builtParams)));
        return M3.r_2.a;
    }
}
