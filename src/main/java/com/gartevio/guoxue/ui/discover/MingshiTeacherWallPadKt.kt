/*
 * Renders a tablet teacher wall: a header with a search button sits above one of three states,
 * chosen in order: a spinner while loading, an error message with a retry button, or a
 * pull-to-refresh column of teacher cards. Each card marks itself selected by comparing the passed
 * destination with the one it navigates to. It asks findLiveLesson for a live item, and that result
 * drives both the avatar badge and the status line. Teacher data, loading and error state come
 * from the caller, and cards and header navigate through the shared Navigator. The list itself
 * holds only the local refreshing flag.
 */
@file:JvmName("MingshiTeacherWallPadKt")

package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.Teacher
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.common.pressHighlight
import com.gartevio.guoxue.ui.nav.Navigator
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily as AvatarFontFamily
import com.gartevio.guoxue.ui.theme.GxSansFamily as LatinFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import kotlinx.coroutines.launch

/**
 * onRefresh is a suspend function launched in this composition's coroutine scope, so a refresh
 * still running is cancelled when the screen leaves composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MingshiTeacherWallListPad(
    nav: Navigator,
    teachers: List<Teacher>,
    loading: Boolean,
    error: String?,
    selected: NavDestination?,
    onRefresh: suspend () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Set only around pull-triggered refreshes. The retry button in the error branch launches
    // onRefresh directly and leaves this false.
    var refreshing by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(horizontal = 14.dp).padding(bottom = 14.dp)) {
        TeacherWallHeader(onSearch = { nav.navigate(NavDestination.Search) })
        // Loading is checked first, so an error left over from an earlier load stays hidden while
        // a new load runs. An empty teachers list with no error yields an empty scroll area, not a
        // message.
        when {
            loading -> Row(
                modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                CircularProgressIndicator(color = AppColors.accent)
            }

            error != null -> Column(
                modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    error,
                    color = AppColors.textSecondary,
                    fontSize = 12.5.sp,
                )
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .border(1.dp, AppColors.accent, CircleShape)
                        .clickable { scope.launch { onRefresh() } }
                        .padding(horizontal = 18.dp, vertical = 8.dp),
                ) {
                    Text("重试", color = AppColors.accent, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
                }
            }

            else -> {
                // Reaching this branch means loading is false and error is null.
                PullToRefreshBox(
                    isRefreshing = refreshing,
                    onRefresh = {
                        scope.launch { refreshing = true; try { onRefresh() } finally { refreshing = false } }
                    },
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // verticalScroll on a plain Column composes every card at once, so each
                    // teacher is laid out even when off screen.
                    Column(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Every card gets the same selected route, and each decides for itself
                        // whether it is active.
                        teachers.forEach { t -> TeacherCard(nav = nav, teacher = t, selected = selected) }
                    }
                }
            }
        }
    }
}

@Composable
fun TeacherCard(
    nav: Navigator,
    teacher: Teacher,
    selected: NavDestination?,
) {
    // Compared against the same route the card opens on click, so the card stays highlighted while
    // its own teacher page is the current selection.
    val active = selected == NavDestination.MingshiDetail(teacher.id)
    // Null means no live session. Only its presence reaches the avatar, while the status line also
    // reads its online count.
    val live = findLiveLesson(teacher)
    // An empty contents list greys the name and intro, and hasContent selects the status-line
    // branch.
    val noContent = teacher.contents.isEmpty()
    val hasContent = !noContent
    // Order matters: the shadow is applied before clip so it is not cut off, background follows
    // clip so it takes the rounded shape, and padding comes last so the clickable area covers the
    // whole card including its inner spacing.
    val cardModifier = Modifier
        .fillMaxWidth()
        .then(
            if (active) Modifier.shadow(13.dp, RoundedCornerShape(16.dp), spotColor = Color(0x8C3C2D1E)) else Modifier
        )
        .clip(RoundedCornerShape(16.dp))
        .background(if (active) AppColors.selectedCard else Color.Transparent)
        .then(
            if (active) Modifier.border(1.dp, Color(0xFFE3CFC0), RoundedCornerShape(16.dp)) else Modifier
        )
        // Highlight on press only when the card is not the selected one
        .pressHighlight(Color.Transparent, Color(0xFFFFFDF8), !active)
        .clickable { nav.navigate(NavDestination.MingshiDetail(teacher.id)) }
        .padding(14.dp)

    Row(
        modifier = cardModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        TeacherAvatarWithLive(teacher = teacher, live = live != null)
        // weight(1f) gives the text column all width left after the 60dp avatar and the 14dp gap.
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    teacher.name,
                    color = if (!noContent) AppColors.textPrimary else Color(0xFFC2B8A4),
                    fontSize = 16.5.sp,
                    fontFamily = TitleFontFamily,
                    fontWeight = FontWeight.Bold,
                )
                // The title chip is omitted entirely for a blank title rather than drawn empty.
                if (teacher.title.isNotBlank()) {
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color(0xFFF8EFDC))
                            .border(1.dp, Color(0xFFDDC79A), RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                    ) {
                        Text(
                            teacher.title,
                            color = Color(0xFF8A5A2E),
                            fontSize = 10.sp,
                        )
                    }
                }
            }
            // Capped at one line, so longer intros are cut off and every card keeps a similar
            // height.
            if (teacher.intro.isNotBlank()) {
                Text(
                    teacher.intro,
                    modifier = Modifier.padding(top = 5.dp),
                    color = if (!noContent) AppColors.textSecondary else Color(0xFFC2B8A4),
                    fontSize = 11.5.sp,
                    maxLines = 1,
                )
            }
            TeacherStatusLine(teacher, live, hasContent, modifier = Modifier.padding(top = 6.dp))
        }
    }
}

@Composable
fun TeacherPortrait(
    teacher: Teacher,
    modifier: Modifier,
) {
    // A null result means no usable image, which selects the text fallback below.
    val url = ApiUrls.resolve(teacher.avatar)
    Box(
        modifier = modifier.gradientBackground(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692)),
        contentAlignment = Alignment.Center,
    ) {
        if (url != null) {
            // Crop scales the image to fill the whole circle, trimming whichever side overflows.
            AsyncImage(
                model = url,
                contentDescription = teacher.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Fall back to the first character of the name
            Text(
                teacher.name.firstOrNull()?.toString() ?: "观",
                color = Color(0x8C5A4534),
                fontSize = 22.sp,
                fontFamily = AvatarFontFamily,
            )
        }
    }
}

@Composable
fun TeacherAvatarWithLive(
    teacher: Teacher,
    live: Boolean,
) {
    // The outer box is 60dp in both cases. When live, the portrait shrinks to 52dp, leaving 4dp on
    // each side: 2dp for the accent ring and a 2dp gap.
    Box(modifier = Modifier.size(60.dp), contentAlignment = Alignment.Center) {
        if (live) {
            Box(Modifier.size(60.dp).clip(CircleShape).border(2.dp, AppColors.accent, CircleShape))
            TeacherPortrait(teacher = teacher, modifier = Modifier.size(52.dp).clip(CircleShape))
        } else {
            TeacherPortrait(teacher = teacher, modifier = Modifier.size(60.dp).clip(CircleShape))
        }
        if (live) {
            // Offset 4dp below the bottom edge, so the badge overhangs the avatar circle. The
            // enclosing Box does not clip it.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = 4.dp)
                    .clip(CircleShape)
                    .background(AppColors.accent)
                    .padding(horizontal = 7.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.size(4.dp).clip(CircleShape).background(Color.White))
                Text(
                    "直播中",
                    color = Color.White,
                    fontSize = 8.5.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

@Composable
fun TeacherStatusLine(
    teacher: Teacher,
    live: MingshiItem?,
    hasContent: Boolean,
    modifier: Modifier,
) {
    // Priority order: a live session beats content, and content beats the empty-state hint.
    if (live != null) {
        val people = live.onlineCount
        // An online count of zero or less drops the count and shows only the live label.
        Text(
            if (people > 0) "正在直播 · ${people}人在线" else "正在直播",
            modifier = modifier,
            color = AppColors.accent,
            fontSize = 11.sp,
        )
    } else if (hasContent) {
        Text(
            if (teacher.contentCount > 0) "${teacher.contentCount} 条内容" else " ",
            modifier = modifier,
            color = AppColors.textMuted,
            fontSize = 11.sp,
        )
    } else {
        Text(
            "暂无内容 · 可进主页关注",
            modifier = modifier,
            color = Color(0xFFC2B8A4),
            fontSize = 11.sp,
        )
    }
}

@Composable
fun TeacherWallHeader(
    onSearch: () -> Unit,
) {
    // Bottom alignment lines the search button up with the bottom of the subtitle rather than the
    // tall title.
    Row(
        Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 8.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        Column {
            Text(
                "中观明师",
                color = AppColors.textPrimary,
                fontSize = 26.sp,
                fontFamily = TitleFontFamily,
                fontWeight = FontWeight.Bold,
            )
            Text(
                "TEACHERS",
                Modifier.padding(top = 6.dp),
                color = AppColors.textSecondary,
                fontSize = 10.sp,
                fontFamily = LatinFontFamily,
                letterSpacing = 4.2.sp,
            )
        }
        // The weighted spacer pushes the search button to the far right edge.
        Spacer(Modifier.weight(1f))
        Box(
            Modifier
                .size(40.dp)
                .shadow(8.dp, CircleShape, spotColor = Color(0x663C2D1E))
                .clip(CircleShape)
                .background(Color.White)
                .clickable { onSearch() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = "搜索",
                modifier = Modifier.size(18.dp),
                tint = AppColors.iconTint,
            )
        }
    }
}
