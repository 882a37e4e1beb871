/*
 * Plays a lesson's video or live stream and shows its details and actions. LivePlayerScreen
 * creates the remembered state holders and a single ExoPlayer. It then hands them either to
 * FreePlayScreen, when the split layout applies, or to LivePlayerContent. Loading runs once per
 * lesson id: first the detail, then the live status for live lessons, then loadStream. A 500 ms
 * loop copies position and duration from the player into state. The plain helpers below both read
 * and write these holders, so a seek or toggle shows up on the next recomposition, and playback
 * problems are reported through trackPlayEvent.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.net.Uri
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.track.ThresholdTrigger
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.nav.GxNavPolicy
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode as LocalNavLayout
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.AudioModeButton
import com.gartevio.guoxue.ui.player.AudioModeCover
import com.gartevio.guoxue.ui.player.LiveProgressBar
import com.gartevio.guoxue.ui.player.PlayerAudioModeEffect
import com.gartevio.guoxue.ui.player.PlayerPauseHandler
import com.gartevio.guoxue.ui.player.SeekBar
import com.gartevio.guoxue.ui.player.SeekStepButton
import com.gartevio.guoxue.ui.player.buildPlayer
import com.gartevio.guoxue.ui.player.pickVideoUrl
import com.gartevio.guoxue.ui.player.playAudioOnly
import com.gartevio.guoxue.ui.player.playVideo
import com.gartevio.guoxue.ui.player.supportsAudioMode
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.DisplayFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Rounded pill button used in the action row under the lesson title. */
@Composable
fun ActionChip(text: String, modifier: Modifier, onClick: () -> Unit) {
    // The scale is applied to the height, the corner radius and the font size, so the chip grows
    // with the density scale.
    val scale = rememberDensityScale()
    // The corner radius is half the 38 height, so both ends are fully round. The clip comes before
    // the background, so the rectangular fill is cut to that shape.
    Box(
        modifier = modifier
            .height(scale.dp(38))
            .clip(RoundedCornerShape(scale.dp(19)))
            .background(AppColors.chipBackground, RectangleShape)
            .border(1.dp, AppColors.chipBorder, RoundedCornerShape(scale.dp(19)))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = AppColors.chipText, fontSize = scale.sp(12.5))
    }
}

