/*
 * Collects the form's date, time, name and other settings from ten states into an ordered list of
 * key and value pairs taken from N3.n_2.b. It passes that list through N3.n_2.a, turns the result
 * into a query string with PaipanRepository.buildQuery and pushes a PaipanResult destination
 * carrying it. Values are read when the action runs, so the query reflects the states at click
 * time, not at construction.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.PaipanRepository;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class SubmitChartRequestAction implements Z3.a_2 {
    public final O.m0_2 $day$delegate;
    public final NavActions $navigator;
    public final O.p0_2 birthYear$delegate;
    public final O.m0_2 difen$delegate;
    public final O.p0_2 guiMode$delegate;
    public final O.m0_2 hour$delegate;
    public final O.m0_2 minute$delegate;
    public final O.m0_2 month$delegate;
    public final O.p0_2 name$delegate;
    public final O.m0_2 year$delegate;

    public SubmitChartRequestAction(NavActions navActions, O.m0_2 mutableIntState, O.m0_2 mutableIntState2, O.m0_2 mutableIntState3, O.m0_2 mutableIntState4, O.m0_2 mutableIntState5, O.p0_2 mutableState, O.p0_2 mutableState2, O.m0_2 mutableIntState6, O.p0_2 mutableState3) {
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
    public final Object a() {
        O3.b_2 mutableList = N3.n_2.b();
        // calendar, leap and sex are fixed at "0", "0" and "1" whatever the form holds.
        mutableList.add(new M3.i_2("calendar", "0"));
        mutableList.add(new M3.i_2("leap", "0"));
        // Pairs are appended in a fixed order, which is the order buildQuery receives them; int
        // states are read with c() and written as decimal text, for example a year of 1990 becomes
        // "1990".
        A0.M_2.s("year", String.valueOf(this.year$delegate.c()), mutableList);
        A0.M_2.s("month", String.valueOf(this.month$delegate.c()), mutableList);
        A0.M_2.s("day", String.valueOf(this.$day$delegate.c()), mutableList);
        A0.M_2.s("hour", String.valueOf(this.hour$delegate.c()), mutableList);
        A0.M_2.s("minute", String.valueOf(this.minute$delegate.c()), mutableList);
        // name and gui_mode are added as pairs directly, while the other keys go through A0.M_2.s
        // with key, value and list.
        mutableList.add(new M3.i_2("name", (String) this.name$delegate.getValue()));
        mutableList.add(new M3.i_2("sex", "1"));
        A0.M_2.s("event", "", mutableList);
        A0.M_2.s("birth_year", (String) this.birthYear$delegate.getValue(), mutableList);
        A0.M_2.s("difen", String.valueOf(this.difen$delegate.c()), mutableList);
        mutableList.add(new M3.i_2("gui_mode", (String) this.guiMode$delegate.getValue()));
        O3.b_2 immutable = N3.n_2.a(mutableList);
        Z3.l_2<NavDestination, M3.r_2> push = this.$navigator.getPush();
        String query = PaipanRepository.buildQuery(immutable);
        // The destination always carries the fixed "jinkou" string alongside the built query.
        push.invoke(new NavDestination.PaipanResult("jinkou", query));
        return M3.r_2.a;
    }
}
