/*
 * Draws a live room in layers inside the constrained box. Later children draw over earlier ones,
 * so the order is: blurred cover backdrop, centred player box, chat column, and finally the
 * caller's overlay. The player box is sized from videoAr, which the player's video-size callback
 * writes, so a new stream size recomposes the box at its new ratio. The column pushes the pinned
 * coupon, the chat list with product sections, and the input to the bottom, and keeps the input
 * above the navigation bar and the keyboard.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.ChatMessage2
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.data.CourseItem
import com.gartevio.guoxue.data.LiveShelf
import com.gartevio.guoxue.data.WatermarkConfig
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Live room body: blurred cover backdrop, fitted video player, and the chat column on top. */
@Composable
fun BoxWithConstraintsScope.LiveRoomBoxContent(
    cover: String?,
    dimens: DensityScale,
    overlay: @Composable BoxScope.() -> Unit,
    videoAr: MutableState<Float?>,
    playUrl: String?,
    glyph: String?,
    watermark: WatermarkConfig?,
    onPlayerReady: (ExoPlayer) -> Unit,
    onGiveUp: (reason: String, canContinue: Boolean) -> Unit,
    topBar: @Composable () -> Unit,
    pinned: CourseItem?,
    scope: CoroutineScope,
    roomId: Int,
    onOpenShelf: (Int?) -> Unit,
    messages: List<ChatMessage2>,
    shelf: LiveShelf,
    placeholder: String,
    chatState: ConnectionState,
    onSend: (String) -> Unit,
    imageSender: UploadPickerState
) {
    // maxWidth and maxHeight come from the BoxWithConstraints scope. They are kept as plain dp
    // floats for the fitting arithmetic below.
    val screenWidth = maxWidth.value
    val screenHeight = maxHeight.value
    val coverUrl = ApiUrls.resolveMediaUrl(cover)
    // The backdrop is drawn only when the resolved URL is non-null and not blank.
    if (coverUrl != null && !coverUrl.isBlank()) {
        // graphicsLayer scales about the centre, so a 1.15 scale overflows the box by 7.5% on each
        // side.
        AsyncImage(
            model = coverUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
                .graphicsLayer(scaleX = 1.15f, scaleY = 1.15f)
                .blur(dimens.dp(26))
                .alpha(0.5f),
            contentScale = ContentScale.Crop
        )
    }
    // 16:9 is used until the player reports a real size through onVideoSize.
    val aspectRatio = videoAr.value ?: (16f / 9f)
    // Fit the video into the available space while keeping its aspect ratio.
    var videoWidth = screenWidth
    // The video first takes the full width. For a 400×300 space at 16:9 the height is 225, which
    // fits, so the size stays 400×225.
    var videoHeight = videoWidth / aspectRatio
    // A too-tall result is refitted by height. At 9:16 a width of 400 gives a height of 711 > 300,
    // so the size becomes 168.75×300.
    if (videoHeight > screenHeight) {
        videoWidth = screenHeight * aspectRatio
        videoHeight = screenHeight
    }
    Box(
        modifier = Modifier.align(Alignment.Center).width(videoWidth.dp).height(videoHeight.dp)
    ) {
        LiveRoomPlayer(
            url = playUrl,
            glyph = glyph,
            watermark = watermark,
            modifier = Modifier.fillMaxSize(),
            onReady = onPlayerReady,
            onVideoSize = { width: Int, height: Int ->
                if (height > 0) videoAr.value = width.toFloat() / height
            },
            isLive = true,
            onGiveUp = onGiveUp
        )
        // PlayerOverlay follows the player in the same box, so it draws above the video.
        PlayerOverlay()
    }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        topBar()
        // The weighted spacer takes all free height, which pushes the rest of the column to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        // The coupon card and its 12-unit gap appear only when there is a pinned course.
        pinned?.let { course ->
            val onBuy = remember(scope, onOpenShelf, roomId, course) {
                { scope.launch { ReportRoomProgressSuspend(roomId, course)() }; onOpenShelf(null) }
            }
            CouponCard(course = course, onBuy = onBuy)
            ChatTopSpacer(12, dimens, Modifier)
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
            // The chat list takes whatever width ProductSections leaves. Its height is 30% of the
            // screen height, so 800 gives 240dp.
            UnreadChatList(dimens, messages, Modifier.weight(1f).height((screenHeight * 0.3f).dp))
            ProductSections(dimens, shelf, onOpenShelf)
        }
        Box(
            modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars.union(WindowInsets.ime))
        ) {
            val enabled = AuthStore.isLoggedIn()
            // A null shelfButton means ChatInput gets no shelf button, which happens whenever the
            // shelf is empty.
            val shelfButton: (@Composable () -> Unit)? = if (shelf.size > 0) {
                { ChatTab(onOpenShelf) }
            } else null
            ChatInput(
                72,
                placeholder,
                chatState,
                enabled,
                onSend,
                shelfButton,
                Modifier.drawGradientBackground(
                    angleDegrees = 180f,
                    stops = *arrayOf(0f to Color(0x00000000), 0.38f to Color(0x9E000000), 1f to Color(0xC7000000))
                ),
                Color(0x9E140F0E),
                imageSender
            )
        }
    }
    // The overlay is composed last, so it draws above the player and the chat column.
    overlay()
}
