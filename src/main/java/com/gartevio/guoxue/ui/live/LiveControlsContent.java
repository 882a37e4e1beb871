/*
 * Captures the arguments of a LiveControls.controls call, and e repeats that call with the
 * composer it receives. The constructor takes callback sixth and onSeek sixteenth and stores them
 * in $callback and $onSeek. controls receives them in those same positions, so the two Z3.l_2
 * values must not be swapped even though they share a type. $resource, $phoneCall,
 * $modifier$delegate and $notification all hold plain booleans, as the constructor assigns them.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.data.WatermarkConfig;

public final class LiveControlsContent implements Z3.p_2 {
    public final String $title;
    public final String $subtitle;
    public final WatermarkConfig $basicConfig;
    public final a0.h_2 $modifier;
    public final boolean $isPlaying;
    public final Z3.l_2 $onSeek;
    public final Z3.p_2 $content$iv;
    public final boolean $resource;
    public final Z3.a_2 $volume;
    public final Z3.p_2 $c;
    public final boolean $phoneCall;
    public final Z3.l_2 $scrollBehavior;
    public final boolean $modifier$delegate;
    public final boolean $notification;
    public final long $durationMs;
    public final Z3.l_2 $callback;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public LiveControlsContent(String title, String subtitle, WatermarkConfig watermarkConfig, a0.h_2 modifier, boolean isPlaying, Z3.l_2 callback, Z3.p_2 content, boolean resource, Z3.a_2 volume, Z3.p_2 c, boolean phoneCall, Z3.l_2 scrollBehavior, boolean modifierDelegate, boolean notification, long durationMs, Z3.l_2 onSeek, int changed, int changed1, int defaultFlags) {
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
    public final Object e(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Three flag integers are handled separately. $$changed has bit 0 set before O.u_2.d,
        // $$changed1 goes through O.u_2.d unchanged, and $$default is passed raw. With stored
        // values 0, 0 and 2, the call receives O.u_2.d(1), O.u_2.d(0) and 2.
        int changed = O.u_2.d(this.$$changed | 1);
        int changed1 = O.u_2.d(this.$$changed1);
        Z3.l_2 onSeek = this.$onSeek;
        int defaultFlags = this.$$default;
        // $durationMs is the only long argument and comes fifteenth, right before onSeek.
        LiveControls.controls(this.$title, this.$subtitle, this.$basicConfig, this.$modifier, this.$isPlaying, this.$callback, this.$content$iv, this.$resource, this.$volume, this.$c, this.$phoneCall, this.$scrollBehavior, this.$modifier$delegate, this.$notification, this.$durationMs, onSeek, composer, changed, changed1, defaultFlags);
        return M3.r_2.a;
    }
}
