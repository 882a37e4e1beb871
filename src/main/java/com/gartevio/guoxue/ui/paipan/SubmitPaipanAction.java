/*
 * Turns the paipan form into a navigation. a() reads every holder and fills a ChartState, then
 * stores the chosen province and city in SharedPreferences. It joins the state's query list and
 * wraps it through UrlUtils.buildQuery with the day, DST and nanzi values, then pushes a
 * NavDestination.DaliurenResult carrying the result. Holders are read only inside a(), so the
 * values they hold at tap time are what get submitted.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.SharedPreferences;

import com.gartevio.guoxue.data.PaipanRequest.ChartState;
import com.gartevio.guoxue.data.UrlUtils;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class SubmitPaipanAction implements Z3.a_2 {
    public final SharedPreferences $prefs;
    public final NavActions $navigator;
    public final O.p0_2 $name$delegate;
    public final O.m0_2 $tabMode$delegate;
    public final O.p0_2 $birthPlace$delegate;
    public final O.m0_2 $locationMode$delegate;
    public final O.p0_2 $gpsLabel$delegate;
    public final O.p0_2 $birthDate$delegate;
    public final O.p0_2 $province$delegate;
    public final O.p0_2 $city$delegate;
    public final O.p0_2 $center$delegate;
    public final O.m0_2 $tsTypeIndex$delegate;
    public final O.p0_2 $nanzi$delegate;
    public final O.m0_2 $dbDay$delegate;
    public final O.m0_2 $dstIndex$delegate;

    public SubmitPaipanAction(SharedPreferences sharedPreferences, NavActions navActions, O.p0_2 nameState, O.m0_2 tabModeState, O.p0_2 birthPlaceState, O.m0_2 locationModeState, O.p0_2 gpsLabelState, O.p0_2 birthDateState, O.p0_2 provinceState, O.p0_2 cityState, O.p0_2 centerState, O.m0_2 tsTypeIndexState, O.p0_2 nanziState, O.m0_2 dbDayState, O.m0_2 dstIndexState) {
        this.$prefs = sharedPreferences;
        this.$navigator = navActions;
        this.$name$delegate = nameState;
        this.$tabMode$delegate = tabModeState;
        this.$birthPlace$delegate = birthPlaceState;
        this.$locationMode$delegate = locationModeState;
        this.$gpsLabel$delegate = gpsLabelState;
        this.$birthDate$delegate = birthDateState;
        this.$province$delegate = provinceState;
        this.$city$delegate = cityState;
        this.$center$delegate = centerState;
        this.$tsTypeIndex$delegate = tsTypeIndexState;
        this.$nanzi$delegate = nanziState;
        this.$dbDay$delegate = dbDayState;
        this.$dstIndex$delegate = dstIndexState;
    }

    @Override
    public final Object a() {
        ChartState chartState = new ChartState(0);
        chartState.setName((String) this.$name$delegate.getValue());
        // The source mode has three outcomes: tab 0 always gives "current"; any other tab gives
        // "number" when PaipanScreenKt.isHuoNumber accepts the birth-place holder, with the
        // location-mode integer as the number (5 becomes "5"), and "manual" with the GPS label
        // otherwise.
        if (this.$tabMode$delegate.c() == 0) {
            chartState.setSourceMode("current");
        } else {
            if (PaipanScreenKt.isHuoNumber(this.$birthPlace$delegate)) {
                chartState.setSourceMode("number");
                chartState.setNumber(String.valueOf(this.$locationMode$delegate.c()));
            } else {
                chartState.setSourceMode("manual");
                chartState.setManualLocation((String) this.$gpsLabel$delegate.getValue());
            }
        }
        // The pattern yields a four-digit year, two-digit month and day, a literal T, then the
        // 24-hour hour and minute; the fixed Locale.CHINA keeps the output independent of the
        // device's default locale.
        chartState.setBirthDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.CHINA).format(((Calendar) this.$birthDate$delegate.getValue()).getTime()));
        chartState.setProvince((String) this.$province$delegate.getValue());
        chartState.setCity((String) this.$city$delegate.getValue());
        chartState.setDistrict((String) this.$center$delegate.getValue());
        chartState.setCalendarType(this.$tsTypeIndex$delegate.c());
        // Province and city are remembered under the keys "province" and "city" before navigating;
        // apply() writes asynchronously, so the push below does not wait for the disk write.
        this.$prefs.edit().putString("province", (String) this.$province$delegate.getValue()).putString("city", (String) this.$city$delegate.getValue()).apply();
        UrlUtils urlUtils = UrlUtils.INSTANCE;
        boolean nanzi = (Boolean) this.$nanzi$delegate.getValue();
        int dbDay = this.$dbDay$delegate.c();
        // Query parameters joined with '&'
        String query = N3.t_2.F(chartState.toQueryList(), "&", null, null, new Z2.e_2(2), 30);
        int dstIndex = this.$dstIndex$delegate.c();
        urlUtils.getClass();
        // buildQuery takes the day value first, then the DST index, the joined query and the nanzi
        // flag; its output is the route handed to DaliurenResult.
        String route = UrlUtils.buildQuery(dbDay, dstIndex, query, nanzi);
        this.$navigator.getPush().invoke(new NavDestination.DaliurenResult(route));
        return M3.r_2.a;
    }
}
