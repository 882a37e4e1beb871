/*
 * Captures every argument of a LiveLivingContentKt.portraitLayout call so that e can repeat that
 * call, supplying only the composer it receives. Each field is assigned once in the constructor
 * and is final, so every repeated call sees the values from the moment this object was built.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.data.ChatSession;
import com.gartevio.guoxue.data.ConnectionState;
import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class LiveScreenContent2 implements Z3.p_2 {
    public final DensityScale $theme;

    public final LiveOpenRoom $roomState;

    public final NavActions $navController;

    public final k4.z_2 $coroutineScope;

    public final Z3.l_2 $onAction;

    public final List $items;

    public final ConnectionState $user;

    public final ChatSession $controller;

    public final UploadPickerState $uiState;

    /**
     * Flag bits for the portraitLayout call. e sets their lowest bit before passing them through
     * O.u_2.d.
     */
    public final int $$changed;


    public LiveScreenContent2(DensityScale densityScale, LiveOpenRoom liveOpenRoom, NavActions navActions, k4.z_2 coroutineScope, Z3.l_2 onAction, List items, ConnectionState connectionState, ChatSession chatSession, UploadPickerState uploadPickerState, int changed) {
        this.$theme = densityScale;
        this.$roomState = liveOpenRoom;
        this.$navController = navActions;
        this.$coroutineScope = coroutineScope;
        this.$onAction = onAction;
        this.$items = items;
        this.$user = connectionState;
        this.$controller = chatSession;
        this.$uiState = uploadPickerState;
        this.$$changed = changed;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Forcing bit 0 on means that a stored value of 6, for example, is converted as 7.
        int changed = O.u_2.d(this.$$changed | 1);
        // Argument order must match portraitLayout's parameters exactly, with the composer and the
        // converted flags last.
        LiveLivingContentKt.portraitLayout(this.$theme, this.$roomState, this.$navController, this.$coroutineScope, this.$onAction, this.$items, this.$user, this.$controller, this.$uiState, composer, changed);
        return M3.r_2.a;
    }
}
