/*
 * Plays one teacher's short videos in a full-screen feed, looping each clip until the viewer
 * swipes to the next or previous one. First the teacher detail is loaded and its items are
 * filtered into a playlist. Each time the current index changes, the play URL for that item is
 * fetched and loaded into a single media3 player that the screen owns for its whole life. A
 * polling loop copies the player's position and duration into state so the progress bar can draw
 * them. Phone layouts are drawn inline, and every other layout gets the same state and actions
 * through VlogPlayerTablet.
 */
package com.gartevio.guoxue.ui.discover

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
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
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.ApiRepository
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.playUrlSuspend
import com.gartevio.guoxue.data.PlayerQualityPrefs
import com.gartevio.guoxue.data.SafeApiRepo
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.ToggleFavorite
import com.gartevio.guoxue.data.VideoTypes
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.share.ShareData
import com.gartevio.guoxue.share.ShareUrls
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.AudioModeBackdrop
import com.gartevio.guoxue.ui.player.AudioModeEffect
import com.gartevio.guoxue.ui.player.AudioModeToggle
import com.gartevio.guoxue.ui.player.PlayerPauseEffect
import com.gartevio.guoxue.ui.player.QualitySelector
import com.gartevio.guoxue.ui.player.VlogProgressBar
import com.gartevio.guoxue.ui.player.buildPlayer
import com.gartevio.guoxue.ui.player.canPlayAudio
import com.gartevio.guoxue.ui.player.playAudio
import com.gartevio.guoxue.ui.player.resolveUrl
import com.gartevio.guoxue.ui.player.setMedia
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DisplayFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberGxDimens
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * startIndex is only a request: once the playlist loads it is clamped into range, and until then
 * currentItem stays null, so nothing plays.
 */
