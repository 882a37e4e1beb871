/*
 * Holds the same eleven values as LiveThemeActionA but replays LiveLivingContentKt.landscapeLayout
 * instead of splitLayout when invoked with a Composer.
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

public final class LiveThemeActionB implements Function2 {
    public final DensityScale theme;
    public final LiveOpenRoom profile;
    public final NavActions nav;
    /**
     * Kept as a MutableState reference, so each replay sees whatever value the state holds at that
     * moment.
     */
    public final MutableState state;
    public final CoroutineScope scope;
    public final Function1 callback;
    /**
     * Forwarded as the same List object each time rather than a copy.
     */
    public final List list;
    public final ConnectionState info;
    public final ChatSession user;
    public final UploadPickerState config;
    /**
     * The caller's changed mask; invoke sets its lowest bit before passing it through
     * updateChangedFlags.
     */
    public final int flags;

    public LiveThemeActionB(DensityScale theme, LiveOpenRoom profile, NavActions nav, MutableState state, CoroutineScope scope, Function1 callback, List list, ConnectionState info, ChatSession user, UploadPickerState config, int flags) {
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
        // The Integer argument only passes through a cast, so the mask depends on the stored flags
        // alone.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Argument order matches the constructor's, followed by the composer and the computed
        // mask.
        LiveLivingContentKt.landscapeLayout(theme, profile, nav, state, scope, callback, list, info, user, config, composer, changed);
        return Unit.INSTANCE;
    }
}
