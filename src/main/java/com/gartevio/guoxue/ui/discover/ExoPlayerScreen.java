/*
 * Holds the arguments of one DiscoverPlayerKt.DiscoverScreen call and replays it when e runs,
 * supplying the Composer received at that time. Unlike in the other wrappers, kind selects no branch
 * here; it is passed through as DiscoverScreen's first argument. No field changes after
 * construction, so repeated calls repeat the same arguments.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.data.OvVideoDetail;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ExoPlayerScreen implements Function2 {
    public final int kind;
    public final NavActions navigator;
    public final ExoPlayer player;
    public final OvVideoDetail item;
    public final String title;
    public final String url;
    public final boolean autoPlay;
    public final long startPosition;
    public final long duration;
    public final Function0 onBack;
    public final Function1 onProgress;
    public final Function1 onError;
    public final boolean showControls;
    public final boolean showTitle;
    public final Function0 onFullscreen;
    public final int changedBits;
    /**
     * Only changedBits has bit 0 forced on; this word goes through updateChangedFlags as stored.
     */
    public final int changedBits2;

    public ExoPlayerScreen(int i, NavActions navActions, ExoPlayer exoPlayer, OvVideoDetail ovVideoDetail, String str, String str2, boolean z, long j, long j2, Function0 function0, Function1 function1, Function1 function12, boolean z2, boolean z3, Function0 function02, int i2, int i3) {
        this.kind = i;
        this.navigator = navActions;
        this.player = exoPlayer;
        this.item = ovVideoDetail;
        this.title = str;
        this.url = str2;
        this.autoPlay = z;
        this.startPosition = j;
        this.duration = j2;
        this.onBack = function0;
        this.onProgress = function1;
        this.onError = function12;
        this.showControls = z2;
        this.showTitle = z3;
        this.onFullscreen = function02;
        this.changedBits = i2;
        this.changedBits2 = i3;
    }

    /**
     * The Integer argument is only cast-checked, which throws on null or a wrong type; its value
     * is never read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int i = this.changedBits;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
        // The order must mirror DiscoverScreen's parameters; the fields follow constructor order,
        // with kind first and the two int words last.
        DiscoverPlayerKt.DiscoverScreen(this.kind, this.navigator, this.player, this.item, this.title, this.url, this.autoPlay, this.startPosition, this.duration, this.onBack, this.onProgress, this.onError, this.showControls, this.showTitle, this.onFullscreen, (Composer) obj, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
