/*
 * Builds the discover section's video-detail screen with Jetpack Compose. DiscoverScreen holds the
 * favourite flag, the channel's video list and the selected tab. It passes playback values and
 * callbacks into PlayerPanel, and the chosen list into TeacherList, inside a trailing
 * SidePanelLayout. PlayerPanel draws the Media3 PlayerView with overlays and a control bar, then
 * the title, teacher row and recommended courses built from CourseCard, TeacherCard and FilterChip
 * pieces. Playback position, duration and play state are not stored here: they arrive as
 * parameters, and changes leave through callbacks or direct seeks on the player.
 */
@file:JvmName("DiscoverPlayerKt")

package com.gartevio.guoxue.ui.discover

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.OvRecCourse
import com.gartevio.guoxue.data.OvRepository
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.common.NetImage
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.common.focusHighlight
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.nav.PanePosition
import com.gartevio.guoxue.ui.player.FullscreenBadge
import com.gartevio.guoxue.ui.player.FullscreenButton
import com.gartevio.guoxue.ui.player.LocalFullscreenState
import com.gartevio.guoxue.ui.player.LiveProgressBar
import com.gartevio.guoxue.ui.player.SeekBar
import com.gartevio.guoxue.ui.player.SeekButton
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.LocalScreenSize
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily as decorativeFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.titleFontFamily
import kotlinx.coroutines.launch

/**
 * 播放区：视频画面 + 控制条，下方为视频信息、老师、关注/收藏/分享与推荐课程。
 */
