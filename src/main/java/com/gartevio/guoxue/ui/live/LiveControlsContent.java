/*
 * Captures the arguments of a LiveControls.controls call, and e repeats that call with the
 * composer it receives. The constructor takes callback sixth and onSeek sixteenth and stores them
 * in $callback and $onSeek. controls receives them in those same positions, so the two Z3.l_2
 * values must not be swapped even though they share a type. $resource, $phoneCall,
 * $modifier$delegate and $notification all hold plain booleans, as the constructor assigns them.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.WatermarkConfig;

public final class LiveControlsContent implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final WatermarkConfig $basicConfig;
    public final a0.h_2 $modifier;
    public final boolean $isPlaying;
    public final Function1 $onSeek;
    public final Function2 $content$iv;
    public final boolean $resource;
    public final Function0 $volume;
    public final Function2 $c;
    public final boolean $phoneCall;
    public final Function1 $scrollBehavior;
    public final boolean $modifier$delegate;
    public final boolean $notification;
    public final long $durationMs;
    public final Function1 $callback;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public LiveControlsContent(String title, String subtitle, WatermarkConfig watermarkConfig, a0.h_2 modifier, boolean isPlaying, Function1 callback, Function2 content, boolean resource, Function0 volume, Function2 c, boolean phoneCall, Function1 scrollBehavior, boolean modifierDelegate, boolean notification, long durationMs, Function1 onSeek, int changed, int changed1, int defaultFlags) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$basicConfig = watermarkConfig;
        this.$modifier = modifier;
        this.$isPlaying = isPlaying;
        this.$callback = callback;
        this.$content$iv = content;
        this.$resource = resource;
        this.$volume = volume;
        this.$c = c;
        this.$phoneCall = phoneCall;
        this.$scrollBehavior = scrollBehavior;
        this.$modifier$delegate = modifierDelegate;
        this.$notification = notification;
        this.$durationMs = durationMs;
        this.$onSeek = onSeek;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Three flag integers are handled separately. $$changed has bit 0 set before O.u_2.d,
        // $$changed1 goes through O.u_2.d unchanged, and $$default is passed raw. With stored
        // values 0, 0 and 2, the call receives O.u_2.d(1), O.u_2.d(0) and 2.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        Function1 onSeek = this.$onSeek;
        int defaultFlags = this.$$default;
        // $durationMs is the only long argument and comes fifteenth, right before onSeek.
        LiveControls.controls(this.$title, this.$subtitle, this.$basicConfig, this.$modifier, this.$isPlaying, this.$callback, this.$content$iv, this.$resource, this.$volume, this.$c, this.$phoneCall, this.$scrollBehavior, this.$modifier$delegate, this.$notification, this.$durationMs, onSeek, composer, changed, changed1, defaultFlags);
        return Unit.INSTANCE;
    }
}
