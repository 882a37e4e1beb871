/*
 * Submits the birth-data form. It reads every field state into an ordered list of name/value
 * pairs, saves the location and two integer settings to SharedPreferences, and then navigates to a
 * Paipan destination for "qimen" carrying the pairs encoded by UrlUtils.encodeParams. All states are read
 * at invoke time, so the values sent are those on screen at the click. The order of the pairs
 * fixed here is the order the encoder receives.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.SharedPreferences;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.gartevio.guoxue.data.UrlUtils;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SavePaipanInputAction implements Function0 {
    /**
     * Receives only prov, city, shicha and qiju. These are written with apply, which reports no
     * failure to this code.
     */
    public final SharedPreferences prefs;
    public final NavActions navigator;
    /**
     * The nameState and birthYearState values are cast to String and put into the query unchanged.
     */
    public final MutableState nameState;
    public final MutableState birthYearState;
    /**
     * Holds a Boolean that is unboxed with booleanValue, so a null value throws. When true it
     * sends calendar=1.
     */
    public final MutableState lunarState;
    /**
     * Only takes effect when lunarState is true.
     */
    public final MutableState leapState;
    public final MutableIntState yearState;
    public final MutableIntState monthState;
    public final MutableIntState dayState;
    public final MutableIntState hourState;
    public final MutableIntState minuteState;
    public final MutableState provState;
    public final MutableState cityState;
    /**
     * Sent as decimal text in the query but stored as an int in the preferences.
     */
    public final MutableIntState shichaState;
    public final MutableIntState qijuState;

    public SavePaipanInputAction(SharedPreferences sharedPreferences, NavActions navActions, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableState mutableState5, MutableState mutableState6, MutableIntState mutableIntState6, MutableIntState mutableIntState7) {
        this.prefs = sharedPreferences;
        this.navigator = navActions;
        this.nameState = mutableState;
        this.birthYearState = mutableState2;
        this.lunarState = mutableState3;
        this.leapState = mutableState4;
        this.yearState = mutableIntState;
        this.monthState = mutableIntState2;
        this.dayState = mutableIntState3;
        this.hourState = mutableIntState4;
        this.minuteState = mutableIntState5;
        this.provState = mutableState5;
        this.cityState = mutableState6;
        this.shichaState = mutableIntState6;
        this.qijuState = mutableIntState7;
    }

    @Override
    public final Object invoke() {
        // This builder plus the build call below yields the final list once every pair has been
        // added.
        List params = CollectionsKt.createListBuilder();
        params.add(new Pair("name", (String) this.nameState.getValue()));
        params.add(new Pair("birth_year", (String) this.birthYearState.getValue()));
        State lunar = this.lunarState;
        // For example, lunar true gives "1" and lunar false gives "0".
        String calendar = ((Boolean) lunar.getValue()).booleanValue() ? "1" : "0";
        params.add(new Pair("calendar", calendar));
        // Leap is forced to "0" for solar dates. With lunar=false and leap=true it sends leap=0,
        // and only lunar=true with leap=true sends "1". Because && short-circuits, leapState is
        // not read when lunar is false.
        params.add(new Pair("leap", ((Boolean) lunar.getValue()).booleanValue() && ((Boolean) this.leapState.getValue()).booleanValue() ? "1" : "0"));
        // Int fields go out as plain decimal strings without padding, so month 3 becomes "3".
        params.add(new Pair("year", String.valueOf(this.yearState.getIntValue())));
        params.add(new Pair("month", String.valueOf(this.monthState.getIntValue())));
        params.add(new Pair("day", String.valueOf(this.dayState.getIntValue())));
        params.add(new Pair("hour", String.valueOf(this.hourState.getIntValue())));
        params.add(new Pair("minute", String.valueOf(this.minuteState.getIntValue())));
        State prov = this.provState;
        params.add(new Pair("prov", (String) prov.getValue()));
        State city = this.cityState;
        params.add(new Pair("city", (String) city.getValue()));
        MutableIntState shicha = this.shichaState;
        params.add(new Pair("shicha", String.valueOf(shicha.getIntValue())));
        MutableIntState qiju = this.qijuState;
        String qijuText = String.valueOf(qiju.getIntValue());
        params.add(new Pair("qiju", qijuText));
        // Freezes the thirteen pairs in the order they were added, from name through qiju.
        List query = CollectionsKt.build(params);
        // Reads the same four states again, so the saved values match those just put in the query.
        // The birth date and the name are not saved.
        this.prefs.edit().putString("prov", (String) prov.getValue()).putString("city", (String) city.getValue()).putInt("shicha", shicha.getIntValue()).putInt("qiju", qiju.getIntValue()).apply();
        Function1<NavDestination, Unit> navigate = this.navigator.getNavigate();
        // Encoding happens after the preferences edit is queued, and navigation happens last.
        String encoded = UrlUtils.encodeParams(query);
        navigate.invoke(new NavDestination.Paipan("qimen", encoded));
        return Unit.INSTANCE;
    }
}
