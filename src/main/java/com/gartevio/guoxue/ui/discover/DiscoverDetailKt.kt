/*
 * Shows one discover video full-screen, with playback, like, favorite and share actions, a course
 * link, and switching between audio and video. DetailScreen owns a single ExoPlayer that is kept
 * across recompositions and released when the screen leaves. A keyed effect loads the video from
 * DiscoverRepository into Compose state and into the player, while a second effect polls the
 * player every 500 ms for position and duration. All overlays are stacked in one Box above the
 * PlayerView, so later children draw on top. ActionButton draws the round side buttons, and
 * formatDuration renders the time label under the progress bar.
 */
@file:JvmName("DiscoverDetailKt")

package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.DiscoverVideo
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode as LocalNavState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.AudioModeCover
import com.gartevio.guoxue.ui.player.AudioModeToggle
import com.gartevio.guoxue.ui.player.PlayerLifecycleEffect
import com.gartevio.guoxue.ui.player.PlayerProgressBar
import com.gartevio.guoxue.ui.player.PlayerStateEffect
import com.gartevio.guoxue.ui.player.QualitySelector
import com.gartevio.guoxue.ui.player.createPlayer
import com.gartevio.guoxue.ui.player.supportsAudioMode
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.accentFontFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily as headingFontFamily
import com.gartevio.guoxue.ui.theme.rememberUiScale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.gartevio.guoxue.shop.StatusViews.formatCount

/**
 * Screen state lives in remembered Compose state, so it survives recomposition but resets when the
 * screen leaves composition; courseId decides what is loaded.
 */
