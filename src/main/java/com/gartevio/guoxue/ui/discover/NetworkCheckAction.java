/*
 * Runs as a no-argument callback that opens the live room for the held video item when the user is
 * logged in, and otherwise runs the navigator's logout callback instead of navigating. The kind 0
 * branch and every other kind run identical steps, so the kind chosen at construction never
 * changes the outcome.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.OvVideoItem;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NetworkCheckAction implements Function0 {
    public final int $kind;
    public final NavActions navigator;
    public final OvVideoItem item;

    public NetworkCheckAction(NavActions navActions, OvVideoItem ovVideoItem, int i) {
        this.$kind = i;
        this.navigator = navActions;
        this.item = ovVideoItem;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                if (AuthStore.INSTANCE.isLoggedIn()) {
                    this.navigator.getPush().invoke(new NavDestination.LiveRoom(this.item.getId()));
                } else {
                    this.navigator.getOnLogout().invoke();
                }
                // Every path returns the same Unit.INSTANCE value, so a caller cannot tell which branch
                // ran.
                return Unit.INSTANCE;
            default:
                if (AuthStore.INSTANCE.isLoggedIn()) {
                    this.navigator.getPush().invoke(new NavDestination.LiveRoom(this.item.getId()));
                } else {
                    this.navigator.getOnLogout().invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
