/*
 * Chooses one of three room layouts from the layout mode and the portrait flag, and passes the
 * same shared state holders down to the composables that draw each part. In split mode a
 * NavScaffold shows the room body and the replay player side by side. In portrait live mode
 * livePlayer gets the room fields and handlers directly. Otherwise a column stacks the replay
 * player over the chat. The fullscreen flag fs is read in every branch: it collapses the side
 * pane, grows the player or hides the chat.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.gartevio.guoxue.data.ChatMessage2
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.dianji.SetStateCallback
import com.gartevio.guoxue.offline.OfflineSelectionState
import com.gartevio.guoxue.ui.learn.StringCallbackHandler
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.nav.PanePosition
import com.gartevio.guoxue.ui.nav.splitPaneWidth
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.LocalGxPaneSizeDp
import kotlinx.coroutines.CoroutineScope

// Picks the room layout: split pane, portrait live screen, or the hero player stacked over the chat.
class LiveScreenContent3(
    private val layoutMode: LayoutMode,
    private val portraitLive: Boolean,
    private val fs: MutableState<Boolean>,
    private val waitPhase: WaitPhase,
    private val replayReady: Boolean,
    private val chat: LiveChatClient,
    private val imageSender: UploadPickerState,
    private val roomState: MutableState<LiveRoom>,
    private val shelfTabState: MutableState<Int>,
    private val shelfOpenPadState: MutableState<Boolean>,
    private val shelfOpenState: MutableState<Boolean>,
    private val replayChat: ChatLoadState,
    private val replayPosSec: Long,
    private val inline: TaskContent,
    private val messagesState: State<List<ChatMessage2>>,
    private val chatReady: Boolean,
    private val chatStateState: State<ConnectionState>,
    private val heroUrl: String,
    private val heroBarVisibleState: MutableState<Boolean>,
    private val replayStartAtMs: Long,
    private val sessionReplayPosMsState: MutableState<Long>,
    private val flushReplayProgress: (ExoPlayer) -> Unit,
    private val canAudio: Boolean,
    private val theme: DensityScale,
    private val heroChromeVisible: Boolean,
    private val audioModeState: MutableState<Boolean>,
    private val exoRefState: MutableState<ExoPlayer?>,
    private val replayErrorState: MutableState<String?>,
    private val nav: NavActions,
    private val onBack: () -> Unit,
    private val replayQualityState: MutableState<String?>,
    private val replayCacher: OfflineSelectionState,
    private val taskId: Int,
    private val replayAudioUrlState: MutableState<String?>,
    private val replayUrlState: MutableState<String?>,
    private val replayQualitiesState: MutableState<List<PlayQuality>>,
    private val speedState: MutableState<Float>,
    private val captureBlockedState: MutableState<Boolean>,
    private val scope: CoroutineScope,
) {
    // invoke lets the instance be called like a composable, and it reads state values during
    // composition, so changes to fs, roomState, messagesState or chatStateState recompose it.
    @Composable
    operator fun invoke() {
        // SPLIT is checked before portraitLive, so a portrait live room in split mode still gets
        // the split-pane layout.
        if (layoutMode == LayoutMode.SPLIT) {
            // When LocalGxPaneSizeDp provides no size, the width falls back to 1366.
            val panePx =
                LocalGxPaneSizeDp.current?.width ?: 1366
            // splitPaneWidth turns the pane width into the trailing pane's width. In fullscreen
            // NavScaffold is given 0 dp instead, so the trailing pane takes no width.
            val navWidth = splitPaneWidth(panePx, true)
            NavScaffold(
                if (fs.value) 0.dp else navWidth.dp,
                PanePosition.TRAILING,
                LiveColors.paneBackground,
                {
                    // The first slot gets the chat, shelf and replay-chat state. It takes fs but
                    // not theme, unlike LiveContentBody3 in the stacked layout.
                    LiveRoomBodyContent(
                        fs,
                        waitPhase,
                        replayReady,
                        chat,
                        imageSender,
                        roomState,
                        layoutMode,
                        shelfTabState,
                        shelfOpenPadState,
                        shelfOpenState,
                        replayChat,
                        replayPosSec,
                        inline,
                        messagesState,
                        chatReady,
                        chatStateState,
                    )
                },
                {
                    // The second slot gets the replay player with the same arguments as
                    // ReplayPipBoundary below, except the size modifier.
                    ReplayContentLambda(
                        fs,
                        waitPhase,
                        heroUrl,
                        heroBarVisibleState,
                        replayStartAtMs,
                        replayReady,
                        sessionReplayPosMsState,
                        flushReplayProgress,
                        canAudio,
                        theme,
                        heroChromeVisible,
                        roomState,
                        audioModeState,
                        exoRefState,
                        replayErrorState,
                        nav,
                        onBack,
                        inline,
                        replayQualityState,
                        replayCacher,
                        taskId,
                        replayAudioUrlState,
                        replayUrlState,
                        replayQualitiesState,
                        speedState,
                        captureBlockedState,
                    )
                },
            )
        } else if (portraitLive) {
            // Reading the room once per composition means title, watermark, shelf and roomId all
            // come from the same LiveRoom value.
            val room = roomState.value
            // livePlayer receives the message list and connection state as plain values read here.
            // A change to either state therefore recomposes this branch and passes the new values
            // in.
            livePlayer(
                theme,
                taskId,
                room.title,
                inline.name,
                "班",
                room.watermark,
                room.shelf,
                null,
                room.roomId,
                scope,
                remember(layoutMode) {
                    // Keyed on layoutMode, so the handler is rebuilt only when the layout mode
                    // changes. It wraps the same shelf tab and open-flag holders that the other
                    // two layouts pass on.
                    LiveSelectionHandler(layoutMode, shelfTabState, shelfOpenPadState, shelfOpenState)
                },
                messagesState.value,
                chatStateState.value,
                "向老师提问…",
                remember(chat) { StringCallbackHandler(chat, 1) },
                imageSender,
                { LiveTopBarContent(theme, nav, onBack, inline) },
                remember { SetStateCallback(6, exoRefState) },
                { LivePlayerContent(captureBlockedState, fs, theme, nav, onBack, exoRefState) },
                null,
            )
        } else {
            // The stacked layout, used when the mode is not split and the room is not portrait
            // live, draws the player on top and the chat below on the page background.
            Column(Modifier.fillMaxSize().background(LiveColors.pageBackground, RectangleShape)) {
                // The last argument sizes the player. In fullscreen it fills the screen; otherwise
                // it spans the full width and is scaledDp(238) tall.
                ReplayPipBoundary(
                    fs,
                    waitPhase,
                    heroUrl,
                    heroBarVisibleState,
                    replayStartAtMs,
                    replayReady,
                    sessionReplayPosMsState,
                    flushReplayProgress,
                    canAudio,
                    theme,
                    heroChromeVisible,
                    roomState,
                    audioModeState,
                    exoRefState,
                    replayErrorState,
                    nav,
                    onBack,
                    inline,
                    replayQualityState,
                    replayCacher,
                    taskId,
                    replayAudioUrlState,
                    replayUrlState,
                    replayQualitiesState,
                    speedState,
                    captureBlockedState,
                    if (fs.value) Modifier.fillMaxSize() else Modifier.fillMaxWidth(1.0f).height(scaledDp(238)),
                )

                // The chat below the player is hidden in fullscreen.
                if (!fs.value) {
                    // This takes the same arguments as LiveRoomBodyContent in split mode, minus fs
                    // and plus theme.
                    LiveContentBody3(
                        waitPhase,
                        replayReady,
                        chat,
                        imageSender,
                        roomState,
                        layoutMode,
                        shelfTabState,
                        shelfOpenPadState,
                        shelfOpenState,
                        replayChat,
                        replayPosSec,
                        inline,
                        messagesState,
                        chatReady,
                        chatStateState,
                        theme,
                    )
                }
            }
        }
    }
}
