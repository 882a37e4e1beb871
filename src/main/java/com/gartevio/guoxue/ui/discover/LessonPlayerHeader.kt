/*
 * Lays out a full-screen lesson player: a centered card of fixed aspect ratio that holds the
 * ExoPlayer view, an audio-mode overlay, error or loading states and the info panel, plus a
 * back-and-title row at top-left and a column of three action buttons. All state comes in through
 * the constructor, and every user action goes back out through callbacks or NavActions, so the
 * class keeps no state of its own. It reads maxWidth and maxHeight, so it must run as
 * BoxWithConstraints content.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.player.PlayerControls
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GlyphFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily

/**
 * Implements the composable BoxWithConstraintsScope receiver type, so an instance can be passed
 * directly as BoxWithConstraints content; index is zero-based.
 */
class LessonPlayerHeader(
    private val player: ExoPlayer,
    private val audioMode: Boolean,
    private val error: String?,
    private val teacher: TeacherDetailData?,
    private val nav: NavActions,
    private val teacherId: Int,
    private val current: MingshiItem?,
    private val playing: Boolean,
    private val followed: Boolean,
    private val positionMs: Long,
    private val durationMs: Long,
    private val quality: String,
    private val qualities: List<PlayQuality>,
    private val onTogglePlay: () -> Unit,
    private val onFollowClick: () -> Unit,
    private val onSwitchQuality: (PlayQuality) -> Unit,
    private val canAudio: Boolean,
    private val onToggleAudio: () -> Unit,
    private val playlistSize: Int,
    private val index: Int,
    private val favored: Boolean,
    private val onBookmarkClick: () -> Unit,
    private val onShareClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        with(scope) {
            val screenW = maxWidth
            val screenH = maxHeight
            // 卡片尺寸：受高度与宽度两者约束，取较小者，宽高比固定
            val cardW = min(screenH * 0.80078125f * 0.702439f, screenW * 0.86f)
            val cardH = cardW * 1.4236112f
            // The card is centered, so its right edge is at (screenW + cardW) / 2; in the example
            // that is (400 + 344) / 2 = 372, leaving a rightSpace of 28.
            val cardRight = (screenW + cardW) / 2
            val rightSpace = screenW - cardRight
            // The 52dp column sits 63% of the way into the gap only when the gap exceeds 84dp (32
            // + 52); with the 28dp example it falls back to 400 − 16 − 26 = 358, which overlaps
            // the card.
            val actionW = 52.dp
            // 卡片右侧空间足够时操作列放在空白处，否则贴近屏幕右边
            val actionCenterX = if (rightSpace > 32.dp + actionW) rightSpace * 0.63f + cardRight
            else screenW - 16.dp - actionW / 2
            // Treats each of the three buttons as 72dp tall (6 + 52 + 14) and adds two 24dp gaps:
            // (48 + 216) / 2 = 132dp.
            val actionHalfH = (24.dp * 2 + (6.dp + actionW + 14.dp) * 3) / 2
            // The column's bottom is 19.53125% of the height above the screen bottom; for 800dp
            // the center is 800 − 156.25 − 132 = 511.75, and the offset below turns this into a
            // top of 379.75.
            val actionCenterY = screenH - screenH * 0.1953125f - actionHalfH

            Box(Modifier.fillMaxSize()) {
                // Clipping comes before the background, so the fill is rounded; the border reuses
                // the same 20dp shape so its outline matches the clip.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(cardW, cardH)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(0xFF181210))
                        .border(1.dp, Color(0x2EE2C489), RoundedCornerShape(20.dp)),
                ) {
                    // The factory runs only when the view is first created, so the player set here
                    // stays attached for the view's life; there is no update block.
                    AndroidView(
                        factory = { context ->
                            PlayerView(context).apply { this.player = this@LessonPlayerHeader.player }
                        },
                        modifier = Modifier.fillMaxSize(),
                    )

                    // Drawn after the video view, so it sits on top of it; it is hidden whenever
                    // an error is shown, so the two never overlap.
                    if (audioMode && error == null) {
                        PlayerControls(
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }

                    when {
                        // The error branch comes first, so when there is an error and teacher is
                        // still null, the error is shown rather than the spinner.
                        error != null -> Column(
                            modifier = Modifier.align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = "观",
                                color = Color(0x33E2C489),
                                fontSize = 56.sp,
                                fontFamily = GlyphFontFamily,
                            )
                            Spacer(Modifier.height(12.dp))
                            Text(
                                text = error,
                                color = Color(0xCCF4EADA),
                                fontSize = 13.sp,
                            )
                        }
                        // Shown only while the teacher details are missing and there is no error.
                        teacher == null -> CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = AppColors.gold,
                        )
                    }

                    // 播放信息与控制面板
                    VideoInfoPanel(
                        nav = nav,
                        teacherId = teacherId,
                        teacher = teacher,
                        lesson = current,
                        isPlaying = playing,
                        isFollowing = followed,
                        positionMs = positionMs,
                        durationMs = durationMs,
                        quality = quality,
                        qualities = qualities.map { it.quality },
                        onTogglePlay = onTogglePlay,
                        onFollowClick = onFollowClick,
                        onSwitchQuality = { q -> qualities.firstOrNull { it.quality == q }?.let(onSwitchQuality) },
                        canListen = canAudio,
                        audioOnly = audioMode,
                        onToggleAudio = onToggleAudio,
                        modifier = Modifier.align(Alignment.BottomStart),
                    )
                }

                // 左上角返回 + 标题
                Row(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 26.dp, top = 44.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A 40dp circular back button; the tap only calls nav.back() and does not
                    // touch the player.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(Color(0x1FFFFFFF))
                            .clickable { nav.back() },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "‹",
                            color = Color.White,
                            fontSize = 22.sp,
                        )
                    }
                    Column {
                        // Before the teacher loads, orEmpty makes this read " · VLOG" with no
                        // name, instead of printing "null".
                        Text(
                            text = (teacher?.name.orEmpty()) + " · VLOG",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = TitleFontFamily,
                        )
                        // Example: index 0 with playlistSize 5 shows "第 1 / 5 条"; an empty
                        // playlist hides the line.
                        if (playlistSize > 0) {
                            Text(
                                text = "第 ${index + 1} / $playlistSize 条 · 连播",
                                modifier = Modifier.padding(top = 3.dp),
                                color = Color(0x80F4EADA),
                                fontSize = 11.sp,
                            )
                        }
                    }
                }

                // 右侧操作按钮列
                Column(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(x = actionCenterX - actionW / 2, y = actionCenterY - actionHalfH),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Uses the teacherId from the constructor rather than teacher?.id, so this
                    // works before the details load.
                    IconTextButton(
                        icon = R.drawable.ic_tab_mingshi,
                        text = "主页",
                        onClick = { nav.openMingshiTeacher(teacherId) },
                    )
                    // Only the label and the highlight follow favored; changing the saved state is
                    // left to onBookmarkClick.
                    IconTextButton(
                        icon = R.drawable.ic_ms_bookmark,
                        text = if (favored) "已收藏" else "收藏",
                        active = favored,
                        onClick = onBookmarkClick,
                    )
                    IconTextButton(
                        icon = R.drawable.ic_ms_share,
                        text = "分享",
                        onClick = onShareClick,
                    )
                }
            }
        }
    }
}

/** Wide-layout vlog player: the lesson card layout as BoxWithConstraints content. */
@Composable
fun VlogPlayerTablet(
    nav: NavActions,
    teacherId: Int,
    teacher: TeacherDetailData?,
    current: MingshiItem?,
    index: Int,
    playlistSize: Int,
    playing: Boolean,
    favored: Boolean,
    followed: Boolean,
    error: String?,
    positionMs: Long,
    durationMs: Long,
    quality: String,
    qualities: List<PlayQuality>,
    player: ExoPlayer,
    onTogglePlay: () -> Unit,
    onBookmarkClick: () -> Unit,
    onShareClick: () -> Unit,
    onFollowClick: () -> Unit,
    onSwitchQuality: (PlayQuality) -> Unit,
    canAudio: Boolean,
    audioMode: Boolean,
    onToggleAudio: () -> Unit,
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        LessonPlayerHeader(
            player, audioMode, error, teacher, nav, teacherId, current, playing, followed, positionMs, durationMs,
            quality, qualities, onTogglePlay, onFollowClick, onSwitchQuality, canAudio, onToggleAudio, playlistSize,
            index, favored, onBookmarkClick, onShareClick,
        )(this)
    }
}
