/*
 * Runs one of three click handlers, chosen by kind, and always returns Unit.INSTANCE. Kinds 0 and 1
 * come from the four-argument constructor and push a NavDestination through the held NavActions.
 * Kind 2 comes from the Context constructor and either shows a toast or hands the index to the
 * held MutableIntState.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.data.OvVideoItem;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import java.util.List;

public final class DiscoverItemClickAction implements Function0 {
    // Selects which of the merged click actions this instance runs
    public final int kind;
    public final Object arg;
    /**
     * Holds a NavActions for kinds 0 and 1 and an android Context for kind 2, so the cast in a()
     * depends on kind.
     */
    public final Object context;
    public final int index;

    /**
     * Always sets kind 2, so a() takes the default branch.
     */
    public DiscoverItemClickAction(int i, Context context, MutableIntState mutableIntState) {
        this.kind = 2;
        this.index = i;
        this.context = context;
        this.arg = mutableIntState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.arg;
        Object obj2 = this.context;
        int i2 = this.index;
        switch (i) {
            case 0:
                AuthStore.INSTANCE.getClass();
                // A live room opens only with a login, and index must be a valid position in the
                // list from getValue(), or List.get throws; without a login onLogout runs instead.
                if (AuthStore.isLoggedIn()) {
                    ((NavActions) obj2).getPush().invoke(new NavDestination.LiveRoom(((OvVideoItem) ((List) ((MutableState) obj).getValue()).get(i2)).getId()));
                } else {
                    ((NavActions) obj2).getOnLogout().invoke();
                }
                return Unit.INSTANCE;
            case 1:
                ((NavActions) obj2).getPush().invoke(new NavDestination.Exam(i2, ((TaskContent) obj).getType()));
                return Unit.INSTANCE;
            default:
                // Index 2 only shows a not-yet-available message; any other index is passed to k
                // of the held MutableIntState.
                if (i2 == 2) {
                    Toast.makeText((Context) obj2, "四柱起课开发中,敬请期待", Toast.LENGTH_SHORT).show();
                } else {
                    ((MutableIntState) obj).setIntValue(i2);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The kind comes from the last argument: for 0, obj must be the MutableState holding the video list,
     * and for 1, a TaskContent whose type goes into the Exam destination.
     */
    public DiscoverItemClickAction(NavActions navActions, int i, Object obj, int i2) {
        this.kind = i2;
        this.context = navActions;
        this.index = i;
        this.arg = obj;
    }
}