@Composable
fun MingshiVlogPlayerScreen(
    teacherId: Int,
    startIndex: Int,
    nav: NavActions,
) {
    val dims = rememberGxDimens()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The states keyed on teacherId are rebuilt when the teacher changes; playing, error, position
    // and duration below are not keyed and carry over.
    val teacher = remember(teacherId) { mutableStateOf<TeacherDetailData?>(null) }
    val playlist = remember(teacherId) { mutableStateOf(listOf<MingshiItem>()) }
    val index = remember(teacherId) { mutableIntStateOf(startIndex) }
    val followed = remember(teacherId) { mutableStateOf(false) }
    val favored = remember(teacherId) { mutableStateOf(false) }
    val playing = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val position = remember { mutableLongStateOf(0L) }
    val duration = remember { mutableLongStateOf(0L) }

    val view = LocalView.current
    // Keeps the screen awake while this screen is shown.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }

    // The player is remembered without a key, so one instance serves every teacher and every item;
    // REPEAT_MODE_ONE loops the current short, so only a swipe moves on.
    val player = remember {
        buildPlayer(context, null).apply {
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }
    // With a Unit key this onDispose runs only when the screen leaves composition, so the player
    // is released exactly once.
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }
    val layoutMode = LocalGxLayoutMode.current
    PlayerPauseEffect(layoutMode) { player.pause(); playing.value = false }

    // A successful load sets teacher, follow state and the filtered playlist together; for example
    // startIndex 5 with 3 clips clamps to 2, and an empty list clamps to 0 but also sets an error,
    // so the error view shows instead of the spinner.
    LaunchedEffect(teacherId) {
        val r = SearchRepo.safeCall { SearchRepo.api.getTeacherDetail(teacherId) }
        if (r.ok && r.data != null) {
            val data = r.data!!
            teacher.value = data
            followed.value = data.isFollowed
            playlist.value = data.items.filter { VideoTypes.isVlogOrClip(it.type) }
            if (playlist.value.isEmpty()) error.value = "这位老师暂时没有可连播的短片"
            index.intValue = startIndex.coerceIn(0, (playlist.value.size - 1).coerceAtLeast(0))
        } else {
            // A failed load leaves teacher null and playlist empty, and the error text falls back
            // to a default when the message is empty.
            error.value = r.msg.ifEmpty { "加载失败" }
        }
    }

    // getOrNull turns an empty playlist or an out-of-range index into null instead of throwing,
    // and every per-item action checks for that null.
    val currentItem = playlist.value.getOrNull(index.intValue)
    // Keying these on the item id resets them on every swipe: quality goes back to the saved
    // preference, qualities and the audio URL are cleared, and audio mode is switched off.
    val quality = remember(currentItem?.id) { mutableStateOf(PlayerQualityPrefs.quality) }
    val qualities = remember(currentItem?.id) { mutableStateOf(listOf<PlayQuality>()) }
    val audioUrl = remember(currentItem?.id) { mutableStateOf("") }
    val audioMode = remember(currentItem?.id) { mutableStateOf(false) }
    AudioModeEffect(player, audioMode.value)
    val mainUrl = remember(currentItem?.id) { mutableStateOf("") }
    // Defaults to true until the URL response reports the stream type.
    val mainIsHls = remember(currentItem?.id) { mutableStateOf(true) }

    // Runs once per item id and returns early while no item exists; favour state and the progress
    // display are reset before the request so old values never show against the new clip.
    LaunchedEffect(currentItem?.id) {
        val item = currentItem ?: return@LaunchedEffect
        favored.value = false
        position.longValue = 0L
        duration.longValue = 0L
        // quality.value here is the saved preference, because its state was rebuilt for this id in
        // the same composition.
        val r = ApiRepository.requestSafely { playUrlSuspend(item.id, quality.value) }
        val data = r.data
        val url = data?.resolved ?: ""
        if (r.ok && url.isNotBlank()) {
            qualities.value = data?.qualities ?: listOf()
            // A non-blank quality from the server replaces the requested one, so the selector
            // shows what is actually playing.
            data?.quality?.takeIf { it.isNotBlank() }?.let { quality.value = it }
            mainUrl.value = url
            mainIsHls.value = data?.urlType == "hls"
            audioUrl.value = ApiUrls.resolveMediaUrl(data?.audioUrl) ?: ""
            // The HLS MIME type is set only when urlType is "hls"; null lets the player work out
            // the format from the URI.
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(url))
                .setMimeType(if (data?.urlType == "hls") "application/x-mpegURL" else null)
                .build()
            player.setMediaItem(mediaItem)
            player.prepare()
            player.play()
            playing.value = true
            error.value = null
        } else {
            // On failure only the error text changes and the player is not touched.
            error.value = r.msg.ifEmpty { "暂无播放地址" }
        }
    }

    // Recomputed on each recomposition from the current item's audio URL, so it is false until the
    // URL request succeeds.
    val canAudio = canPlayAudio(audioUrl.value)

    // Polls every 300 ms for as long as the player exists; duration is clamped because media3
    // reports a negative unset value while the length is unknown, which would break the progress
    // fraction.
    LaunchedEffect(player) {
        while (true) {
            position.longValue = player.currentPosition
            duration.longValue = player.duration.coerceAtLeast(0L)
            delay(300)
        }
    }

    // The share target is the teacher's page, not the clip; the clip only supplies the title and
    // the cover, and the cover becomes an empty string when it cannot be resolved.
    fun share(item: MingshiItem?) {
        if (item == null) return
        ShareUrls.share(
            item.title,
            ShareData.ShareCallback(teacherId),
            ApiUrls.resolveMediaUrl(item.cover) ?: "",
        )
    }

    // Picking the quality already in use does nothing; otherwise the current position and
    // playWhenReady are captured before the media is replaced, so playback resumes at the same
    // spot and in the same paused or playing state.
    fun switchQuality(q: PlayQuality) {
        if (q.quality == quality.value) return
        val keepPos = player.currentPosition
        val keepPlay = player.playWhenReady
        quality.value = q.quality
        // Saving the choice also makes it the starting quality for later clips, since their state
        // is rebuilt from PlayerQualityPrefs.
        PlayerQualityPrefs.quality = q.quality
        val mediaItem = MediaItem.Builder()
            .setUri(q.url?.let { Uri.parse(it) })
            .setMimeType("application/x-mpegURL")
            .build()
        player.setMediaItem(mediaItem, keepPos)
        player.prepare()
        player.playWhenReady = keepPlay
        playing.value = keepPlay
    }

    // Does nothing when no audio track exists; leaving audio mode rebuilds the video URL for the
    // current quality and reuses the original HLS flag only when resolveUrl returns the main URL,
    // and otherwise assumes HLS.
    fun toggleAudioMode() {
        if (!canAudio) return
        audioMode.value = !audioMode.value
        if (audioMode.value) {
            player.playAudio(audioUrl.value)
        } else {
            val resolved = resolveUrl(mainUrl.value, quality.value, qualities.value)
            setMedia(player, resolved, if (resolved == mainUrl.value) mainIsHls.value else true)
        }
    }

    // A logged-out user is sent to log in instead of a request; on success the server's favoured flag
    // wins, and when it is absent the local flag is flipped.
    fun toggleFav(item: MingshiItem?) {
        if (item == null) return
        if (!AuthStore.isLoggedIn()) {
            nav.openLogin()
            return
        }
        scope.launch {
            val r = SafeApiRepo.safeCall { ToggleFavorite("discover_video", item.id)() }
            if (r.ok) favored.value = r.data?.isFavored ?: !favored.value
        }
    }

    // The playing flag is flipped first and then drives the player, so the icon follows this flag
    // rather than the player's own state.
    fun togglePlay() = togglePlayPause(player, playing)

    // Tapping anywhere toggles playback; indication is null, so no ripple covers the video.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0xFF141010))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { togglePlay() }
            .pointerInput(playlist.value.size) {
                // A vertical swipe moves to the next or previous short.
                var dragTotal = 0f
                // dragTotal sums the signed drag, so an upward swipe (negative) goes to the next
                // clip and a downward one to the previous; any nonzero drag counts, the bounds
                // check stops at either end, and the total is reset for the next gesture.
                detectVerticalDragGestures(
                    onDragEnd = {
                        val size = playlist.value.size
                        if (dragTotal < 0f && index.intValue < size - 1) {
                            // Changing the index changes currentItem, which re-keys the per-item
                            // state and starts the URL fetch for the new clip.
                            index.intValue += 1
                        } else if (dragTotal > 0f && index.intValue > 0) {
                            index.intValue -= 1
                        }
                        dragTotal = 0f
                    },
                    onVerticalDrag = { _, dragAmount -> dragTotal += dragAmount },
                )
            },
    ) {
        // Only the phone layout is drawn here; the else branch hands everything to the tablet
        // composable.
        if (layoutMode == LayoutMode.PHONE) {
            // The factory runs once and attaches the shared player; the built-in controller is
            // turned off because this screen draws its own controls.
            AndroidView(
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        this.player = player
                        useController = false
                    }
                },
                modifier = Modifier.fillMaxSize(),
            )
            // The audio backdrop is hidden while an error is shown, so the two never overlap.
            if (audioMode.value && error.value == null) {
                AudioModeBackdrop(Modifier.align(Alignment.Center))
            }
            // The error view takes priority; the spinner shows only while there is no error and
            // the teacher has not loaded yet.
            if (error.value != null) {
                Column(
                    Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        "观",
                        color = Color(0x33E2C489),
                        fontSize = dims.sp(56),
                        fontFamily = DisplayFontFamily,
                    )
                    Spacer(Modifier.height(dims.dp(12)))
                    Text(error.value!!, color = Color(0xCCF4EADA), fontSize = dims.sp(13))
                }
            } else if (teacher.value == null) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = ColorPalette.accent)
            }

            Row(
                Modifier
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .height(dims.dp(40))
                    .padding(horizontal = dims.dp(18)),
                horizontalArrangement = Arrangement.spacedBy(dims.dp(12)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "‹",
                    Modifier.clickable { nav.back() },
                    color = Color.White,
                    fontSize = dims.sp(24),
                )
                Column {
                    Text(
                        (teacher.value?.name ?: "") + " · VLOG",
                        color = Color.White,
                        fontSize = dims.sp(15),
                        fontWeight = FontWeight.Bold,
                        fontFamily = TitleFontFamily,
                    )
                    if (playlist.value.isNotEmpty()) {
                        // The counter is one-based: index 0 of 3 clips reads 第 1 / 3.
                        Text(
                            "第 ${index.intValue + 1} / ${playlist.value.size} 条 · 连播",
                            Modifier.padding(top = dims.dp(2)),
                            color = Color(0x80F4EADA),
                            fontSize = dims.sp(10),
                        )
                    }
                }
            }

            Column(
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = dims.dp(16)),
                verticalArrangement = Arrangement.spacedBy(dims.dp(20)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                VlogSideAction(R.drawable.ic_tab_mingshi, "主页", onClick = { nav.openMingshiTeacher(teacherId) })
                // The bookmark is tinted and relabelled from favored, which is reset to false each
                // time a new clip starts.
                VlogSideAction(
                    R.drawable.ic_ms_bookmark,
                    if (favored.value) "已收藏" else "收藏",
                    favored.value,
                    { toggleFav(currentItem) },
                )
                VlogSideAction(R.drawable.ic_ms_share, "分享", onClick = { share(currentItem) })
            }

            Column(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(0f to Color.Transparent, 0.46f to Color(0xDB0F0C0A)))
                    .padding(start = dims.dp(18), top = dims.dp(40), end = dims.dp(18), bottom = dims.dp(22))
                    .navigationBarsPadding(),
            ) {
                // Teacher info, the title and the mode controls need both the teacher and a clip,
                // but the playback row below is always drawn.
                val t = teacher.value
                if (t != null && currentItem != null) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(dims.dp(9)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            Modifier
                                .size(dims.dp(34))
                                .clip(CircleShape)
                                .angledGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692))
                                .border(1.dp, Color(0x80E2C489), CircleShape)
                                .clickable { nav.openMingshiTeacher(teacherId) },
                            contentAlignment = Alignment.Center,
                        ) {
                            // When the avatar URL cannot be resolved, the first character of the
                            // name is shown instead, or a fixed glyph when the name is empty.
                            val avatar = ApiUrls.resolveMediaUrl(t.avatar)
                            if (avatar != null) {
                                AsyncImage(
                                    model = avatar,
                                    contentDescription = t.name,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop,
                                )
                            } else {
                                Text(
                                    t.name.firstOrNull()?.toString() ?: "观",
                                    color = Color(0x8C5A4534),
                                    fontSize = dims.sp(15),
                                    fontFamily = DisplayFontFamily,
                                )
                            }
                        }
                        Text(
                            t.name,
                            Modifier.clickable { nav.openMingshiTeacher(teacherId) },
                            color = Color.White,
                            fontSize = dims.sp(13.5),
                            fontWeight = FontWeight.Medium,
                        )
                        // The follow pill passes the followed state holder to toggleTeacherFollow
                        // along with nav, scope and teacherId.
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(dims.dp(12)))
                                .border(1.dp, Color(0x80F2C879), RoundedCornerShape(dims.dp(12)))
                                .clickable { toggleTeacherFollow(nav, scope, teacherId, followed) }
                                .padding(horizontal = dims.dp(12), vertical = dims.dp(4)),
                        ) {
                            Text(
                                if (followed.value) "已关注" else "关注",
                                color = ColorPalette.accent,
                                fontSize = dims.sp(11),
                            )
                        }
                    }
                    Text(
                        currentItem.title,
                        Modifier.padding(top = dims.dp(11)),
                        color = Color.White,
                        fontSize = dims.sp(14.5),
                        lineHeight = dims.sp(25.4),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    if (t.intro.isNotBlank()) {
                        Text(
                            t.intro,
                            Modifier.padding(top = dims.dp(6)),
                            color = Color(0x8CF4EADA),
                            fontSize = dims.sp(11.5),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // The quality picker is hidden in audio mode and when at most one quality
                    // exists; the row itself is drawn only when it has at least one control.
                    val showQuality = !audioMode.value && qualities.value.size > 1
                    if (showQuality || canAudio) {
                        Row(
                            Modifier.padding(top = dims.dp(10)),
                            horizontalArrangement = Arrangement.spacedBy(dims.dp(8)),
                        ) {
                            if (showQuality) {
                                QualitySelector(quality.value, qualities.value) { q -> switchQuality(q) }
                            }
                            if (canAudio) {
                                AudioModeToggle(audioMode.value, ::toggleAudioMode)
                            }
                        }
                    }
                }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = dims.dp(14)),
                    horizontalArrangement = Arrangement.spacedBy(dims.dp(10)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painterResource(if (playing.value) R.drawable.ic_pause else R.drawable.ic_play),
                        contentDescription = if (playing.value) "暂停" else "播放",
                        modifier = Modifier
                            .size(dims.dp(16))
                            .clickable { togglePlay() },
                        tint = Color.White,
                    )
                    // The fraction is position over duration, for example 30 000 of 120 000 ms
                    // gives 0.25; a zero duration gives 0 instead of dividing by zero.
                    VlogProgressBar(
                        if (duration.longValue > 0L) position.longValue.toFloat() / duration.longValue else 0f,
                        Modifier.weight(1f),
                    )
                    Text(
                        formatVlogTime(position.longValue) + " / " + formatVlogTime(duration.longValue),
                        color = Color(0xB3F4EADA),
                        fontSize = dims.sp(10.5),
                    )
                }
            }
        } else {
            // The tablet layout gets the same state values and the same local actions, so both
            // layouts drive one player and one set of state.
            VlogPlayerTablet(
                nav,
                teacherId,
                teacher.value,
                currentItem,
                index.intValue,
                playlist.value.size,
                playing.value,
                favored.value,
                followed.value,
                error.value,
                position.longValue,
                duration.longValue,
                quality.value,
                qualities.value,
                player,
                { togglePlay() },
                { toggleFav(currentItem) },
                { share(currentItem) },
                { toggleTeacherFollow(nav, scope, teacherId, followed) },
                { q -> switchQuality(q) },
                canAudio,
                audioMode.value,
                { toggleAudioMode() },
            )
        }
    }
}

