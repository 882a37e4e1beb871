/*
 * Captures the arguments of a LiveLivingContentKt.portraitChat call so that e can make that call
 * again, supplying only the composer it receives. As the constructor assigns them, $scrollState
 * holds a callback and $diceRoll an UploadPickerState. All fields are final, so every repeat sees
 * the values from construction.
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

import java.util.List;

public final class LiveListContent implements Function2 {
    public final LiveOpenRoom $roomState;
    public final List $items;
    public final ConnectionState $user;
    public final ChatSession $controller;
    public final Function1 $scrollState;
    public final UploadPickerState $diceRoll;
    public final int $$changed;

    public LiveListContent(LiveOpenRoom liveOpenRoom, List items, ConnectionState connectionState, ChatSession chatSession, Function1 scrollState, UploadPickerState uploadPickerState, int changed) {
        this.$roomState = liveOpenRoom;
        this.$items = items;
        this.$user = connectionState;
        this.$controller = chatSession;
        this.$scrollState = scrollState;
        this.$diceRoll = uploadPickerState;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // A stored $$changed of 0 becomes 1 here, because the lowest bit is always set before
        // updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        LiveLivingContentKt.portraitChat(this.$roomState, this.$items, this.$user, this.$controller, this.$scrollState, this.$diceRoll, composer, changed);
        return Unit.INSTANCE;
    }
}
