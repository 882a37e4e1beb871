/*
 * Builds a full-screen lesson player: a video surface, or a cover image in audio mode, fills the
 * screen, with an info panel pinned to the bottom and bookmark and share buttons on the right
 * edge. Nothing here holds state of its own. Every value arrives as a parameter and every action
 * leaves through a callback, so the caller must recompose with new positionMs, isPlaying and
 * similar values to move the UI. VideoPlayerPanel stacks the layers and passes most parameters on
 * to VideoInfoPanel. That panel shows teacher and lesson details only once both are loaded, and
 * always shows the play button and progress row, whose time text comes from formatDuration.
 */
@file:JvmName("VideoPlayerComposablesKt")

package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.angledGradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.player.AudioModeToggle
import com.gartevio.guoxue.ui.player.PlaybackProgressBar
import com.gartevio.guoxue.ui.player.QualitySelector
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DisplayFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily

/**
 * Later children of the Box draw over earlier ones, so the info panel and side buttons sit above
 * the video or cover. The ExoPlayer belongs to the caller; this panel only attaches it to a view.
 */
@Composable
fun VideoPlayerPanel(
    nav: NavActions,
    teacherId: Int,
    teacher: TeacherDetailData?,
    lesson: MingshiItem?,
    bookmarkCount: Int,
    shareCount: Int,
    isPlaying: Boolean,
    isBookmarked: Boolean,
    isFollowing: Boolean,
    coverUrl: String?,
    positionMs: Long,
    durationMs: Long,
    quality: String,
    qualities: List<String>,
    player: ExoPlayer,
    onTogglePlay: () -> Unit,
    onBookmarkClick: () -> Unit,
    onShareClick: () -> Unit,
    onFollowClick: () -> Unit,
    onSwitchQuality: (String) -> Unit,
    canListen: Boolean,
    audioOnly: Boolean,
    onToggleAudio: (() -> Unit)?
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // In audio mode the cover replaces the video surface
        if (audioOnly) {
            // Crop fills the whole screen area and cuts off the edges of a cover whose aspect
            // ratio differs from the screen's.
            AsyncImage(
                model = coverUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // AndroidView runs the factory when it creates the view, and no update lambda is
            // given, so player is assigned to the PlayerView only at creation.
            AndroidView(
                factory = { context ->
                    PlayerView(context).apply {
                        // Hides PlayerView's built-in controls, because play, pause and progress
                        // are drawn by the Compose overlay instead.
                        useController = false
                        this.player = player
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
        // Modifier.align is only available inside the Box scope, so the alignment is built here
        // and passed in as a modifier rather than applied inside VideoInfoPanel.
        VideoInfoPanel(
            nav = nav,
            teacherId = teacherId,
            teacher = teacher,
            lesson = lesson,
            isPlaying = isPlaying,
            isFollowing = isFollowing,
            positionMs = positionMs,
            durationMs = durationMs,
            quality = quality,
            qualities = qualities,
            onTogglePlay = onTogglePlay,
            onFollowClick = onFollowClick,
            onSwitchQuality = onSwitchQuality,
            canListen = canListen,
            audioOnly = audioOnly,
            onToggleAudio = onToggleAudio,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Counts are shown as plain integers, for example 1200 shows as "1200". isBookmarked
            // only changes the icon tint to the accent colour.
            IconTextButton(R.drawable.ic_bookmark, bookmarkCount.toString(), isBookmarked, onBookmarkClick)
            // No active flag is passed, so the share icon always stays white.
            IconTextButton(R.drawable.ic_share, shareCount.toString(), onClick = onShareClick)
        }
    }
}

/**
 * Draws the bottom overlay. The optional teacher and lesson block comes first, followed by the
 * play button, progress bar and time text, which are always present.
 */
@Composable
internal fun VideoInfoPanel(
    nav: NavActions,
    teacherId: Int,
    teacher: TeacherDetailData?,
    lesson: MingshiItem?,
    isPlaying: Boolean,
    isFollowing: Boolean,
    positionMs: Long,
    durationMs: Long,
    quality: String,
    qualities: List<String>,
    onTogglePlay: () -> Unit,
    onFollowClick: () -> Unit,
    onSwitchQuality: (String) -> Unit,
    canListen: Boolean,
    audioOnly: Boolean,
    onToggleAudio: (() -> Unit)?,
    modifier: Modifier
) {
    // The gradient is transparent at the top, reaches the dark colour at 42% of the panel height
    // and stays dark below, so the text over the video stays readable. The 40dp top padding leaves
    // room for the fade above the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    0f to Color.Transparent,
                    0.42f to Color(0xDB0F0C0A),
                    1f to Color(0xDB0F0C0A)
                )
            )
            .padding(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 24.dp)
    ) {
        // Both teacher and lesson must be non-null. If either is still null, only the progress row
        // is drawn.
        if (teacher != null && lesson != null) {
            // Teacher row: avatar, name and follow button
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The gradient shows behind the image while it loads and behind the fallback
                // letter. Tapping the avatar or the name opens the teacher by the teacherId
                // parameter, not by any id inside teacher.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .angledGradientBackground(
                            140f,
                            0f to Color(0xFFEFE4D0),
                            1f to Color(0xFFCDB692)
                        )
                        .border(1.dp, Color(0x80E2C489), CircleShape)
                        .clickable { nav.openTeacher(teacherId) },
                    contentAlignment = Alignment.Center
                ) {
                    val avatarUrl = ApiUrls.fullUrl(teacher.avatar)
                    // With no usable URL, the first character of teacher.name is shown, or a fixed
                    // character if the name is empty.
                    if (avatarUrl != null) {
                        AsyncImage(
                            model = avatarUrl,
                            contentDescription = teacher.name,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Fall back to the first character of the name
                        Text(
                            text = teacher.name.firstOrNull()?.toString() ?: "观",
                            color = Color(0x8C5A4534),
                            fontSize = 16.sp,
                            fontFamily = DisplayFontFamily
                        )
                    }
                }
                Text(
                    text = teacher.name,
                    modifier = Modifier.clickable { nav.openTeacher(teacherId) },
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // clip comes before clickable so the ripple stays inside the rounded pill. padding
                // comes after clickable so the whole pill, padding included, can be tapped.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(13.dp))
                        .border(1.dp, Color(0x80F2C879), RoundedCornerShape(13.dp))
                        .clickable { onFollowClick() }
                        .padding(horizontal = 13.dp, vertical = 5.dp)
                ) {
                    // The label only changes when the caller passes a new isFollowing.
                    // onFollowClick itself does not change it.
                    Text(
                        text = if (isFollowing) "已关注" else "关注",
                        color = AppColors.accent,
                        fontSize = 11.5.sp
                    )
                }
            }
            // Long titles stop at two lines and end with an ellipsis.
            Text(
                text = lesson.title,
                modifier = Modifier.padding(top = 14.dp),
                color = Color.White,
                fontSize = 15.5.sp,
                fontFamily = TitleFontFamily,
                lineHeight = 27.125.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // A blank intro skips the Text entirely, so no empty 6dp gap is left.
            if (teacher.intro.isNotBlank()) {
                Text(
                    text = teacher.intro,
                    modifier = Modifier.padding(top = 6.dp),
                    color = Color(0x8CF4EADA),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The quality picker is hidden in audio mode and when no qualities are offered. The
            // Row is emitted only if at least one control shows, which avoids a stray 10dp gap.
            val showQuality = !audioOnly && qualities.isNotEmpty()
            if (showQuality || canListen) {
                Row(
                    modifier = Modifier.padding(top = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    if (showQuality) {
                        QualitySelector(quality, qualities, onSwitchQuality)
                    }
                    // onToggleAudio may be null, which leaves the toggle without an action.
                    if (canListen) {
                        AudioModeToggle(audioOnly, onToggleAudio ?: {})
                    }
                }
            }
        }
        // Progress bar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon shows the action a tap will take: pause while playing, play while paused.
            Icon(
                painter = painterResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
                contentDescription = if (isPlaying) "暂停" else "播放",
                modifier = Modifier
                    .size(17.dp)
                    .clickable { onTogglePlay() },
                tint = Color.White
            )
            // The fraction is position over duration, for example 30000 over 120000 gives 0.25. A
            // duration of 0 or below gives 0 instead of dividing by zero. weight(1f) gives the bar
            // all the width left over by the icon and the time text.
            PlaybackProgressBar(
                if (durationMs > 0L) positionMs.toFloat() / durationMs else 0f,
                Modifier.weight(1f)
            )
            // Shows the position and total time, for example "01:05 / 12:00".
            Text(
                text = "${formatDuration(positionMs)} / ${formatDuration(durationMs)}",
                color = Color(0xB3F4EADA),
                fontSize = 11.sp
            )
        }
    }
}

/**
 * The text is both the label under the circle and the icon's content description. active switches
 * the icon tint to the accent colour.
 */
@Composable
internal fun IconTextButton(icon: Int, text: String, active: Boolean = false, onClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(52.dp)
                .clip(CircleShape)
                .background(Color(0x1FFFFFFF))
                .border(1.dp, Color(0x47E2C489), CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = text,
                modifier = Modifier.size(24.dp),
                tint = if (active) AppColors.accent else Color.White
            )
        }
        Text(text, color = Color(0xCCF4EADA), fontSize = 11.sp)
    }
}