@Composable
fun PlayerPanel(
    navigator: NavActions,
    player: ExoPlayer,
    item: OvVideoDetail?,
    message: String?,
    liveStatus: String,
    isPlaying: Boolean,
    positionMs: Long,
    durationMs: Long,
    isFavorited: Boolean,
    showKeyHint: Boolean,
    onTogglePlay: () -> Unit,
    onSeekBy: (Long) -> Unit,
    onSeekFraction: (Float) -> Unit,
    showFullscreenButton: Boolean,
    isFullscreen: Boolean,
    onToggleFullscreen: () -> Unit,
    onFavorite: () -> Unit,
    onFollow: () -> Unit,
  ) {
  // Every size below goes through scale.dp or scale.sp instead of a raw dp, so a change in the
  // scale resizes the whole panel consistently.
  val scale = rememberDesignScale()
  // This scope is tied to the panel's composition and is cancelled when the panel leaves it; a
  // course card click uses it to run openRecCourse inside a coroutine.
  val scope = rememberCoroutineScope()

  // The whole panel scrolls vertically, so the fixed-height video box scrolls away when the info
  // and course sections below it are long.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
      .background(ColorPalette.PageDark),
  ) {
    // 视频区：点击任意处切换播放/暂停
    Box(
      modifier = Modifier
        .height(scale.dp(560f))
        .angledGradient(150f, 0f to Color(0xFF34291F), 1f to Color(0xFF1E1712))
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null,
          onClick = onTogglePlay,
        ),
    ) {
      // The player is bound only in factory, which runs once when the PlayerView is first created;
      // later recompositions reuse that same view.
      AndroidView(
        factory = { context -> PlayerView(context).apply { this.player = player } },
        modifier = Modifier.fillMaxSize(),
      )
      // An item counts as live only when its kind is "live" and the separate liveStatus is
      // "living". A live-kind item in any other status gets the normal seek buttons, progress bar
      // and time text. A null item yields false.
      val isLive = item?.kind == "live" && liveStatus == "living"

      // The badge is suppressed while a message is shown, so the two never overlap in the centre.
      if (isFullscreen && message == null) {
        FullscreenBadge(Modifier.align(Alignment.Center))
      }

      // In the centre a message takes precedence over the spinner, and the spinner shows only
      // while there is neither a message nor a detail. Once item is non-null and message is null,
      // only the optional fullscreen badge can appear there.
      if (message != null) {
        // A logged-out user sees the message together with a button that routes to login. A
        // logged-in user sees the message text alone.
        if (!AuthStore.isLoggedIn()) {
          Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            Text(message, color = Color.White, fontSize = scale.sp(14.0))
            Spacer(Modifier.height(scale.dp(16f)))
            Box(
              modifier = Modifier
                .height(scale.dp(42f))
                .clip(RoundedCornerShape(scale.dp(21f)))
                .background(ColorPalette.Accent)
                .clickable { navigator.openLogin() }
                .padding(horizontal = scale.dp(24f)),
              contentAlignment = Alignment.Center,
            ) {
              Text("去登录", color = Color.White, fontSize = scale.sp(14.0), fontWeight = FontWeight.Medium)
            }
          }
        } else {
          Text(
            message,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = scale.sp(14.0),
          )
        }
      } else if (item == null) {
        CircularProgressIndicator(
          modifier = Modifier.align(Alignment.Center),
          color = ColorPalette.Loading,
        )
      }

      // 返回按钮
      Box(
        modifier = Modifier
          .statusBarsPadding()
          .padding(start = scale.dp(26f), top = scale.dp(16f))
          .size(scale.dp(40f))
          .clip(CircleShape)
          .background(Color(0x24FFFFFF))
          .clickable { navigator.back() },
        contentAlignment = Alignment.Center,
      ) {
        // The back button is declared after the player and overlays, so it is drawn above them.
        // Its click is consumed before it can reach the video area's play/pause handler.
        Text(text = "‹", color = Color.White, fontSize = scale.sp(22.0))
      }

      // 底部控制条
      Column(modifier = Modifier.fillMaxSize()) {
        // The weighted spacer takes all free height, which pushes the control column to the bottom
        // of the video box.
        Spacer(Modifier.weight(1f))
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.dp(26f))
            .padding(bottom = scale.dp(20f)),
        ) {
          Row(
            horizontalArrangement = Arrangement.spacedBy(scale.dp(12f)),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // The icon is a separate click target that calls the same onTogglePlay. Its click is
            // consumed here, so one tap toggles once and does not also fire the video area's
            // handler.
            Icon(
              painter = painterResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
              contentDescription = if (isPlaying) "暂停" else "播放",
              modifier = Modifier.size(scale.dp(20f)).clickable(onClick = onTogglePlay),
              tint = Color.White,
            )
            // Progress is a 0..1 fraction. A live stream shows a full bar. Otherwise it is
            // position over duration, clamped: 90 000 ms of 360 000 ms gives 0.25, and a position
            // past the end still gives 1. A non-positive duration avoids the division and yields
            // 0.
            val progress = if (isLive) {
              1f
            } else if (durationMs > 0L) {
              (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
            } else {
              0f
            }

            // 直播标记 / 进度条
            if (isLive) {
              LiveProgressBar(progress, Modifier.weight(1f))
            } else {
              // The seek buttons step by a fixed ten seconds either way through onSeekBy. For live
              // content the buttons and the seek bar are replaced by LiveProgressBar.
              SeekButton(false, { onSeekBy(-10_000L) }, scale.dp(30f))
              SeekButton(true, { onSeekBy(10_000L) }, scale.dp(30f))
              // SeekBar reports only a fraction through onSeekFraction; turning it into a position
              // is left to the caller.
              SeekBar(progress, onSeekFraction, Modifier.weight(1f))
            }

            // A live stream shows a dot and label instead of time text, because its progress is
            // fixed at full.
            if (isLive) {
              Row(
                horizontalArrangement = Arrangement.spacedBy(scale.dp(5f)),
                verticalAlignment = Alignment.CenterVertically,
              ) {
                Box(
                  Modifier
                    .size(scale.dp(6f))
                    .clip(CircleShape)
                    .background(ColorPalette.Accent),
                )
                Text("直播中", color = Color(0xCCF4EADA), fontSize = scale.sp(12.5))
              }
            } else {
              // Both times go through formatDuration, and minutes are not wrapped into hours. For
              // example, 65 000 ms and 3 600 000 ms give "01:05 / 60:00".
              Text(
                formatDuration(positionMs) + " / " + formatDuration(durationMs),
                color = Color(0xCCF4EADA),
                fontSize = scale.sp(12.5),
              )
            }

            // The fullscreen toggle appears only when the caller enables it; isFullscreen also
            // drives the centre badge above.
            if (showFullscreenButton) {
              FullscreenButton(isFullscreen, onToggleFullscreen)
            }
          }

          // 快捷键提示
          if (showKeyHint) {
            // The hint describes the keys handled in DiscoverScreen's onKeyEvent. DiscoverScreen
            // sets showKeyHint only when the configuration reports a QWERTY keyboard.
            Text(
              text = "空格 播放/暂停 · ← → 退进 10 秒",
              modifier = Modifier.padding(top = scale.dp(12f)),
              color = Color(0x80F4EADA),
              fontSize = scale.sp(11.5),
            )
          }
        }
      }
    }

    // 视频信息 + 老师 + 推荐课程
    if (item != null) {
      // The info section appears only after the detail has loaded; while item is null the panel is
      // just the video box.
      Column(
        modifier = Modifier
          .padding(horizontal = scale.dp(32f))
          .padding(top = scale.dp(24f), bottom = scale.dp(30f)),
      ) {
        Text(
          item.title,
          color = ColorPalette.TextPrimary,
          fontSize = scale.sp(24.0),
          fontWeight = FontWeight.Bold,
          fontFamily = titleFontFamily,
          lineHeight = scale.sp(35.0),
        )
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = scale.dp(16f)),
          horizontalArrangement = Arrangement.spacedBy(scale.dp(14f)),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // 老师头像：取名字首字
          Box(
            modifier = Modifier
              .size(scale.dp(44f))
              .clip(CircleShape)
              .angledGradient(140f, 0f to Color(0xFFE9DCC6), 1f to Color(0xFFCDB692)),
            contentAlignment = Alignment.Center,
          ) {
            // The avatar placeholder shows the teacher name's first character, or a fixed
            // character when the name is empty.
            Text(
              item.teacher.firstOrNull()?.toString() ?: "师",
              color = Color(0x996B4A2A),
              fontSize = scale.sp(18.0),
              fontFamily = decorativeFontFamily,
            )
          }
          Column(modifier = Modifier.weight(1f)) {
            // A blank teacher name is replaced by a fixed placeholder label, so this line is never
            // empty.
            Text(
              item.teacher.ifBlank { "示例书院" },
              color = ColorPalette.TextPrimary,
              fontSize = scale.sp(14.0),
              fontWeight = FontWeight.Medium,
            )
            // The meta line comes from buildMetaLine: the view count (when positive) joined with
            // the live or recorded label.
            Text(buildMetaLine(item), color = ColorPalette.TextSecondary, fontSize = scale.sp(11.5))
          }
          // The follow label is constant because the panel receives no followed state; each tap
          // calls onFollow again.
          Box(
            modifier = Modifier
              .height(scale.dp(40f))
              .border(1.5.dp, ColorPalette.Accent, RoundedCornerShape(scale.dp(20f)))
              .clickable(onClick = onFollow)
              .padding(horizontal = scale.dp(24f)),
            contentAlignment = Alignment.Center,
          ) {
            Text("＋ 关注", color = ColorPalette.Accent, fontSize = scale.sp(13.5), fontWeight = FontWeight.SemiBold)
          }
          Box(
            modifier = Modifier
              .height(scale.dp(40f))
              .border(1.dp, ColorPalette.Divider, RoundedCornerShape(scale.dp(20f)))
              .clickable(onClick = onFavorite)
              .padding(horizontal = scale.dp(20f)),
            contentAlignment = Alignment.Center,
          ) {
            // The label follows isFavorited, which DiscoverScreen sets from the repository result
            // after onFavorite runs.
            Text(if (isFavorited) "已收藏" else "收藏", color = ColorPalette.TextBody, fontSize = scale.sp(13.5))
          }
          // Sharing calls shareVideo directly with the loaded item instead of going through a
          // callback parameter.
          Box(
            modifier = Modifier
              .height(scale.dp(40f))
              .border(1.dp, ColorPalette.Divider, RoundedCornerShape(scale.dp(20f)))
              .clickable { shareVideo(item) }
              .padding(horizontal = scale.dp(20f)),
            contentAlignment = Alignment.Center,
          ) {
            Text("分享", color = ColorPalette.TextBody, fontSize = scale.sp(13.5))
          }
        }

        // The recommended-courses card is left out entirely when the list is empty.
        if (item.recCourses.isNotEmpty()) {
          Column(
            modifier = Modifier
              .fillMaxWidth()
              .padding(top = scale.dp(20f))
              .clip(RoundedCornerShape(scale.dp(16f)))
              .angledGradient(120f, 0f to Color(0xFFFFFDF8), 1f to Color(0xFFFDF1DE))
              .border(1.dp, Color(0xFFE2C9A6), RoundedCornerShape(scale.dp(16f)))
              .padding(scale.dp(16f)),
          ) {
            Row(
              horizontalArrangement = Arrangement.spacedBy(scale.dp(8f)),
              verticalAlignment = Alignment.CenterVertically,
            ) {
              Text("★", color = ColorPalette.Gold, fontSize = scale.sp(15.0))
              Text(
                "推荐课程 / 线下班",
                color = ColorPalette.TextPrimary,
                fontSize = scale.sp(15.0),
                fontWeight = FontWeight.SemiBold,
                fontFamily = titleFontFamily,
              )
            }
            Spacer(Modifier.height(scale.dp(12f)))
            Column(verticalArrangement = Arrangement.spacedBy(scale.dp(10f))) {
              for (course in item.recCourses) {
                // Each card opens its course through navigator.openRecCourse, launched in the
                // panel scope, with both the course and the current detail.
                TeacherCard(
                  teacher = course,
                  onClick = { scope.launch { navigator.openRecCourse(course, item) } },
                )
              }
            }
          }
        }
      }
    }
  }
}

