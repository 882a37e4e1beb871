/*
 * Gates a like and favor fetch behind login for one course. When AuthStore reports no login, the
 * user is sent through the onLogout callback of NavActions. Otherwise a DiscoverLikeStateFetch for
 * courseId, writing into likeState and favorState, is handed with the scope to BuildersKt.launch.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LoginGatedLaunch implements Function0 {
    public final NavActions navActions;

    public final CoroutineScope scope;

    public final int courseId;

    public final MutableState likeState;

    public final MutableState favorState;

    public LoginGatedLaunch(NavActions navActions, CoroutineScope scope,
                                   int courseId, MutableState likeState,
                                   MutableState favorState) {
        this.navActions = navActions;
        this.scope = scope;
        this.courseId = courseId;
        this.likeState = likeState;
        this.favorState = favorState;
    }

    @Override
    public final Object invoke() {
        // The login check runs each time invoke runs, not at construction, so a login that happens
        // after this object was built is still honored.
        AuthStore.INSTANCE.getClass();
        if (!AuthStore.isLoggedIn()) {
            navActions.getOnLogout().invoke();
        } else {
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> DiscoverLikeStateFetchKt.discoverLikeStateFetch(courseId, likeState, favorState, c));
        }

        return Unit.INSTANCE;
    }
}
