/*
 * Runs one of three actions on a single captured object, picked by state. Mode 0 clears the
 * pending start of an offline selection, and mode 1 passes a SearchSuspendTask built with 2 to
 * k4.e_2.b in the given scope. The last branch calls e() on the controller of a player stage
 * holder. Any state other than 0 and 1 takes that last branch, so the captured object must then be
 * a PlayerStageHolder.
 */
package com.gartevio.guoxue.offline;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.discover.SearchTasks.SearchSuspendTask;
import com.gartevio.guoxue.ui.player.PlayerStageHolder;

public final class PlayerActionRunner implements Function0 {
    // Selects which of the actions a() runs.
    public final int state;
    public final Object $player;

    public PlayerActionRunner(int state, Object $player) {
        this.state = state;
        this.$player = $player;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0:
                ((OfflineSelectionState) this.$player).setPendingStart(null);
                return Unit.INSTANCE;
            case 1:
                {
                    SearchSuspendTask task = new SearchSuspendTask(2, null);
                    kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.$player, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
                    return Unit.INSTANCE;
                }
            default:
                ((PlayerStageHolder) this.$player).getController().e();
                return Unit.INSTANCE;
        }
    }
}
