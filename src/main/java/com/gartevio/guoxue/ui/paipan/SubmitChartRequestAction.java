/*
 * Collects the form's date, time, name and other settings from ten states into an ordered list of
 * key and value pairs built with createListBuilder. It freezes that list with build, turns the result
 * into a query string with UrlUtils.encodeParams and pushes a PaipanResult destination
 * carrying it. Values are read when the action runs, so the query reflects the states at click
 * time, not at construction.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.UrlUtils;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class SubmitChartRequestAction implements Function0 {
    public final MutableIntState $day$delegate;
    public final NavActions $navigator;
    public final MutableState birthYear$delegate;
    public final MutableIntState difen$delegate;
    public final MutableState guiMode$delegate;
    public final MutableIntState hour$delegate;
    public final MutableIntState minute$delegate;
    public final MutableIntState month$delegate;
    public final MutableState name$delegate;
    public final MutableIntState year$delegate;

    public SubmitChartRequestAction(NavActions navActions, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState6, MutableState mutableState3) {
        this.$navigator = navActions;
        this.year$delegate = mutableIntState;
        this.month$delegate = mutableIntState2;
        this.$day$delegate = mutableIntState3;
        this.hour$delegate = mutableIntState4;
        this.minute$delegate = mutableIntState5;
        this.name$delegate = mutableState;
        this.birthYear$delegate = mutableState2;
        this.difen$delegate = mutableIntState6;
        this.guiMode$delegate = mutableState3;
    }

    @Override
    public final Object invoke() {
        java.util.List mutableList = kotlin.collections.CollectionsKt.createListBuilder();
        // calendar, leap and sex are fixed at "0", "0" and "1" whatever the form holds.
        mutableList.add(new kotlin.Pair("calendar", "0"));
        mutableList.add(new kotlin.Pair("leap", "0"));
        // Pairs are appended in a fixed order, which is the order encodeParams receives them; int
        // states are read with getIntValue() and written as decimal text, for example a year of 1990 becomes
        // "1990".
        mutableList.add(new kotlin.Pair("year", String.valueOf(this.year$delegate.getIntValue())));
        mutableList.add(new kotlin.Pair("month", String.valueOf(this.month$delegate.getIntValue())));
        mutableList.add(new kotlin.Pair("day", String.valueOf(this.$day$delegate.getIntValue())));
        mutableList.add(new kotlin.Pair("hour", String.valueOf(this.hour$delegate.getIntValue())));
        mutableList.add(new kotlin.Pair("minute", String.valueOf(this.minute$delegate.getIntValue())));
        // Every key, name and gui_mode included, is added as a Pair of key and value.
        mutableList.add(new kotlin.Pair("name", (String) this.name$delegate.getValue()));
        mutableList.add(new kotlin.Pair("sex", "1"));
        mutableList.add(new kotlin.Pair("event", ""));
        mutableList.add(new kotlin.Pair("birth_year", (String) this.birthYear$delegate.getValue()));
        mutableList.add(new kotlin.Pair("difen", String.valueOf(this.difen$delegate.getIntValue())));
        mutableList.add(new kotlin.Pair("gui_mode", (String) this.guiMode$delegate.getValue()));
        java.util.List immutable = kotlin.collections.CollectionsKt.build(mutableList);
        Function1<NavDestination, Unit> push = this.$navigator.getPush();
        String query = UrlUtils.encodeParams(immutable);
        // The destination always carries the fixed "jinkou" string alongside the built query.
        push.invoke(new NavDestination.PaipanResult("jinkou", query));
        return Unit.INSTANCE;
    }
}
