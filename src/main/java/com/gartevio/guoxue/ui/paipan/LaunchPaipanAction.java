/*
 * Defers the paipan start to background work: each call to a() builds a fresh
 * PaipanScreenKt.DaliurenQikeLpSyncTask7 from the enabled flag and the name, tab-mode, birth-place
 * and location-mode holders. It hands the task to k4.e_2.b with the stored scope and returns at
 * once.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchPaipanAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope $this_launch;
    public final boolean $actionButtonEnabled;
    public final MutableState $name$delegate;
    public final MutableIntState $tabMode$delegate;
    public final MutableState $birthPlace$delegate;
    public final MutableIntState $locationMode$delegate;

    public LaunchPaipanAction(kotlinx.coroutines.CoroutineScope coroutineScope, boolean actionButtonEnabled, MutableState nameState, MutableIntState tabModeState, MutableState birthPlaceState, MutableIntState locationModeState) {
        this.$this_launch = coroutineScope;
        this.$actionButtonEnabled = actionButtonEnabled;
        this.$name$delegate = nameState;
        this.$tabMode$delegate = tabModeState;
        this.$birthPlace$delegate = birthPlaceState;
        this.$locationMode$delegate = locationModeState;
    }

    @Override
    public final Object invoke() {
        // The holders, not their values, go into the task, so it reads them when it runs; the last
        // argument is null.
        PaipanScreenKt.DaliurenQikeLpSyncTask7 task = new PaipanScreenKt.DaliurenQikeLpSyncTask7(this.$actionButtonEnabled, this.$name$delegate, this.$tabMode$delegate, this.$birthPlace$delegate, this.$locationMode$delegate, null);
        kotlinx.coroutines.BuildersKt.launch$default(this.$this_launch, null, null, task, 3, null);
        return Unit.INSTANCE;
    }
}
