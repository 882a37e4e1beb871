/*
 * Captures every argument VideoPlayerPanel needs and replays them when e is called with a Composer.
 * The fields are stored in constructor order and passed on in that same order, so any change to
 * VideoPlayerPanel's parameters must change the constructor, the fields and the call together. The
 * Integer argument is only null-checked.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class PlayerScreenLambda implements Function2 {
    public final NavActions owner;
    public final int index;
    public final TeacherDetailData item;
    public final MingshiItem state;
    public final int startIndex;
    public final int endIndex;
    public final boolean autoPlay;
    public final boolean looping;
    public final boolean muted;
    public final String title;
    public final long positionMs;
    public final long durationMs;
    public final String url;
    public final List items;
    /**
     * The player is only forwarded; this class never creates, configures or releases it.
     */
    public final ExoPlayer player;
    /**
     * The five callbacks are passed unchanged, so the caller decides what each one does.
     */
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function0 onSeek;
    public final Function0 onClose;
    public final Function1 onSelect;
    public final boolean fullscreen;
    public final boolean visible;
    public final Function0 onRetry;
    /**
     * Only this first flags word gets bit 0 set before the call; flags2 and flags3 go to updateChangedFlags
     * unchanged.
     */
    public final int flags;
    public final int flags2;
    public final int flags3;

    /**
     * Parameter order must match the call in e: the three booleans before title, the two longs
     * after it, then url, the list, the player and the callbacks, ending with three ints.
     */
    public PlayerScreenLambda(NavActions navActions, int i, TeacherDetailData teacherDetailData, MingshiItem mingshiItem, int i2, int i3, boolean z, boolean z2, boolean z3, String str, long j, long j2, String str2, List list, ExoPlayer exoPlayer, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, boolean z4, boolean z5, Function0 function05, int i4, int i5, int i6) {
        this.owner = navActions;
        this.index = i;
        this.item = teacherDetailData;
        this.state = mingshiItem;
        this.startIndex = i2;
        this.endIndex = i3;
        this.autoPlay = z;
        this.looping = z2;
        this.muted = z3;
        this.title = str;
        this.positionMs = j;
        this.durationMs = j2;
        this.url = str2;
        this.items = list;
        this.player = exoPlayer;
        this.onPrevious = function0;
        this.onNext = function02;
        this.onSeek = function03;
        this.onClose = function04;
        this.onSelect = function1;
        this.fullscreen = z4;
        this.visible = z5;
        this.onRetry = function05;
        this.flags = i4;
        this.flags2 = i5;
        this.flags3 = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, flags 0, flags2 4 and flags3 0 reach updateChangedFlags as 1, 4 and 0.
        VideoPlayerComposablesKt.VideoPlayerPanel(this.owner, this.index, this.item, this.state, this.startIndex, this.endIndex, this.autoPlay, this.looping, this.muted, this.title, this.positionMs, this.durationMs, this.url, this.items, this.player, this.onPrevious, this.onNext, this.onSeek, this.onClose, this.onSelect, this.fullscreen, this.visible, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.flags2), RecomposeScopeImplKt.updateChangedFlags(this.flags3));
        return Unit.INSTANCE;
    }
}
