/*
 * Two actions share this class, chosen by constructor. Kind 0 gates joining the live chat: it
 * requires a login and a session, then a Connected state, then a false flag, before it hands
 * the dispatcher launcher an image-only PickVisualMedia request. Each failed check shows a toast or
 * does nothing. Kind 1 builds a SaveBioAction from three MutableStates and the context and launches
 * it in a CoroutineScope.
 */
package com.gartevio.guoxue.ui.live;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.data.ChatSession;
import com.gartevio.guoxue.data.ConnectionState;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.ucenter.MemberScreenKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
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
     * a ManagedActivityResultLauncher.
     */
    public LiveLoginCheckThunk(ChatSession repo, Context context, ConnectionState user, ManagedActivityResultLauncher dispatcher, MutableState flag) {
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
                    MemberScreenKt.showToast(context, "登录后参与直播互动聊天");
                    result = Unit.INSTANCE;
                } else {
                    ConnectionState liveInfo = (ConnectionState) user;
                    if (!(liveInfo instanceof ConnectionState.Connected)) {
                        // The toast text comes from LiveChatInputKt.stateText for the current
                        // state, so every state other than Connected gets its own message.
                        MemberScreenKt.showToast(context, LiveChatInputKt.stateText(liveInfo, true));
                        result = Unit.INSTANCE;
                    } else if (((Boolean) flag.getValue()).booleanValue()) {
                        result = Unit.INSTANCE;
                    } else {
                        ActivityResultContracts.PickVisualMedia.VisualMediaType type = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(type).build();
                        ((ManagedActivityResultLauncher) dispatcher).launch(request);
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
                com.gartevio.guoxue.ui.ucenter.SaveBioAction action = new com.gartevio.guoxue.ui.ucenter.SaveBioAction(flag, liveInfo, dispatcher, context);
                BuildersKt.launch((CoroutineScope) repo, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
                return Unit.INSTANCE;
            }
        }
    }
}