@Composable
fun LivePlayerScreen(lessonId: Int, nav: NavActions) {
    val scale = rememberDensityScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val navLayout = LocalNavLayout.current

    // A null detail means the lesson is still loading. The header shows a spinner in that case
    // unless errorText is set.
    val detail = remember { mutableStateOf<OvVideoDetail?>(null) }
    val errorText = remember { mutableStateOf<String?>(null) }
    // Starts true to match playWhenReady on the player below. togglePlayback flips it, and the
    // pause handler clears it.
    val isPlaying = remember { mutableStateOf(true) }
    val liked = remember { mutableStateOf(false) }
    val likeCount = remember { mutableStateOf(0) }
    val favorited = remember { mutableStateOf(false) }
    // Written by the polling loop and also directly by the seek helpers, so the readout moves at
    // once instead of waiting up to 500 ms.
    val positionMs = remember { mutableLongStateOf(0L) }
    val durationMs = remember { mutableLongStateOf(0L) }

    // These three are keyed by lessonId and reset when the lesson changes. The holders above keep
    // their values across a change of lessonId. liveStatus stays empty for lessons that are not
    // live.
    val liveStatus = remember(lessonId) { mutableStateOf("") }
    val streamUrl = remember(lessonId) { mutableStateOf("") }
    val audioMode = remember(lessonId) { mutableStateOf(false) }

    val view = LocalView.current
    // Keeps the screen awake for as long as this screen is composed, and clears the flag on
    // dispose.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }

    // Remembered without a key, so one player instance serves every lessonId this composable
    // shows. Loading a new lesson replaces its media item rather than creating a new player.
    val player: ExoPlayer = remember {
        buildPlayer(context, null).apply { playWhenReady = true }
    }
    // Releases the player when the screen leaves composition. Nothing may use the player after
    // this point.
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }

    // Passes the current audio-mode flag to PlayerAudioModeEffect on every recomposition.
    PlayerAudioModeEffect(player, audioMode.value)

    val tracker = remember(lessonId) { ThresholdTrigger() }

    // The state holders themselves are captured, so an error reports the detail and live status
    // current at the time of the error. The listener is removed on dispose, before the release
    // above matters.
    DisposableEffect(player, lessonId) {
        val listener = object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                trackPlayEvent(lessonId, detail, liveStatus, "play_error")
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }

    // Gives PlayerPauseHandler the current nav layout and a pause action. The pause also clears
    // isPlaying.
    PlayerPauseHandler(navLayout) {
        player.pause()
        isPlaying.value = false
    }

    // Restarts whenever lessonId changes, and is cancelled when the screen leaves composition.
    LaunchedEffect(lessonId) {
        // Only the detail request is inside runCatching. If it fails, its message goes into
        // errorText, which switches the header to the error view.
        errorText.value = null
        runCatching { DiscoverActions.videoDetail(lessonId) }
            .onSuccess { loaded ->
                detail.value = loaded
                // The live status is fetched only for live lessons. Other lessons keep the empty
                // status, which getPlayType maps to "free" through their type.
                if (loaded.type == "live") {
                    liveStatus.value = DiscoverActions.liveStatus(lessonId)
                }
                // Kept so that toggleAudioMode can later switch to audio from the same url.
                streamUrl.value = loaded.url
                // A format of "hls" makes loadStream set the HLS MIME type. Any other format
                // leaves the type to the player.
                loadStream(player, errorText, lessonId, detail, liveStatus, loaded.url, loaded.format == "hls")
            }
            .onFailure { errorText.value = it.message }
    }

    // Recomputed on every recomposition. The second argument is true only while a live lesson's
    // status is "living", which is the same test as isLive in LivePlayerContent.
    val canSwitchAudio = supportsAudioMode(
        streamUrl.value,
        detail.value?.type == "live" && liveStatus.value == "living"
    )

    // Keeps the position/duration readouts in sync with the player.
    LaunchedEffect(Unit) {
        // Runs until the effect is cancelled. ExoPlayer reports a negative duration while it is
        // unknown, so the value is clamped to zero. Zero is what the progress and seek code treat
        // as "no duration".
        while (true) {
            positionMs.longValue = player.currentPosition
            durationMs.longValue = player.duration.coerceAtLeast(0L)
            delay(500)
        }
    }
    // Reports completion once and each 20 s of playback (openvideo/api_watch_report).
    LaunchedEffect(lessonId) {
        PlaybackProgressLoop(player, tracker, lessonId, scope, positionMs, durationMs, detail, liveStatus).run()
    }

    // Picks the split layout or the stacked layout from the nav policy and the current layout.
    if (GxNavPolicy.shouldUseSplitLayout(GxNavPolicy.Target.FREE_PLAY, navLayout)) {
        // Receives plain snapshots of the state plus lambdas that wrap the same helpers the
        // stacked layout uses, so both layouts seek and toggle the same way.
        FreePlayScreen(
            lessonId,
            nav,
            player,
            detail.value,
            errorText.value,
            liveStatus.value,
            isPlaying.value,
            positionMs.longValue,
            durationMs.longValue,
            { togglePlayback(player, isPlaying) },
            { deltaMs: Long -> seekBy(player, positionMs, deltaMs) },
            { fraction: Float -> seekToFraction(durationMs, player, positionMs, fraction) },
            canSwitchAudio,
            audioMode.value,
            { toggleAudioMode(canSwitchAudio, player, detail, audioMode, streamUrl) }
        )
    } else {
        // Receives the state holders themselves, not their values, so the content can read them
        // and the helpers can write them.
        LivePlayerContent(
            scale, player, isPlaying, audioMode, errorText, nav, detail, canSwitchAudio, streamUrl,
            liveStatus, durationMs, positionMs, scope, context, likeCount, liked, favorited
        )
    }
}

/**
 * Returns the holder's current value. Reading it during composition subscribes the caller to
 * changes.
 */
fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun readText(state: MutableState<String>): String {
    return state.value
}

/**
 * Lays out a 250-unit player header with overlaid controls above a scrolling detail area. Every
 * control routes through the shared helpers, so it shares state with the split layout.
 */