/** 选集面板：“接下来播放 / 该老师全部”两个标签 + 视频列表 */
@Composable
fun TeacherList(
    navigator: NavActions,
    selectedTab: Int,
    items: List<OvVideoItem>,
    onSelectTab: (Int) -> Unit,
  ) {
  val scale = rememberDesignScale()
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(ColorPalette.Background, RectangleShape),
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth(1f)
        .padding(horizontal = scale.dp(22f))
        .padding(top = scale.dp(18f), bottom = scale.dp(14f)),
      horizontalArrangement = Arrangement.spacedBy(scale.dp(22f)),
      verticalAlignment = Alignment.Top,
    ) {
      // Index 0 is the channel tab and 1 the teacher tab. DiscoverScreen decides which list
      // arrives as items; this composable uses the index only for labels, the empty text and the
      // row marking.
      FilterChip(labelText = "接下来播放", selected = selectedTab == 0, onClick = { onSelectTab(0) })
      FilterChip(labelText = "该老师全部", selected = selectedTab == 1, onClick = { onSelectTab(1) })
    }
    Box(
      Modifier
        .fillMaxWidth(1f)
        .height(1.dp)
        .background(ColorPalette.Divider, RectangleShape),
    )

    // The empty message depends on the tab. The weight makes the box take the remaining height, so
    // the text is centred below the tabs.
    if (items.isEmpty()) {
      Box(
        modifier = Modifier
          .fillMaxWidth(1f)
          .weight(1f),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          if (selectedTab == 0) "该频道暂无其它视频" else "同频道内暂无这位老师的其它视频",
          modifier = Modifier.padding(scale.dp(20f)),
          color = ColorPalette.TextMuted,
          fontSize = scale.sp(12.5),
          textAlign = TextAlign.Center,
        )
      }
    } else {
      // One value gives equal padding on all four sides of the list.
      val pad = scale.dp(14f)
      LazyColumn(
        modifier = Modifier
          .fillMaxWidth(1f)
          .weight(1f),
        contentPadding = PaddingValues(pad, pad, pad, pad),
        verticalArrangement = Arrangement.spacedBy(scale.dp(8f)),
      ) {
        // Only the first row of tab 0 is marked selected, as the upcoming video; tab 1 marks no
        // row. Clicking any row opens that video through navigator.openVideo.
        itemsIndexed(items) { index, video ->
          CourseCard(
            item = video,
            selected = selectedTab == 0 && index == 0,
            onClick = { navigator.openVideo(video) },
          )
        }
      }
    }
  }
}

