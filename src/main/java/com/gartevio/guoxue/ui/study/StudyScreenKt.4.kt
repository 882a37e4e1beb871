/*
 * Builds the pieces of the study tab in Compose: a centered caption, a sign-in prompt, a built-in
 * free-lesson card, and one row of the live schedule. Nothing here holds state; every tap goes to
 * a callback or a NavActions instance supplied by the caller. The live row gets its status label
 * and color from liveStatusStyle, falls back to the set title when the plan title is blank, and
 * formats the start time with one formatter shared at file level.
 */
@file:JvmName("StudyScreenKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.study

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import java.text.SimpleDateFormat

/**
 * Forces the caller's modifier to full width, so TextAlign.Center centers the text across the
 * whole row rather than within the text's own wrapped width.
 */
@Composable
fun CaptionText(text: String, modifier: Modifier) {
    Text(
        text = text,
        color = ColorPalette.textSecondary,
        fontSize = 13.5.sp,
        modifier = modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
}

/** 未登录提示：点击"去登录"跳登录页。 */
@Composable
fun LoginPrompt(onLogin: () -> Unit, modifier: Modifier) {
    // Fills all available space so the prompt and button sit in the middle of the screen, not at
    // the top.
    Column(
        modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("登录后开始学习", color = ColorPalette.textSecondary, fontSize = 16.sp)
        // Modifier order matters here: the top padding comes before the clip, so the 20dp gap
        // stays unpainted. Clickable comes after the background, so the ripple stays inside the
        // pill. The last padding sets the pill's size around the label.
        Box(
            Modifier
                .padding(top = 20.dp)
                .clip(RoundedCornerShape(21.dp))
                .background(ColorPalette.primary)
                .clickable(onClick = onLogin)
                .padding(horizontal = 30.dp, vertical = 11.dp),
        ) {
            Text(
                "去登录",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/** 内置课卡：图标块"盘" + "先听一节免费公开课" + "公开课免费听 · 无需购买" + 右侧"去听"按钮。 */
@Composable
fun StudyCourseCard(nav: NavActions, modifier: Modifier) {
    // The whole card is the click target. The "去听" pill has no click of its own, so tapping it
    // also calls nav.openFreeCourses().
    Row(
        modifier
            .fillMaxWidth()
            .background(ColorPalette.card, RoundedCornerShape(13.dp))
            .border(1.dp, ColorPalette.border, RoundedCornerShape(13.dp))
            .clickable { nav.openFreeCourses() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed 76×52dp icon block. The glyph is drawn at 0.32 alpha over the dark gradient, so it
        // shows as a faint mark rather than a label.
        Box(
            Modifier
                .size(76.dp, 52.dp)
                .clip(RoundedCornerShape(9.dp))
                .drawGradientBackground(150f, 0f to Color(0xFF4E3B2C), 1f to Color(0xFF2A1F16)),
            contentAlignment = Alignment.Center,
        ) {
            Text("盘", color = Color(0xFFE2C489).copy(alpha = 0.32f), fontSize = 22.sp, fontFamily = AppTypography.serifFamily)
        }
        // The weighted column takes all width left over after the icon and the button, which keeps
        // the button at the right edge.
        Column(Modifier.weight(1f)) {
            Text("先听一节免费公开课", color = ColorPalette.ink, fontSize = 14.5.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.sansFamily)
            Text("公开课免费听 · 无需购买", modifier = Modifier.padding(top = 5.dp), color = ColorPalette.textSecondary, fontSize = 11.5.sp)
        }
        Box(
            Modifier
                .height(36.dp)
                .clip(RoundedCornerShape(18.dp))
                .drawGradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                .padding(horizontal = 22.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text("去听", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}

// ─────────── 直播广场 ───────────
/** 单行直播：左上标题 / 下方 时间 · 合集名 / 右 状态，底部分隔线。 */
@Composable
fun LiveScheduleRow(item: LiveScheduleItem, onClick: () -> Unit) {
    // getLiveStatusStyle returns a pair, which is split here into the label text and its color.
    val (statusText, statusColor) = getLiveStatusStyle(item.liveStatus)
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(
            Modifier.fillMaxWidth().padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                // 无场次标题时退回合集名
                val title = item.planTitle.let { if (it.isBlank()) item.setTitle else it }
                Text(title, color = ColorPalette.ink, fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = AppTypography.sansFamily, overflow = TextOverflow.Ellipsis, maxLines = 1)
                // startTime 以秒计，未排期时显示"待定"
                val time = if (item.startTime <= 0) "待定"
                    else padLiveScheduleFmt.format(java.util.Date(item.startTime * 1000L))
                // The set title is always appended. When the plan title was blank, the set title
                // therefore appears on both lines. Multiplying by 1000L gives a Long, so
                // converting seconds to milliseconds cannot overflow Int.
                Text("$time · ${item.setTitle}", modifier = Modifier.padding(top = 6.dp), color = ColorPalette.textSecondary, fontSize = 12.5.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
            // The status is unweighted and keeps its natural width, so a long title is ellipsized
            // first.
            Text(statusText, color = statusColor, fontSize = 13.sp)
        }
        // A 1dp divider sits below the padded row. It is inside the clickable column, so it
        // belongs to the tap area.
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
    }
}

/**
 * Month and day print without leading zeros, and the time uses the 24-hour clock. The formatter
 * uses the device's default locale and time zone.
 */
@SuppressLint("SimpleDateFormat")
private val padLiveScheduleFmt = SimpleDateFormat("M/d HH:mm")
