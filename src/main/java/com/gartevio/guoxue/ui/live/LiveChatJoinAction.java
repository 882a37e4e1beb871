/*
 * Captures every argument of one LiveInteractUi.LiveInteractHost call and replays that call when
 * invoked with a Composer, so the host can be drawn again with identical inputs. All fields are
 * final, so a different title, room or connection state needs a new instance.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.ChatSession;
import com.gartevio.guoxue.data.ConnectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LiveChatJoinAction implements Function2 {
    public final String chatTitle;
    public final int roomId;
    public final ChatSession user;
    public final ConnectionState liveInfo;
    public final boolean isReplay;
    public final kotlin.jvm.functions.Function2 callback;
    public final int flags;
    public final int mode;

    public LiveChatJoinAction(String title, int roomId, ChatSession user, ConnectionState liveInfo, boolean isReplay, kotlin.jvm.functions.Function2 callback, int flags, int mode) {
        this.chatTitle = title;
        this.roomId = roomId;
        this.user = user;
        this.liveInfo = liveInfo;
        this.isReplay = isReplay;
        this.callback = callback;
        this.flags = flags;
        this.mode = mode;
    }

    /**
     * The Integer argument is cast but its value is ignored. The changed mask always comes from
     * the stored flags with the lowest bit set, passed through updateChangedFlags before it
     * reaches LiveInteractHost.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String chatTitle = this.chatTitle;
        kotlin.jvm.functions.Function2 callback = this.callback;
        int mode = this.mode;
        LiveInteractUi.LiveInteractHost(chatTitle, roomId, user, liveInfo, isReplay, callback, composer, changed, mode);
        return Unit.INSTANCE;
    }
}