/** 单个视频卡（封面 + 标题 + 说明行），selected 时标记为即将播放 */
@Composable
fun CourseCard(
    item: OvVideoItem,
    selected: Boolean, onClick: () -> Unit,
  ) {
  val scale = rememberDesignScale()
  Row(
    modifier = Modifier
      .fillMaxWidth(1f)
      .background(
        if (selected) Color(0xFFFDF1EF) else Color.Transparent,
        RoundedCornerShape(scale.dp(12f)),
      )
      .focusHighlight(!selected)
      .clickable(onClick = onClick)
      .padding(scale.dp(10f)),
    horizontalArrangement = Arrangement.spacedBy(scale.dp(12f)),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The thumbnail box has a fixed size and rounded clip, so a cover image and the fallback
    // character share the same frame.
    Box(
      modifier = Modifier
        .size(scale.dp(112f), scale.dp(70f))
        .clip(RoundedCornerShape(scale.dp(10f)))
        .angledGradient(150f, 0f to Color(0xFF443428), 1f to Color(0xFF241A14)),
      contentAlignment = Alignment.Center,
    ) {
      // A non-blank cover is cropped to fill the thumbnail. Otherwise the title's first character
      // is drawn over the gradient, or a fixed character when the title is empty.
      if (!item.cover.isBlank()) {
        NetImage(item.cover, item.title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
      } else {
        Text(
          item.title.firstOrNull()?.toString() ?: "课",
          color = Color(0x4DE2C489),
          fontSize = scale.sp(26.0),
          fontFamily = decorativeFontFamily,
        )
      }
    }
    Column(modifier = Modifier.weight(1f, fill = true)) {
      Text(
        item.title,
        color = ColorPalette.TextPrimary,
        fontSize = scale.sp(13.0),
        fontWeight = FontWeight.SemiBold,
        fontFamily = titleFontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
      )
      Spacer(Modifier.height(scale.dp(6f)))
      // A selected card shows the upcoming label alone or after the subtitle. Otherwise the
      // non-blank subtitle and a positive view count are joined with " · ": subtitle "A" with 120
      // views gives "A · 120 次观看". With neither, the category is shown, or a fixed label if it is
      // blank.
      val meta = if (selected) {
        if (item.subtitle.isBlank()) "即将播放" else item.subtitle + " · 即将播放"
      } else {
        val parts = ArrayList<String>()
        if (!item.subtitle.isBlank()) parts.add(item.subtitle)
        if (item.viewCount > 0) parts.add("${item.viewCount} 次观看")
        if (parts.isEmpty()) {
          item.category.ifBlank { "公开课" }
        } else {
          parts.joinToString(" · ")
        }
      }
      Text(meta, color = ColorPalette.TextSecondary, fontSize = scale.sp(11.0))
    }
  }
}

/** 标签按钮：文字 + 选中时的下划线 */
@Composable
private fun FilterChip(labelText: String, selected: Boolean, onClick: () -> Unit) {
  val scale = rememberDesignScale()
  Column(
    modifier = Modifier.clickable(onClick = onClick),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      labelText,
      color = if (selected) ColorPalette.Accent else ColorPalette.TextMuted,
      fontSize = scale.sp(14.0),
      fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
    )
    Spacer(Modifier.height(scale.dp(6f)))
    // The underline is always laid out, and is only transparent when unselected. Selecting a tab
    // therefore never changes the chip's height or shifts the row.
    Box(
      Modifier
        .width(scale.dp(26f))
        .height(scale.dp(2.5f))
        .clip(RoundedCornerShape(scale.dp(1.5f)))
        .background(if (selected) ColorPalette.Accent else Color.Transparent, RectangleShape),
    )
  }
}

