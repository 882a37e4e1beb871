/*
 * Defers the paipan start to background work: each call to a() builds a fresh
 * PaipanScreenKt.DaliurenQikeLpSyncTask7 from the enabled flag and the name, tab-mode, birth-place
 * and location-mode holders. It hands the task to k4.e_2.b with the stored scope and returns at
 * once.
 */
package com.gartevio.guoxue.ui.paipan;

public final class LaunchPaipanAction implements Z3.a_2 {
    public final k4.z_2 $this_launch;
    public final boolean $actionButtonEnabled;
    public final O.p0_2 $name$delegate;
    public final O.m0_2 $tabMode$delegate;
    public final O.p0_2 $birthPlace$delegate;
    public final O.m0_2 $locationMode$delegate;

    public LaunchPaipanAction(k4.z_2 coroutineScope, boolean actionButtonEnabled, O.p0_2 nameState, O.m0_2 tabModeState, O.p0_2 birthPlaceState, O.m0_2 locationModeState) {
        this.$this_launch = coroutineScope;
        this.$actionButtonEnabled = actionButtonEnabled;
        this.$name$delegate = nameState;
        this.$tabMode$delegate = tabModeState;
        this.$birthPlace$delegate = birthPlaceState;
        this.$locationMode$delegate = locationModeState;
    }

    @Override
    public final Object a() {
        // The holders, not their values, go into the task, so it reads them when it runs; the last
        // argument is null.
        PaipanScreenKt.DaliurenQikeLpSyncTask7 task = new PaipanScreenKt.DaliurenQikeLpSyncTask7(this.$actionButtonEnabled, this.$name$delegate, this.$tabMode$delegate, this.$birthPlace$delegate, this.$locationMode$delegate, null);
        k4.e_2.b(this.$this_launch, null, null, task, 3);
        return M3.r_2.a;
    }
}
