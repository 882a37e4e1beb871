/*
 * Captures every argument of one DiscoverPlayerKt.PlayerPanel call in final fields and replays
 * that call each time e is invoked. No field changes after construction, so every invocation
 * passes the same navigator, player, item, callbacks and booleans. Only the Composer argument
 * supplied at call time differs. The two stored int words are not forwarded raw: e reshapes both
 * before handing them on as PlayerPanel's last two arguments.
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

public final class PlayerScreenContent implements Function2 {
    public final NavActions navigator;
    public final ExoPlayer player;
    public final OvVideoDetail item;
    public final String title;
    public final String url;
    public final boolean autoPlay;
    public final long startPosition;
    public final long duration;
    public final boolean showControls;
    public final boolean showTitle;
    public final Function0 onBack;
    public final Function1 onProgress;
    public final Function1 onError;
    public final boolean isFullscreen;
    public final boolean isLoading;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onFullscreen;
    /**
     * Stored as given; e sets its lowest bit before passing it through updateChangedFlags, so a stored 4
     * reaches PlayerPanel as updateChangedFlags(5).
     */
    public final int changedBits;
    /**
     * Unlike changedBits, this word goes through updateChangedFlags with no bit forced on.
     */
    public final int changedBits2;

    public PlayerScreenContent(NavActions navActions, ExoPlayer exoPlayer, OvVideoDetail ovVideoDetail, String str, String str2, boolean z, long j, long j2, boolean z2, boolean z3, Function0 function0, Function1 function1, Function1 function12, boolean z4, boolean z5, Function0 function02, Function0 function03, Function0 function04, int i, int i2) {
        this.navigator = navActions;
        this.player = exoPlayer;
        this.item = ovVideoDetail;
        this.title = str;
        this.url = str2;
        this.autoPlay = z;
        this.startPosition = j;
        this.duration = j2;
        this.showControls = z2;
        this.showTitle = z3;
        this.onBack = function0;
        this.onProgress = function1;
        this.onError = function12;
        this.isFullscreen = z4;
        this.isLoading = z5;
        this.onPlay = function02;
        this.onPause = function03;
        this.onFullscreen = function04;
        this.changedBits = i;
        this.changedBits2 = i2;
    }

    /**
     * The second argument is only checked by its Integer cast, which throws on a wrong type or
     * null; its value is never read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int i = this.changedBits;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
        // The argument order must match PlayerPanel's parameter list exactly, so a new parameter
        // has to be added to the constructor, the fields and this call together.
        DiscoverPlayerKt.PlayerPanel(this.navigator, this.player, this.item, this.title, this.url, this.autoPlay, this.startPosition, this.duration, this.showControls, this.showTitle, this.onBack, this.onProgress, this.onError, this.isFullscreen, this.isLoading, this.onPlay, this.onPause, this.onFullscreen, (Composer) obj, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