/** 推荐课程卡（封面 + 标题 + 在学人数 + “去看”按钮） */
@Composable
fun TeacherCard(
    teacher: OvRecCourse, onClick: () -> Unit,
  ) {
  val scale = rememberDesignScale()
  Row(
    modifier = Modifier
      .fillMaxWidth(1f)
      .clickable(onClick = onClick),
    horizontalArrangement = Arrangement.spacedBy(scale.dp(12f)),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(
      modifier = Modifier
        .size(scale.dp(92f), scale.dp(58f))
        .clip(RoundedCornerShape(scale.dp(11f)))
        .angledGradient(135f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFC9A574)),
      contentAlignment = Alignment.Center,
    ) {
      // A non-blank cover fills and crops the frame; otherwise a fixed decorative character is
      // shown over the gradient.
      if (!teacher.cover.isBlank()) {
        NetImage(teacher.cover, teacher.title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
      } else {
        Text(
          "课",
          color = Color(0x80B23A2E),
          fontSize = scale.sp(22.0),
          fontFamily = decorativeFontFamily,
        )
      }
    }
    Column(modifier = Modifier.weight(1f, fill = true)) {
      Text(
        teacher.title,
        color = ColorPalette.TextPrimary,
        fontSize = scale.sp(15.0),
        fontWeight = FontWeight.Bold,
        fontFamily = titleFontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
      // The learner count line is shown only for positive counts; zero hides it.
      if (teacher.studentNum > 0) {
        Text(
          teacher.studentNum.toString() + " 人在学",
          modifier = Modifier.padding(top = scale.dp(5f)),
          color = Color(0xFF8A5A2E),
          fontSize = scale.sp(11.5),
        )
      }
    }
    // This button has no click handler of its own, so taps on it reach the row's clickable and
    // open the course.
    Box(
      modifier = Modifier
        .height(scale.dp(38f))
        .clip(RoundedCornerShape(scale.dp(19f)))
        .angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
        .padding(horizontal = scale.dp(22f)),
      contentAlignment = Alignment.Center,
    ) {
      Text("去看", color = Color.White, fontSize = scale.sp(13.0))
    }
  }
}

/** 发现板块主界面：播放区 + 侧边选集面板，支持键盘快捷键 */
@Composable
fun DiscoverScreen(
    variant: Int,
    nav: NavActions,
    exo: ExoPlayer,
    item: OvVideoDetail?,
    message: String?,
    liveStatus: String,
    isPlaying: Boolean,
    positionMs: Long,
    durationMs: Long,
    onTogglePlay: () -> Unit,
    onSeekBy: (Long) -> Unit,
    onSeekFraction: (Float) -> Unit,
    showFullscreenButton: Boolean,
    isFullscreen: Boolean,
    onToggleFullscreen: () -> Unit,
  ) {
  // When LocalScreenSize provides null, the width falls back to a fixed 1366; sidePanelWidth turns
  // the width into the trailing panel's width.
  val screenSize = LocalScreenSize.current
  val panelWidth = LayoutMetrics.forWidth(screenSize?.width ?: 1366).list.dp
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  // The favourite flag starts false and changes only to the value toggleFavorite returns.
  var favorited by remember { mutableStateOf(false) }
  var channelVideos by remember { mutableStateOf(emptyList<OvVideoItem>()) }
  var selectedTab by remember { mutableIntStateOf(0) }

  // Keyed on the channel id, this reloads the list whenever the id changes. Compose cancels the
  // running effect on a key change, so an earlier slow load cannot overwrite the newer list. With
  // a null item nothing loads and the previous list stays.
  LaunchedEffect(item?.channelId) {
    if (item == null) return@LaunchedEffect
    channelVideos = OvRepository.loadChannelVideos(item.channelId)
  }

  // 同频道中属于当前老师的视频
  val teacherName = item?.teacher
  // This is recomputed only when the channel list or teacher name changes. A blank or missing name
  // gives an empty list, so tab 1 shows its empty message. Otherwise the filter uses exact string
  // equality, so three of ten channel videos with the same teacher string give three rows.
  val teacherVideos = remember(channelVideos, teacherName) {
    val name = item?.teacher ?: ""
    if (name.isBlank()) {
      emptyList()
    } else {
      channelVideos.filter { it.teacher == name }
    }
  }
  // Tab 0 shows the full channel list; any other tab value shows the teacher subset.
  var shownVideos = teacherVideos
  if (selectedTab == 0) {
    shownVideos = channelVideos
  }

  // Focus is requested once after the first composition, so the Box gets key events without the
  // user focusing it. The requester works only because the Box attaches it and is also marked
  // focusable.
  val focusRequester = remember { FocusRequester() }
  LaunchedEffect(Unit) {
    focusRequester.requestFocus()
  }

  Box(
    modifier = Modifier
      .fillMaxSize()
      .focusRequester(focusRequester)
      .focusable()
      .onKeyEvent { event ->
        if (event.type != KeyEventType.KeyDown) {
          // Only key-down is handled; key-up returns false and the event passes on.
          false
        } else {
          // Space toggles through the shared callback. The arrow keys seek the player directly by
          // ten seconds from its current position. Left clamps at zero, so 4 000 ms goes to 0;
          // right adds 10 000 ms. Returning true consumes the event, and any other key returns
          // false.
          when (event.key) {
            Key.Spacebar -> {
              onTogglePlay()
              true
            }
            Key.DirectionLeft -> {
              exo.seekTo((exo.currentPosition - 10_000L).coerceAtLeast(0L))
              true
            }
            Key.DirectionRight -> {
              exo.seekTo(exo.currentPosition + 10_000L)
              true
            }
            else -> false
          }
        }
      },
  ) {
    // Keyboard detection only decides whether the player panel shows the shortcut hint.
    val hasKeyboard = LocalConfiguration.current.keyboard == Configuration.KEYBOARD_QWERTY
    // The video list goes in the trailing side panel and the player in the main content. A tab tap
    // writes back into selectedTab, which recomputes shownVideos.
    NavScaffold(
      panelWidth,
      PanePosition.TRAILING,
      list = {
        TeacherList(
          navigator = nav,
          selectedTab = selectedTab,
          items = shownVideos,
          onSelectTab = { selectedTab = it },
        )
      },
      detail = {
        PlayerPanel(
          navigator = nav,
          player = exo,
          item = item,
          message = message,
          liveStatus = liveStatus,
          isPlaying = isPlaying,
          positionMs = positionMs,
          durationMs = durationMs,
          isFavorited = favorited,
          showKeyHint = hasKeyboard,
          onTogglePlay = onTogglePlay,
          onSeekBy = onSeekBy,
          onSeekFraction = onSeekFraction,
          showFullscreenButton = showFullscreenButton,
          isFullscreen = isFullscreen,
          onToggleFullscreen = onToggleFullscreen,
          onFavorite = {
            if (item != null) {
              // Before the detail loads the tap does nothing. After that, favorited is replaced by
              // whatever toggleFavorite returns for the current flag.
              scope.launch { favorited = OvRepository.toggleFavorite(context, item, favorited) }
            }
          },
          onFollow = {
            if (item != null) {
              // The follow call's result is not used, and no follow state changes on screen.
              scope.launch { OvRepository.followTeacher(context, item) }
            }
          },
        )
      },
    )
  }
}

// ─────────────────────────────────────────────────────────────────────────
// 辅助函数（非 Composable）
// ─────────────────────────────────────────────────────────────────────────

/** 构建视频说明行（播放次数 · 直播/录播公开课） */
fun buildMetaLine(item: OvVideoDetail): String {
  // The view count appears only when positive, but the kind label is always added, so the result
  // is never empty. A live item with 300 views gives "300 次观看 · 直播公开课", and any kind other than
  // "live" gets the recorded label.
  val parts = ArrayList<String>()
  if (item.viewCount > 0) parts.add("${item.viewCount} 次观看")
  val kindLabel = if (item.kind == "live") "直播公开课" else "录播公开课"
  parts.add(kindLabel)
  return parts.joinToString(" · ")
}

/**
 * The free-class player on the split layout: the wide video page with the channel's videos beside
 * it, driven by the state and actions of LivePlayerScreen; its fullscreen switch is the player's
 * shared fullscreen flag. The wide page has no audio-mode switch.
 */
@Composable
fun FreePlayScreen(
  lessonId: Int,
  nav: NavActions,
  player: ExoPlayer,
  detail: OvVideoDetail?,
  errorText: String?,
  liveStatus: String,
  isPlaying: Boolean,
  positionMs: Long,
  durationMs: Long,
  onTogglePlay: () -> Unit,
  onSeekBy: (Long) -> Unit,
  onSeekFraction: (Float) -> Unit,
  canSwitchAudio: Boolean,
  audioMode: Boolean,
  onToggleAudio: () -> Unit,
) {
  val fullscreen = LocalFullscreenState.current
  DiscoverScreen(
    lessonId, nav, player, detail, errorText, liveStatus, isPlaying, positionMs, durationMs,
    onTogglePlay, onSeekBy, onSeekFraction, true, fullscreen.value, { fullscreen.value = !fullscreen.value },
  )
}
