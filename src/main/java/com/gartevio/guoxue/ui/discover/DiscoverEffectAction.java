/*
 * Acts as a no-argument callback with three behaviours chosen by $kind. Kind 0 starts
 * FreePlayLikeLoader for a video detail when logged in and otherwise triggers logout. Kind 1
 * launches SendCodeSuspend with a Context, and any other kind calls
 * NoticeScreenKt.loadMoreIfNeeded. The fields host, coroutineScope and context hold different
 * types per kind, so each branch casts them back to what its constructor stored.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.gartevio.guoxue.data.OvVideoDetail;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.NoticeScreenKt;
import com.gartevio.guoxue.ui.ucenter.SendCodeSuspend;

public final class DiscoverEffectAction implements Function0 {
    public final int $kind;
    public final MutableState stateA;
    public final MutableState stateB;
    public final Object host;
    public final Object coroutineScope;
    public final Object context;

    /**
     * Always kind 0: host holds the navigator, coroutineScope a p4.c_2 scope and context the video
     * detail.
     */
    public DiscoverEffectAction(NavActions navActions, p4.c_2 coroutineScope, OvVideoDetail ovVideoDetail, MutableState mutableState, MutableState mutableState2) {
        this.$kind = 0;
        this.host = navActions;
        this.coroutineScope = coroutineScope;
        this.context = ovVideoDetail;
        this.stateA = mutableState;
        this.stateB = mutableState2;
    }

    /**
     * Used for kind 1 and above: host holds the k4.z_2 scope and coroutineScope holds a third
     * state holder, while context holds a Context for kind 1 or a fourth state holder otherwise.
     */
    public DiscoverEffectAction(k4.z_2 coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Object obj, int i) {
        this.$kind = i;
        this.host = coroutineScope;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.coroutineScope = mutableState3;
        this.context = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.$kind;
        // obj stays null and is passed as the third argument to both k4.e_2.b calls.
        Object obj = null;
        switch (kind) {
            case 0:
                if (AuthStore.INSTANCE.isLoggedIn()) {
                    FreePlayLikeLoader suspendFn = new FreePlayLikeLoader((OvVideoDetail) this.context, this.stateA, this.stateB, null);
                    k4.e_2.b((p4.c_2) this.coroutineScope, null, obj, suspendFn, 3);
                } else {
                    ((NavActions) this.host).getOnLogout().a();
                }
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState = (MutableState) this.coroutineScope;
                Context context = (Context) this.context;
                SendCodeSuspend suspendFn2 = new SendCodeSuspend(this.stateA, this.stateB, mutableState, null, context);
                k4.e_2.b((k4.z_2) this.host, null, obj, suspendFn2, 3);
                return Unit.INSTANCE;
            default:
                // Passes stateA, stateB, then the third and fourth holders, with the scope last.
                NoticeScreenKt.loadMoreIfNeeded(this.stateA, this.stateB, (MutableState) this.coroutineScope, (MutableState) this.context, (k4.z_2) this.host);
                return Unit.INSTANCE;
        }
    }
}