@Composable
fun LivePlayerContent(
    scale: DensityScale,
    player: ExoPlayer,
    isPlaying: MutableState<Boolean>,
    audioMode: MutableState<Boolean>,
    errorText: MutableState<String?>,
    nav: NavActions,
    detail: MutableState<OvVideoDetail?>,
    canSwitchAudio: Boolean,
    streamUrl: MutableState<String>,
    liveStatus: MutableState<String>,
    durationMs: MutableLongState,
    positionMs: MutableLongState,
    scope: CoroutineScope,
    context: Context,
    likeCount: MutableState<Int>,
    liked: MutableState<Boolean>,
    favorited: MutableState<Boolean>
) {
    Column(modifier = Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        // A tap anywhere on the header toggles playback. The indication is null, so no ripple
        // shows over the video, and the interaction source is remembered across recompositions.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(scale.dp(250))
                .gradientBackground(150.0f, 0.0f to Color(0xFF34291F), 1.0f to Color(0xFF1E1712))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { togglePlayback(player, isPlaying) }
        ) {
            // The factory runs once and binds the shared player. The built-in controller is off
            // because the controls are composed in the overlay below.
            AndroidView(
                factory = { viewContext ->
                    PlayerView(viewContext).apply {
                        this.player = player
                        useController = false
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
            // The audio cover only appears while there is no error, so an error message is never
            // hidden behind it.
            if (audioMode.value && errorText.value == null) {
                AudioModeCover(Modifier.align(Alignment.Center))
            }
            // When logged out, the error comes with a button that calls nav.toLogin. When logged
            // in, only the message shows. isLoggedIn is read at composition time.
            if (errorText.value != null) {
                if (!AuthStore.isLoggedIn()) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(text = errorText.value!!, color = Color.White, fontSize = scale.sp(13))
                        Spacer(Modifier.height(scale.dp(14)))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(scale.dp(19)))
                                .background(AppColors.accent)
                                .clickable { nav.toLogin() }
                                .padding(horizontal = scale.dp(22), vertical = scale.dp(9))
                        ) {
                            Text(
                                text = "\u53bb\u767b\u5f55",
                                color = Color.White,
                                fontSize = scale.sp(13),
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                } else {
                    Text(
                        text = errorText.value!!,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = scale.sp(13)
                    )
                }
            } else if (detail.value == null) {
                // The spinner shows only while there is no error and the detail is null. Once the
                // detail arrives, the video surface shows through.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = AppColors.progress
                )
            }

            // The overlay fills the header. The top bar sits below the status bar, and the
            // weighted spacer at the middle pushes the control row to the bottom edge.
            Column(modifier = Modifier.statusBarsPadding().fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.dp(34))
                        .padding(horizontal = scale.dp(14)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping the glyph calls nav.back, with the padding widening the touch
                    // target.
                    Text(
                        text = "\u2039",
                        modifier = Modifier
                            .clickable { nav.back() }
                            .padding(horizontal = scale.dp(4)),
                        color = Color.White,
                        fontSize = scale.sp(24)
                    )
                    // Pushes the badge to the right end of the top bar.
                    Spacer(Modifier.weight(1.0f))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(scale.dp(12)))
                            .background(Color(0x29E2C489))
                            .border(1.dp, Color(0x4DE2C489), RoundedCornerShape(scale.dp(12)))
                            .padding(horizontal = scale.dp(10), vertical = scale.dp(4))
                    ) {
                        Text(
                            text = "\u516c\u5f00\u8bfe \u00b7 \u514d\u8d39",
                            color = Color.White,
                            fontSize = scale.sp(10.5)
                        )
                    }
                }
                Spacer(Modifier.weight(1.0f))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = scale.dp(14), end = scale.dp(14), bottom = scale.dp(12)),
                    horizontalArrangement = Arrangement.spacedBy(scale.dp(10)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon and its description follow isPlaying, not the player's own state.
                    Icon(
                        painter = painterResource(if (isPlaying.value) R.drawable.ic_pause else R.drawable.ic_play),
                        contentDescription = if (isPlaying.value) "\u6682\u505c" else "\u64ad\u653e",
                        modifier = Modifier
                            .size(scale.dp(18))
                            .clickable { togglePlayback(player, isPlaying) },
                        tint = Color.White
                    )
                    // A lesson counts as live only when its type is "live" and its status is
                    // "living". A live lesson with any other status is shown as seekable, like a
                    // recording.
                    val isLive = detail.value?.type == "live" && readText(liveStatus) == "living"
                    // For a live lesson the bar is full. Otherwise it is position over duration,
                    // clamped: 30000 of 120000 gives 0.25. A zero duration gives 0.
                    val progress = if (isLive) {
                        1.0f
                    } else if (durationMs.longValue > 0L) {
                        (positionMs.longValue.toFloat() / durationMs.longValue).coerceIn(0.0f, 1.0f)
                    } else {
                        0.0f
                    }
                    if (isLive) {
                        LiveProgressBar(progress, Modifier.weight(1.0f))
                    } else {
                        // Steps 15 seconds backward or forward through seekBy, which clamps the
                        // result.
                        SeekStepButton(false, { seekBy(player, positionMs, -15_000L) })
                        SeekStepButton(true, { seekBy(player, positionMs, 15_000L) })
                        SeekBar(
                            progress,
                            { fraction: Float -> seekToFraction(durationMs, player, positionMs, fraction) },
                            Modifier.weight(1.0f)
                        )
                    }
                    if (isLive) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(scale.dp(4)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                Modifier
                                    .size(scale.dp(5))
                                    .clip(CircleShape)
                                    .background(AppColors.accent)
                            )
                            Text(text = "\u76f4\u64ad\u4e2d", color = Color(0xCCF4EADA), fontSize = scale.sp(11))
                        }
                    } else {
                        // For example, 65000 and 125000 ms read "01:05 / 02:05". An unknown
                        // duration reads "00:00".
                        Text(
                            text = formatTime(positionMs.longValue) + " / " + formatTime(durationMs.longValue),
                            color = Color(0xCCF4EADA),
                            fontSize = scale.sp(11)
                        )
                    }
                    // The audio toggle appears only when canSwitchAudio is true. toggleAudioMode
                    // checks the same flag again.
                    if (canSwitchAudio) {
                        AudioModeButton(audioMode.value) {
                            toggleAudioMode(canSwitchAudio, player, detail, audioMode, streamUrl)
                        }
                    }
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = scale.dp(18), top = scale.dp(14), end = scale.dp(18), bottom = scale.dp(22)),
            verticalArrangement = Arrangement.spacedBy(scale.dp(13))
        ) {
            // The detail area stays empty until the detail has loaded.
            val current = detail.value
            if (current != null) {
                Column {
                    Text(
                        text = current.title,
                        color = AppColors.titleText,
                        fontSize = scale.sp(18),
                        fontWeight = FontWeight.Bold,
                        fontFamily = TitleFontFamily,
                        lineHeight = scale.sp(27)
                    )
                    Spacer(Modifier.height(scale.dp(7)))
                    // Builds the subtitle from a label chosen by lesson type and the view count.
                    // The lecturer is appended only when it is not blank.
                    val builder = StringBuilder()
                    builder.append(
                        if (current.type == "live") "\u76f4\u64ad\u516c\u5f00\u8bfe" else "\u5f55\u64ad\u516c\u5f00\u8bfe"
                    )
                    builder.append(" \u00b7 " + current.viewCount + " \u6b21\u89c2\u770b")
                    if (!current.lecturer.isBlank()) {
                        builder.append(" \u00b7 " + current.lecturer)
                    }
                    Text(
                        text = builder.toString(),
                        color = AppColors.secondaryText,
                        fontSize = scale.sp(11.5)
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                    verticalAlignment = Alignment.Top
                ) {
                    // A positive count takes priority over the liked flag. With a count of 3 the
                    // chip shows the count whether liked is true or not, and the flag's text shows
                    // only when the count is zero.
                    val likeText = if (likeCount.value > 0) {
                        "\u8d5e " + likeCount.value
                    } else if (readFlag(liked)) {
                        "\u5df2\u8d5e"
                    } else {
                        "\u70b9\u8d5e"
                    }
                    // toggleLike gets the scope, nav, current detail and both like holders.
                    ActionChip(likeText, Modifier.weight(1.0f)) {
                        DiscoverActions.toggleLike(scope, nav, current, liked, likeCount)
                    }
                    ActionChip("\u5206\u4eab", Modifier.weight(1.0f)) {
                        DiscoverActions.share(current)
                    }
                    val favoriteText = if (favorited.value) "\u5df2\u6536\u85cf" else "\u6536\u85cf"
                    ActionChip(favoriteText, Modifier.weight(1.0f)) {
                        // toggleFavorite gets the favorited holder. The chip text follows that
                        // holder's value.
                        DiscoverActions.toggleFavorite(scope, nav, current, favorited)
                    }
                    ActionChip("\u4e8c\u7ef4\u7801", Modifier.weight(1.0f)) {
                        DiscoverActions.showQrCode(context)
                    }
                }
                // The recommendation card is drawn only when the lesson has at least one
                // recommended course.
                if (!current.recCourses.isEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(scale.dp(14)))
                            .gradientBackground(150.0f, 0.0f to Color(0xFFFFFDF8), 1.0f to Color(0xFFFDF3E4))
                            .border(1.dp, Color(0xFFE2C9A6), RoundedCornerShape(scale.dp(14)))
                            .padding(horizontal = scale.dp(14), vertical = scale.dp(13))
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "\u2605", color = AppColors.star, fontSize = scale.sp(14))
                            Text(
                                text = "\u63a8\u8350\u8bfe\u7a0b / \u7ebf\u4e0b\u73ed",
                                color = AppColors.titleText,
                                fontSize = scale.sp(14.5),
                                fontWeight = FontWeight.Bold,
                                fontFamily = TitleFontFamily
                            )
                        }
                        Spacer(Modifier.height(scale.dp(11)))
                        Column(verticalArrangement = Arrangement.spacedBy(scale.dp(9))) {
                            // Each row opens its course through DiscoverActions.openCourse, with
                            // the current lesson detail passed along.
                            for (course in current.recCourses) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable { DiscoverActions.openCourse(scope, nav, course, current) },
                                    horizontalArrangement = Arrangement.spacedBy(scale.dp(10)),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .size(scale.dp(56), scale.dp(42))
                                            .clip(RoundedCornerShape(scale.dp(9)))
                                            .gradientBackground(
                                                135.0f,
                                                0.0f to Color(0xFFEFE4D0),
                                                1.0f to Color(0xFFC9A574)
                                            ),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // A non-blank cover is loaded and cropped into the 56 by
                                        // 42 box. Otherwise a text glyph sits on the gradient.
                                        if (!course.cover.isBlank()) {
                                            AsyncImage(
                                                model = course.cover,
                                                contentDescription = course.title,
                                                modifier = Modifier.fillMaxSize(),
                                                contentScale = ContentScale.Crop
                                            )
                                        } else {
                                            Text(
                                                text = "\u8bfe",
                                                color = Color(0x80B23A2E),
                                                fontSize = scale.sp(20),
                                                fontFamily = DisplayFontFamily
                                            )
                                        }
                                    }
                                    Column(modifier = Modifier.weight(1.0f)) {
                                        Text(
                                            text = course.title,
                                            color = AppColors.titleText,
                                            fontSize = scale.sp(12.5),
                                            fontWeight = FontWeight.Medium,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                        // The learner line is shown only for a positive count.
                                        if (course.learnerCount > 0) {
                                            Text(
                                                text = "" + course.learnerCount + " \u4eba\u5728\u5b66",
                                                modifier = Modifier.padding(top = scale.dp(3)),
                                                color = Color(0xFF8A5A2E),
                                                fontSize = scale.sp(10.5)
                                            )
                                        }
                                    }
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(scale.dp(13)))
                                            .gradientBackground(
                                                168.0f,
                                                0.0f to Color(0xFFC0402F),
                                                1.0f to Color(0xFFA5291F)
                                            )
                                            .padding(horizontal = scale.dp(12), vertical = scale.dp(6))
                                    ) {
                                        Text(text = "\u53bb\u770b", color = Color.White, fontSize = scale.sp(11.5))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Moves the playhead by [deltaMs], kept between zero and the known duration. */
fun seekBy(player: ExoPlayer, positionMs: MutableLongState, deltaMs: Long) {
    // The result is clamped below by zero and above by the duration, but only when the duration is
    // known. From 10000 ms, a -15000 step gives -5000, which becomes 0. From 110000 ms with a
    // 120000 duration, +15000 gives 125000, which becomes 120000. With an unknown duration, the
    // value clamped to 0 turns off the upper limit.
    val current = player.currentPosition
    val duration = player.duration.coerceAtLeast(0L)
    var target = (current + deltaMs).coerceAtLeast(0L)
    if (duration > 0L) {
        target = if (target <= duration) target else duration
    }
    player.seekTo(target)
    // Written right away so the readout and bar jump before the next poll.
    positionMs.longValue = target
}

/**
 * Flips the flag first and then drives the player from the new value. Starting from true, the
 * first tap pauses.
 */
fun togglePlayback(player: ExoPlayer, isPlaying: MutableState<Boolean>) {
    isPlaying.value = !isPlaying.value
    if (isPlaying.value) {
        player.play()
    } else {
        player.pause()
    }
}

/**
 * Any non-live type, including a null detail, gives "free". A live lesson gives "live" only when
 * its status is "living". Any other status, including the empty status before it has loaded, gives
 * "replay".
 */
fun getPlayType(detail: MutableState<OvVideoDetail?>, liveStatus: MutableState<String>): String {
    val type = detail.value?.type
    var playType = "live"
    if (type != "live") {
        playType = "free"
    } else if (liveStatus.value != "living") {
        playType = "replay"
    }
    return playType
}

fun trackPlayEvent(
    lessonId: Int,
    detail: MutableState<OvVideoDetail?>,
    liveStatus: MutableState<String>,
    reason: String
) {
    // Sends the lesson id as a string together with the derived play type and the given reason.
    val lesson = lessonId.toString()
    val playType = getPlayType(detail, liveStatus)
    Track.trackVideoError(lesson, "", playType, reason)
}

fun loadStream(
    player: ExoPlayer,
    errorText: MutableState<String?>,
    lessonId: Int,
    detail: MutableState<OvVideoDetail?>,
    liveStatus: MutableState<String>,
    url: String,
    isHls: Boolean
) {
    // A blank url leaves the player untouched. It sets the error text, which the header shows, and
    // reports "no_url".
    if (url.isBlank()) {
        errorText.value = "\u6682\u65e0\u64ad\u653e\u5730\u5740"
        trackPlayEvent(lessonId, detail, liveStatus, "no_url")
    } else {
        // The HLS MIME type makes the player treat the url as HLS even when its path does not say
        // so. A null type leaves it to infer the format from the uri.
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(url))
            .setMimeType(if (isHls) "application/x-mpegURL" else null)
            .build()
        player.setMediaItem(mediaItem)
        // The item must be prepared before play can start it. play also sets playWhenReady in case
        // a pause cleared it.
        player.prepare()
        player.play()
    }
}

