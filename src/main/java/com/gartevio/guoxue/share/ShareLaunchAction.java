/*
 * No-argument callback that runs one of four captured actions, chosen by variant. Its value fields
 * are untyped slots that each variant casts to what it needs, so the meaning of $nav, $item and
 * the delegates depends on the variant. A constructor call with the wrong types only fails with a
 * ClassCastException when invoke runs. Variants 0 and 3 always hand a job built from the slots to
 * k4.e_2.b with $scope. Variant 2 does so only when the user is logged in, and otherwise calls the
 * logout handler.
 */
package com.gartevio.guoxue.share;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import M3.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.auth.ResetPwdScreenKt;
import com.gartevio.guoxue.ui.live.PreLiveRemindAction;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.GroupScreen;

import java.util.List;

import k4.CoroutineScope;

public final class ShareLaunchAction implements Function0 {
    // Selects which action this instance runs; the captured values depend on it.
    public final int variant;
    public final Object $nav;
    public final CoroutineScope $scope;
    public final Object $item;
    public final Object $context;
    public final Object $showAdd$delegate;
    public final Object $newName$delegate;
    public final Object $showRemove$delegate;

    /**
     * Typed constructor that always yields variant 2: the navigation actions, live room, context
     * and three MutableStates land in the slots that variant 2 reads.
     */
    public ShareLaunchAction(NavActions navActions, CoroutineScope coroutineScope, LiveOpenRoom liveOpenRoom, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.variant = 2;
        this.$nav = navActions;
        this.$scope = coroutineScope;
        this.$item = liveOpenRoom;
        this.$context = context;
        this.$showAdd$delegate = mutableState;
        this.$newName$delegate = mutableState2;
        this.$showRemove$delegate = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The click is recorded as a wechat share before the send job is built.
                    ShareKt.trackShareClick((ShareInfo) this.$nav, "wechat");
                    // The false flag is what separates this from ShareCoroutineTask's moments
                    // path, which passes true; the four strings go in the order $item,
                    // $showAdd$delegate, $newName$delegate, $showRemove$delegate.
                    SendWxCoroutine sendWxCoroutine = new SendWxCoroutine((Context) this.$context, false, (String) this.$item, (String) this.$showAdd$delegate, (String) this.$newName$delegate, (String) this.$showRemove$delegate, null);
                    k4.e_2.b(this.$scope, null, null, sendWxCoroutine, 3);
                    return Unit.INSTANCE;
                }
            case 1:
                // Variant 1 does no work of its own: the slots are forwarded to submitReset as six
                // MutableStates and a final Function0.
                ResetPwdScreenKt.submitReset(this.$scope, (MutableState) this.$nav, (MutableState) this.$context, (MutableState) this.$item, (MutableState) this.$showAdd$delegate, (MutableState) this.$newName$delegate, (Function0) this.$showRemove$delegate);
                return Unit.INSTANCE;
            case 2:
                // Login is checked on each click, not at construction, so if the session ends
                // after this callback was built, the click goes to logout.
                if (AuthStore.isLoggedIn()) {
                    k4.e_2.b(this.$scope, null, null, new PreLiveRemindAction((LiveOpenRoom) this.$item, (Context) this.$context, (MutableState) this.$showAdd$delegate, (MutableState) this.$newName$delegate, (MutableState) this.$showRemove$delegate, null), 3);
                } else {
                    ((NavActions) this.$nav).getOnLogout().invoke();
                }
                return Unit.INSTANCE;
            default:
                {
                    // Fallback for every variant other than 0 to 2: the slots are read as a List,
                    // a Function1 and a Function2, plus three MutableStates.
                    GroupScreen.CreateGroupJob createGroupJob = new GroupScreen.CreateGroupJob((List) this.$nav, (Function1) this.$context, (Function2) this.$item, (MutableState) this.$showAdd$delegate, (MutableState) this.$newName$delegate, (MutableState) this.$showRemove$delegate, null);
                    // Here $scope must also be a p4.c_2, or the cast throws.
                    k4.e_2.b((p4.c_2) this.$scope, null, null, createGroupJob, 3);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor: $nav takes obj, $context obj2 and $item obj3, so callers must pass
     * values in the slot order that the chosen variant casts.
     */
    public ShareLaunchAction(CoroutineScope coroutineScope, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.variant = i;
        this.$scope = coroutineScope;
        this.$nav = obj;
        this.$context = obj2;
        this.$item = obj3;
        this.$showAdd$delegate = obj4;
        this.$newName$delegate = obj5;
        this.$showRemove$delegate = obj6;
    }
}
