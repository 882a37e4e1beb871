/*
 * Turns the paipan form into a navigation. a() reads every holder and fills a ChartState, then
 * stores the chosen province and city in SharedPreferences. It joins the state's query list and
 * wraps it through UrlUtils.buildQuery with the day, DST and nanzi values, then pushes a
 * NavDestination.DaliurenResult carrying the result. Holders are read only inside a(), so the
 * values they hold at tap time are what get submitted.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.SharedPreferences;

import com.gartevio.guoxue.data.PaipanRequest.ChartState;
import com.gartevio.guoxue.data.UrlUtils;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class SubmitPaipanAction implements Function0 {
    public final SharedPreferences $prefs;
    public final NavActions $navigator;
    public final MutableState $name$delegate;
    public final MutableIntState $tabMode$delegate;
    public final MutableState $birthPlace$delegate;
    public final MutableIntState $locationMode$delegate;
    public final MutableState $gpsLabel$delegate;
    public final MutableState $birthDate$delegate;
    public final MutableState $province$delegate;
    public final MutableState $city$delegate;
    public final MutableState $center$delegate;
    public final MutableIntState $tsTypeIndex$delegate;
    public final MutableState $nanzi$delegate;
    public final MutableIntState $dbDay$delegate;
    public final MutableIntState $dstIndex$delegate;

    public SubmitPaipanAction(SharedPreferences sharedPreferences, NavActions navActions, MutableState nameState, MutableIntState tabModeState, MutableState birthPlaceState, MutableIntState locationModeState, MutableState gpsLabelState, MutableState birthDateState, MutableState provinceState, MutableState cityState, MutableState centerState, MutableIntState tsTypeIndexState, MutableState nanziState, MutableIntState dbDayState, MutableIntState dstIndexState) {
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
    public final Object invoke() {
        ChartState chartState = new ChartState(0);
        chartState.setName((String) this.$name$delegate.getValue());
        // The source mode has three outcomes: tab 0 always gives "current"; any other tab gives
        // "number" when PaipanScreenKt.isHuoNumber accepts the birth-place holder, with the
        // location-mode integer as the number (5 becomes "5"), and "manual" with the GPS label
        // otherwise.
        if (this.$tabMode$delegate.getIntValue() == 0) {
            chartState.setSourceMode("current");
        } else {
            if (PaipanScreenKt.isHuoNumber(this.$birthPlace$delegate)) {
                chartState.setSourceMode("number");
                chartState.setNumber(String.valueOf(this.$locationMode$delegate.getIntValue()));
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
        chartState.setCalendarType(this.$tsTypeIndex$delegate.getIntValue());
        // Province and city are remembered under the keys "province" and "city" before navigating;
        // apply() writes asynchronously, so the push below does not wait for the disk write.
        this.$prefs.edit().putString("province", (String) this.$province$delegate.getValue()).putString("city", (String) this.$city$delegate.getValue()).apply();
        UrlUtils urlUtils = UrlUtils.INSTANCE;
        boolean nanzi = (Boolean) this.$nanzi$delegate.getValue();
        int dbDay = this.$dbDay$delegate.getIntValue();
        // Query parameters joined with '&'
        String query = N3.t_2.F(chartState.toQueryList(), "&", null, null, new Z2.e_2(2), 30);
        int dstIndex = this.$dstIndex$delegate.getIntValue();
        urlUtils.getClass();
        // buildQuery takes the day value first, then the DST index, the joined query and the nanzi
        // flag; its output is the route handed to DaliurenResult.
        String route = UrlUtils.buildQuery(dbDay, dstIndex, query, nanzi);
        this.$navigator.getPush().invoke(new NavDestination.DaliurenResult(route));
        return Unit.INSTANCE;
    }
}
