/*
 * Captures every argument of a LiveLivingContentKt.portraitLayout call so that e can repeat that
 * call, supplying only the composer it receives. Each field is assigned once in the constructor
 * and is final, so every repeated call sees the values from the moment this object was built.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.ChatSession;
import com.gartevio.guoxue.data.ConnectionState;
import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class LiveScreenContent2 implements Function2 {
    public final DensityScale $theme;

    public final LiveOpenRoom $roomState;

    public final NavActions $navController;

    public final kotlinx.coroutines.CoroutineScope $coroutineScope;

    public final Function1 $onAction;

    public final List $items;

    public final ConnectionState $user;

    public final ChatSession $controller;

    public final UploadPickerState $uiState;

    /**
     * Flag bits for the portraitLayout call. e sets their lowest bit before passing them through
     * updateChangedFlags.
     */
    public final int $$changed;


    public LiveScreenContent2(DensityScale densityScale, LiveOpenRoom liveOpenRoom, NavActions navActions, kotlinx.coroutines.CoroutineScope coroutineScope, Function1 onAction, List items, ConnectionState connectionState, ChatSession chatSession, UploadPickerState uploadPickerState, int changed) {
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
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Forcing bit 0 on means that a stored value of 6, for example, is converted as 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Argument order must match portraitLayout's parameters exactly, with the composer and the
        // converted flags last.
        LiveLivingContentKt.portraitLayout(this.$theme, this.$roomState, this.$navController, this.$coroutineScope, this.$onAction, this.$items, this.$user, this.$controller, this.$uiState, composer, changed);
        return Unit.INSTANCE;
    }
}
