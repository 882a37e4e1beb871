/*
 * Click handler whose meaning depends on the constructor used. With kind 0 it wraps three state
 * holders in a RefreshTeachers object and hands it, with the stored scope, to k4.e_2.b. With kind
 * 1 it calls toggleFavorite for the stored MingshiItem with the navigator, scope and state. The
 * Object fields subject, primary and secondary change type with kind, so a() casts them per
 * branch.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.ui.nav.NavActions;

/**
 * Click action that refreshes the teacher list ({@code kind} 0) or toggles a favorite (other kinds).
 */
public final class LoadPageAction implements Function0 {
    public final int kind;
    public final Object subject;
    public final Object primary;
    public final Object secondary;
    public final MutableState state;

    /**
     * Sets kind 1: subject is the item, primary the navigator and secondary the scope.
     */
    public LoadPageAction(MingshiItem mingshi, NavActions nav, k4.z_2 scope, MutableState state) {
        kind = 1;
        subject = mingshi;
        this.primary = nav;
        this.secondary = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MingshiTabScreenKt.RefreshTeachers refreshTeachers = new MingshiTabScreenKt.RefreshTeachers(state,
                            (MutableState) primary, (MutableState) secondary, null);
                    k4.e_2.b((p4.c_2) subject, null, null, refreshTeachers, 3);
                    return Unit.INSTANCE;
                }
            default:
                MingshiVlogPlayerKt.toggleFavorite((MingshiItem) subject, (NavActions) primary, (k4.z_2) secondary,
                        state);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 0: subject is the scope, and primary and secondary are state holders.
     */
    public LoadPageAction(p4.c_2 scope, MutableState state, MutableState primary, MutableState secondary) {
        kind = 0;
        subject = scope;
        this.state = state;
        this.primary = primary;
        this.secondary = secondary;
    }
}
