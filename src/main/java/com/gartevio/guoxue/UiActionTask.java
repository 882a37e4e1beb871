/*
 * Packs one of several small UI callbacks into a single Function0 object: the case index fixed at
 * construction picks the branch that invoke runs, and the three Object fields hold that branch's
 * inputs. Most branches write Compose MutableState values, so readers of those states pick up the
 * change on their next recomposition. Other branches hand their inputs to static helpers or to
 * callbacks. Each constructor fixes which field holds which input, and invoke casts them back. A
 * case index paired with the wrong argument types therefore fails with ClassCastException when
 * invoked, not when built.
 */
package com.gartevio.guoxue;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.BaziSettings;
import com.gartevio.guoxue.data.ClassroomItem;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.shop.ShopNavigator;
import com.gartevio.guoxue.shop.ShopProductCard;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.paipan.CacheWarmer;
import com.gartevio.guoxue.ui.player.PlayerStageHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UiActionTask implements Function0 {
    public final int caseIndex;
    /**
     * Typed as Object because the last branch stores a ClassroomItem here instead of a
     * MutableState.
     */
    public final Object state;
    public final Object firstArg;
    public final Object secondArg;

    public UiActionTask(int caseIndex, MutableState state, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                // The stored login data is cleared and app data re-initialised before the three
                // states are reset, so the UI states change only after both calls return.
                AuthStore.clearAll();
                AppRootKt.initAppData();
                ((MutableState) state).setValue(Boolean.valueOf(false));
                ((MutableState) firstArg).setValue(Boolean.valueOf(false));
                ((MutableState) secondArg).setValue(LoginState.NoBindState.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ShopNavigator.openProduct((ShopProductCard) firstArg, (NavActions) secondArg);
                return Unit.INSTANCE;
            case 2:
                ((PlayerStageHolder) firstArg).getMachine().reset();
                ((MutableState) state).setValue(null);
                ((MutableIntState) secondArg).setIntValue(((MutableIntState) secondArg).getIntValue() + 1);
                return Unit.INSTANCE;
            case 3:
                ((Function1) firstArg).invoke((String) secondArg);
                ((MutableState) state).setValue(false);
                return Unit.INSTANCE;
            case 4:
                CacheWarmer.INSTANCE.warmUp((BaziSettings.ChartSettings) secondArg);
                ((MutableState) state).setValue(false);
                ((MutableState) firstArg).setValue(Integer.valueOf(((Number) ((MutableState) firstArg).getValue()).intValue() + 1));
                return Unit.INSTANCE;
            default:
                ClassroomItem classroomItem = (ClassroomItem) state;
                // Only an isExpired of exactly 1 blocks entry; 0 or any other value opens the
                // classroom screen.
                if (classroomItem.isExpired() == 1) {
                    ((Function1) firstArg).invoke("班级已到期,续期请联系客服");
                } else {
                    ((NavActions) secondArg).getPush().invoke(new NavDestination.Classroom(classroomItem.getClassroomId(), classroomItem.getTitle()));
                }
                return Unit.INSTANCE;
        }
    }

    public UiActionTask(BaziSettings.ChartSettings chartSettings, MutableState mutableState, MutableState mutableState2) {
        // Puts the chart settings in secondArg and the counter state in firstArg, matching the
        // casts in the fourth branch.
        this(4, mutableState, mutableState2, chartSettings);
    }

    public UiActionTask(PlayerStageHolder playerStageHolder, MutableState mutableState, MutableIntState mutableIntState) {
        this(2, mutableState, playerStageHolder, mutableIntState);
    }

    public UiActionTask(Object state, Object firstArg, Object secondArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