/**
 * Uses the polled durationMs, not player.duration, and does nothing while that is zero. With a
 * duration of 200000, a fraction of 0.4 seeks to 80000, and 1.3 is clamped to 1 and seeks to
 * 200000.
 */
fun seekToFraction(durationMs: MutableLongState, player: ExoPlayer, positionMs: MutableLongState, fraction: Float) {
    val duration = durationMs.longValue
    val target: Long? = if (duration <= 0L) {
        null
    } else {
        (fraction.coerceIn(0.0f, 1.0f) * duration).toLong()
    }
    if (target != null) {
        player.seekTo(target)
        positionMs.longValue = target
    }
}

fun toggleAudioMode(
    canAudio: Boolean,
    exo: ExoPlayer,
    detail: MutableState<OvVideoDetail?>,
    audioMode: MutableState<Boolean>,
    audioUrl: MutableState<String>
) {
    // Does nothing until the detail has loaded or when switching is not allowed. Otherwise it
    // flips the flag first, and the new value picks the branch.
    val current = detail.value
    if (current != null && canAudio) {
        audioMode.value = !audioMode.value
        if (audioMode.value) {
            // Audio-only mode plays the url stored when the lesson loaded.
            playAudioOnly(exo, audioUrl.value)
        } else {
            // Going back to video picks a url from the main url, the quality and the sources. The
            // result may differ from the url that audio mode used.
            val url = pickVideoUrl(current.url, current.quality, current.sources)
            // A source other than the main url is treated as HLS.
            playVideo(exo, url, if (url == current.url) current.format == "hls" else true)
        }
    }
}

/**
 * Whole seconds are split into minutes and seconds, and minutes do not wrap into hours. 125999 ms
 * gives 125 s, shown as "02:05". 3700000 ms gives "61:40". A negative value shows "00:00".
 */
fun formatTime(value: Long): String {
    val totalSeconds = (value / 1000).coerceAtLeast(0L)
    val perMinute = 60L
    return String.format("%02d:%02d", totalSeconds / perMinute, totalSeconds % perMinute)
}