@Composable
fun DetailScreen(
    courseId: Int,
    nav: NavActions
) {
    val scale = rememberUiScale()
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    val navState = LocalNavState.current
    // Stays null until the load succeeds; while it is null and no error is set, the spinner shows
    // and the author and title block is hidden.
    var detail: DiscoverVideo? by remember { mutableStateOf(null as DiscoverVideo?) }
    var errorMessage: String? by remember { mutableStateOf(null as String?) }
    // Drives only the play/pause icon; it starts true to match playWhenReady and is read back
    // from the player's playWhenReady after every tap.
    var isPlayerPlaying: Boolean by remember { mutableStateOf(true) }
    var isLiked: Boolean by remember { mutableStateOf(false) }
    // Kept apart from detail so a like toggle can adjust the shown count locally.
    var likeCount: Int by remember { mutableStateOf(0) }
    var isFavorite: Boolean by remember { mutableStateOf(false) }
    // Both values are written only by the polling loop below; totalDuration stays 0 until the
    // player reports a length.
    var currentPosition: Long by remember { mutableLongStateOf(0L) }
    var totalDuration: Long by remember { mutableLongStateOf(0L) }
    var quality: String by remember { mutableStateOf(PlayerQualityPrefs.getQuality()) }
    var qualities: List<PlayQuality> by remember { mutableStateOf(emptyList<PlayQuality>()) }
    // Filled in by the load; toggleAudioMode picks between videoUrl and audioUrl when switching
    // modes.
    var videoUrl: String by remember { mutableStateOf("") }
    var audioOnly: Boolean by remember { mutableStateOf(false) }
    var audioUrl: String by remember { mutableStateOf("") }
    // False when the loaded video URL is blank; toggleAudioMode then prepares the new source
    // without starting playback.
    var videoPlayable: Boolean by remember { mutableStateOf(true) }
    val view: View = LocalView.current
    // Keep the screen awake while this screen is shown
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
    // remember keeps one player instance for the life of this composition; playWhenReady starts
    // playback as soon as a prepared item is set, and REPEAT_MODE_ONE loops the current item.
    val player: ExoPlayer = remember {
        createPlayer(context, null).apply {
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }
    // The player must not be used after release; the PlayerView and every callback on this screen
    // share this same instance.
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }
    PlayerStateEffect(player, audioOnly)
    PlayerLifecycleEffect(navState, { player.pause(); isPlayerPlaying = false })
    // Reruns whenever courseId changes, cancelling a load that is still running for the previous
    // id.
    LaunchedEffect(courseId) {
        // Clearing both first brings back the spinner and hides any old error or old info while
        // the new item loads.
        errorMessage = null
        detail = null
        try {
            val loaded = DiscoverRepository.loadDetail(courseId)
            detail = loaded.video
            isLiked = loaded.liked
            likeCount = loaded.likeCount
            qualities = loaded.qualities
            videoUrl = loaded.videoUrl
            audioUrl = loaded.audioUrl
            videoPlayable = loaded.videoUrl.isNotBlank()
            // The player always starts on the video source; audio mode is entered only later,
            // through toggleAudioMode.
            player.setMediaItem(MediaItem.fromUri(loaded.videoUrl))
            player.prepare()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any exception from the load ends here and leaves detail null; the fallback text is
            // used when the exception carries no message.
            errorMessage = e.message ?: "加载失败"
        }
    }
    // Recomputed on each recomposition from the current videoUrl, so its value changes once the
    // load fills the URL in.
    val canSwitchAudio = supportsAudioMode(videoUrl)
    // Poll the player so the progress bar and time labels stay current
    LaunchedEffect(Unit) {
        // Loops until the effect is cancelled when the screen leaves composition; delay is the
        // suspension point where that cancellation takes effect.
        while (true) {
            currentPosition = player.currentPosition
            // ExoPlayer reports an unknown duration as a negative constant; clamping it to 0 makes
            // the progress bar fall back to 0f and the label show 00:00.
            totalDuration = player.duration.coerceAtLeast(0L)
            delay(500)
        }
    }
    // A tap anywhere not claimed by a child toggles playback; indication = null hides the ripple
    // over the video.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF141010))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                if (player.isPlaying) player.pause() else player.play()
                isPlayerPlaying = player.playWhenReady
            }
    ) {
        // The factory runs once, so the PlayerView is bound to the remembered player a single
        // time; useController = false hides the built-in controls because this screen draws its
        // own.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    this.player = player
                    useController = false
                }
            },
            modifier = Modifier.fillMaxSize()
        )
        // The cover is suppressed while an error is shown so the two don't overlap.
        if (audioOnly && errorMessage == null) {
            AudioModeCover(Modifier.align(Alignment.Center))
        }
        // The error column takes precedence; the spinner shows only when there is no error and
        // nothing has loaded yet.
        if (errorMessage != null) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = errorMessage!!, color = Color.White, fontSize = scale.sp(13))
                Spacer(Modifier.height(scale.dp(12)))
                // Retry reopens the detail route for the same courseId through nav, instead of
                // rerunning the load effect directly.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(scale.dp(14)))
                        .border(1.dp, Color(0x80E2C489), RoundedCornerShape(scale.dp(14)))
                        .clickable { nav.openDiscoverDetail(courseId) }
                        .padding(horizontal = scale.dp(16), vertical = scale.dp(7))
                ) {
                    Text(text = "重试", color = ColorPalette.accent, fontSize = scale.sp(12))
                }
            }
        } else if (detail == null) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = ColorPalette.accent
            )
        }
        // The top bar stays visible in every state, including loading and error, so back
        // navigation can always be reached.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(scale.dp(38))
                .padding(horizontal = scale.dp(16)),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(14)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "‹",
                modifier = Modifier
                    .clickable { nav.back() }
                    .padding(horizontal = scale.dp(4)),
                color = Color.White,
                fontSize = scale.sp(24)
            )
            Text(
                text = "推荐",
                color = Color.White,
                fontSize = scale.sp(14),
                fontWeight = FontWeight.SemiBold,
                fontFamily = headingFontFamily
            )
        }
        // The side action column is raised from the bottom edge so it sits above the info panel.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = scale.dp(14), bottom = scale.dp(190)),
            verticalArrangement = Arrangement.spacedBy(scale.dp(18)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a count of 0 the button shows the placeholder label instead of a number.
            val likeLabel = if (likeCount > 0) formatCount(likeCount) else "点赞"
            // The toggle runs only through nav.requireLogin; local state changes before setLiked
            // is called, so the button reacts without waiting for the repository.
            ActionButton("👍", likeLabel, isLiked, {
                nav.requireLogin {
                    scope.launch {
                        val liked = !isLiked
                        isLiked = liked
                        // Clamped so the count never goes below zero: unliking at likeCount 0
                        // gives -1, which becomes 0, while liking at 12 gives 13.
                        likeCount = (likeCount + if (liked) 1 else -1).coerceAtLeast(0)
                        DiscoverRepository.setLiked(courseId, liked)
                    }
                }
            })
            val favoriteLabel = if (isFavorite) "已收藏" else "收藏"
            // Follows the same pattern as the like button; isFavorite starts false each time the
            // screen is entered.
            ActionButton("☆", favoriteLabel, isFavorite, {
                nav.requireLogin {
                    scope.launch {
                        val favorite = !isFavorite
                        isFavorite = favorite
                        DiscoverRepository.setFavorite(courseId, favorite)
                    }
                }
            })
            // Sharing needs no login and passes detail as it stands, which is null if the button
            // is tapped before the load finishes.
            ActionButton("↗", "分享", false, { DiscoverRepository.share(courseId, detail) })
        }
        // The gradient is transparent at the top and reaches its dark stop at 46% of the panel
        // height, so white text stays readable over the video; navigation bar padding is added on
        // top of the content padding.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.46f to Color(0xD10F0C0A)
                    )
                )
                .padding(
                    start = scale.dp(16),
                    top = scale.dp(40),
                    end = scale.dp(16),
                    bottom = scale.dp(20)
                )
                .navigationBarsPadding()
        ) {
            // Copied into a local val because a delegated state property cannot be smart-cast
            // after a null check.
            val info = detail
            if (info != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(scale.dp(9)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(scale.dp(34))
                            .clip(CircleShape)
                            .angledGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692))
                            .border(1.dp, Color(0x80E2C489), CircleShape)
                    )
                    // A blank author falls back to a fixed placeholder name.
                    Text(
                        text = info.author.ifBlank { "示例书院" },
                        color = Color.White,
                        fontSize = scale.sp(13.5),
                        fontWeight = FontWeight.Medium
                    )
                }
                Text(
                    text = info.title,
                    modifier = Modifier.padding(top = scale.dp(11)),
                    color = Color.White,
                    fontSize = scale.sp(14.5),
                    fontFamily = headingFontFamily,
                    lineHeight = scale.sp(25),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The view count line is left out entirely when the count is 0 or less.
                if (info.viewCount > 0) {
                    Text(
                        text = formatCount(info.viewCount) + "次观看",
                        modifier = Modifier.padding(top = scale.dp(6)),
                        color = Color(0x99F4EADA),
                        fontSize = scale.sp(11.5)
                    )
                }
                // Card linking to the full course this clip belongs to
                if (info.courseId > 0) {
                    // Tapping the whole card opens the course by info.courseId, which comes from
                    // the loaded video and can differ from the courseId this screen was opened
                    // with.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = scale.dp(13))
                            .clip(RoundedCornerShape(scale.dp(14)))
                            .background(Color(0x1AFFFDF8))
                            .border(1.dp, Color(0x59E2C489), RoundedCornerShape(scale.dp(14)))
                            .clickable { nav.openCourse(info.courseId) }
                            .padding(horizontal = scale.dp(12), vertical = scale.dp(11)),
                        horizontalArrangement = Arrangement.spacedBy(scale.dp(11)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(scale.dp(40))
                                .clip(RoundedCornerShape(scale.dp(10)))
                                .angledGradient(135f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFC9A574)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "课",
                                color = Color(0x80B23A2E),
                                fontSize = scale.sp(19),
                                fontFamily = accentFontFamily
                            )
                        }
                        Text(
                            text = "配套系统课 · 深入学习本讲内容",
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = scale.sp(12.5)
                        )
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(scale.dp(14)))
                                .angledGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                                .padding(horizontal = scale.dp(13), vertical = scale.dp(7))
                        ) {
                            Text(
                                text = "去学",
                                color = Color(0xFF4A3410),
                                fontSize = scale.sp(11.5),
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }
            // Quality choices are hidden in audio-only mode and when the load returned none; the
            // whole row is skipped when neither control applies.
            val showQuality = !audioOnly && qualities.isNotEmpty()
            if (showQuality || canSwitchAudio) {
                Row(
                    modifier = Modifier.padding(top = scale.dp(10)),
                    horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                    verticalAlignment = Alignment.Top
                ) {
                    if (showQuality) {
                        // Choosing a quality stores it in quality and the saved preference, plays
                        // its URL from the current position and sets the icon flag to playing.
                        QualitySelector(quality, qualities, { selected: PlayQuality ->
                            quality = selected.quality
                            PlayerQualityPrefs.setQuality(selected.quality)
                            videoUrl = ApiUrls.resolveMediaUrl(selected.url) ?: ""
                            player.setMediaItem(MediaItem.fromUri(videoUrl), player.currentPosition)
                            player.prepare()
                            player.play()
                            isPlayerPlaying = true
                        })
                    }
                    if (canSwitchAudio) {
                        // Switches between the video and the audio-only source, keeping the position
                        fun toggleAudioMode() {
                            if (!canSwitchAudio) return
                            // The position is read before the source changes so setMediaItem can
                            // resume the new source at the same point; switching at 42000 ms
                            // starts the other source at 42000 ms.
                            val position = player.currentPosition
                            // Flipping first means url picks the target mode: audioUrl when
                            // entering audio-only, videoUrl when leaving it.
                            audioOnly = !audioOnly
                            val url = if (audioOnly) audioUrl else videoUrl
                            player.setMediaItem(MediaItem.fromUri(url), position)
                            player.prepare()
                            // prepare is needed after setMediaItem before anything can play;
                            // playback resumes only when the video URL was not blank.
                            if (videoPlayable) player.play()
                        }
                        AudioModeToggle(audioOnly, ::toggleAudioMode)
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = scale.dp(14)),
                horizontalArrangement = Arrangement.spacedBy(scale.dp(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon follows isPlayerPlaying, and tapping it does the same toggle as tapping
                // the background.
                Icon(
                    painter = painterResource(if (isPlayerPlaying) R.drawable.ic_pause else R.drawable.ic_play),
                    contentDescription = if (isPlayerPlaying) "暂停" else "播放",
                    modifier = Modifier
                        .size(scale.dp(16))
                        .clickable {
                            if (player.isPlaying) player.pause() else player.play()
                            isPlayerPlaying = player.playWhenReady
                        },
                    tint = Color.White
                )
                // Progress is the fraction played: 30000 ms of 120000 ms gives 0.25, and a zero or
                // unknown duration gives 0f instead of a division by zero.
                PlayerProgressBar(
                    if (totalDuration > 0L) currentPosition.toFloat() / totalDuration else 0f,
                    Modifier.weight(1f)
                )
                // Both times go through formatDuration, so they show only minutes and seconds,
                // with no hours field.
                Text(
                    text = formatDuration(currentPosition) + " / " + formatDuration(totalDuration),
                    color = Color(0xB3F4EADA),
                    fontSize = scale.sp(10.5)
                )
            }
        }
    }
}

/**
 * Round icon button with a caption underneath; active switches the glyph to the accent color, and
 * only the circle is clickable, not the caption.
 */
@Composable
fun ActionButton(icon: String, label: String, active: Boolean, onClick: () -> Unit) {
    val scale = rememberUiScale()
    Column(
        verticalArrangement = Arrangement.spacedBy(scale.dp(5)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(scale.dp(44))
                .clip(CircleShape)
                .background(Color(0x1FFFFFFF))
                .border(1.dp, Color(0x47E2C489), CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = icon,
                color = if (active) ColorPalette.accent else Color.White,
                fontSize = scale.sp(19)
            )
        }
        Text(text = label, color = Color(0xCCF4EADA), fontSize = scale.sp(10.5))
    }
}
