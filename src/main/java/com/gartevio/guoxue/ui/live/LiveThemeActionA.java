/*
 * Replays LiveLivingContentKt.splitLayout with eleven captured values when invoked with a
 * Composer, so splitLayout can be drawn again without the caller recomputing anything.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.ChatSession;
import com.gartevio.guoxue.data.ConnectionState;
import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveThemeActionA implements Function2 {
    public final DensityScale theme;
    public final LiveOpenRoom profile;
    public final NavActions nav;
    /**
     * Only the reference is held, so splitLayout reads the state's current value on each call
     * rather than a value fixed at construction.
     */
    public final MutableState state;
    public final CoroutineScope scope;
    public final Function1 callback;
    /**
     * The same List object is forwarded on every call, so changes its owner makes to it show up on
     * the next call.
     */
    public final List list;
    public final ConnectionState info;
    public final ChatSession user;
    public final UploadPickerState config;
    public final int flags;

    public LiveThemeActionA(DensityScale theme, LiveOpenRoom profile, NavActions nav, MutableState state, CoroutineScope scope, Function1 callback, List list, ConnectionState info, ChatSession user, UploadPickerState config, int flags) {
        this.theme = theme;
        this.profile = profile;
        this.nav = nav;
        this.state = state;
        this.scope = scope;
        this.callback = callback;
        this.list = list;
        this.info = info;
        this.user = user;
        this.config = config;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Only the stored flags with the lowest bit set feed updateChangedFlags. The Integer
        // argument is cast and dropped.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Arguments keep the constructor order, with the composer and the mask appended last.
        LiveLivingContentKt.splitLayout(theme, profile, nav, state, scope, callback, list, info, user, config, composer, changed);
        return Unit.INSTANCE;
    }
}
