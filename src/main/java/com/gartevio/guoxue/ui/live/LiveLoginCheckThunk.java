/*
 * Two actions share this class, chosen by constructor. Kind 0 gates joining the live chat: it
 * requires a login and a session, then a Connected state, then a false flag, before it hands
 * dispatcher.k a request built from h.c_2.c_3.a. Each failed check shows a toast or does nothing.
 * Kind 1 builds a SaveBioAction from three MutableStates and the context and passes it to k4.e_2.b
 * with a CoroutineScope.
 */
package com.gartevio.guoxue.ui.live;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.data.ChatSession;
import com.gartevio.guoxue.data.ConnectionState;
import com.gartevio.guoxue.net.AuthStore;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveLoginCheckThunk implements Function0 {
    public final int kind;
    public final Object repo;
    public final Context context;
    public final MutableState flag;
    public final Object user;
    public final Object dispatcher;

    /**
     * In kind 0, repo holds the ChatSession, user holds the ConnectionState and dispatcher holds
     * an e.j_2.
     */
    public LiveLoginCheckThunk(ChatSession repo, Context context, ConnectionState user, e.j_2 dispatcher, MutableState flag) {
        kind = 0;
        this.repo = repo;
        this.context = context;
        this.user = user;
        this.dispatcher = dispatcher;
        this.flag = flag;
    }

    /**
     * In kind 1, repo holds a CoroutineScope while user and dispatcher hold MutableStates, so the
     * casts in invoke must follow kind.
     */
    public LiveLoginCheckThunk(MutableState flag, MutableState user, MutableState dispatcher, Context context, CoroutineScope repo) {
        kind = 1;
        this.repo = repo;
        this.context = context;
        this.flag = flag;
        this.user = user;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                AuthStore.INSTANCE.getClass();
                boolean loggedIn = AuthStore.isLoggedIn();
                Context context = this.context;
                Unit result;
                // Login is checked before the connection, so a logged-out user in a disconnected
                // room sees the toast asking them to log in to join the live chat, not the state
                // text. A null session is handled the same way as being logged out.
                if (!loggedIn || (ChatSession) repo == null) {
                    ChatImageViewsKt.showToast(context, "登录后参与直播互动聊天");
                    result = Unit.INSTANCE;
                } else {
                    ConnectionState liveInfo = (ConnectionState) user;
                    if (!(liveInfo instanceof ConnectionState.Connected)) {
                        // The toast text comes from LiveChatInputKt.stateText for the current
                        // state, so every state other than Connected gets its own message.
                        ChatImageViewsKt.showToast(context, LiveChatInputKt.stateText(liveInfo, true));
                        result = Unit.INSTANCE;
                    } else if (((Boolean) flag.getValue()).booleanValue()) {
                        result = Unit.INSTANCE;
                    } else {
                        h.c_2.c_3 type = h.c_2.c_3.a;
                        g.g_2 request = new g.g_2();
                        request.a = type;
                        ((e.j_2) dispatcher).k(request);
                        result = Unit.INSTANCE;
                    }
                }
                return result;
            }
            default -> {
                MutableState liveInfo = (MutableState) user;
                MutableState dispatcher = (MutableState) this.dispatcher;
                Context context = this.context;
                MutableState flag = this.flag;
                com.gartevio.guoxue.ui.ucenter.SaveBioAction action = new com.gartevio.guoxue.ui.ucenter.SaveBioAction(flag, liveInfo, dispatcher, null, context);
                k4.e_2.b((CoroutineScope) repo, null, null, action, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