/**
 * A round icon button with a caption underneath; active tints the icon with the accent colour, and
 * the caption is also used as its content description.
 */
@Composable
fun VlogSideAction(icon: Int, label: String, active: Boolean = false, onClick: () -> Unit) {
    val dims = rememberGxDimens()
    Column(
        verticalArrangement = Arrangement.spacedBy(dims.dp(5)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier
                .size(dims.dp(44))
                .clip(CircleShape)
                .background(Color(0x1FFFFFFF))
                .border(1.dp, Color(0x47E2C489), CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(icon),
                contentDescription = label,
                modifier = Modifier.size(dims.dp(21)),
                tint = if (active) ColorPalette.accent else Color.White,
            )
        }
        Text(label, color = Color(0xCCF4EADA), fontSize = dims.sp(10.5))
    }
}

/**
 * Milliseconds are cut down to whole seconds and negatives become zero, and minutes do not wrap at
 * 60: 125 000 ms gives 02:05 and 3 725 000 ms gives 62:05.
 */
fun formatVlogTime(ms: Long): String {
    val totalSec = (ms / 1000).coerceAtLeast(0L)
    return "%02d:%02d".format(totalSec / 60, totalSec % 60)
}

/** The vlog page's play/pause toggle (see togglePlay in MingshiVlogPlayerScreen). */
fun togglePlayPause(player: ExoPlayer, playing: MutableState<Boolean>) {
    playing.value = !playing.value
    if (playing.value) player.play() else player.pause()
}
