@file:JvmName("ClassroomScreensKt")
@file:JvmMultifileClass

/*
 * Shows one class's detail page. ClassDetailScreen loads a ClassroomDetail by id and keeps the
 * loading flag, error text and result in remembered state. It draws a red gradient header with the
 * title, a summary line and the share and QR actions, then shows a spinner, an error message or a
 * LazyColumn of ClassCard rows. ClassCard renders one course, and only courses whose browsable
 * flag is 1 respond to taps. SectionCard is a titled card that wraps arbitrary content.
 * WechatQrDialog is always composed and is shown through the wechat state that the header button
 * sets.
 */
package com.gartevio.guoxue.ui.classroom

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.ClassroomDetail
import com.gartevio.guoxue.data.ClassroomPublicCourse
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.share.ShareData
import com.gartevio.guoxue.share.ShareSheetState
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.components.WecomMiniProgram
import com.gartevio.guoxue.ui.components.WechatQrButton
import com.gartevio.guoxue.ui.components.WechatQrDialog
import com.gartevio.guoxue.ui.components.rememberWechatQrState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SubjectStyles
import com.gartevio.guoxue.ui.theme.decorFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.titleFontFamily

/**
 * Renders one course row with a cover, title and a status line. Non-browsable courses get no click
 * handler, a weaker title colour, the "仅班内可学" label instead of the learner count, and no trailing
 * "查看 ›" hint.
 */
@Composable
fun ClassCard(
    course: ClassroomPublicCourse,
    onClick: () -> Unit,
) {
    val s = rememberDesignScale()
    // Only the exact value 1 counts as browsable, so 0 or any other value leaves the row inert.
    val browsable = course.browsable == 1
    Row(
        Modifier.fillMaxWidth()
            .then(if (browsable) Modifier.clickable(onClick = onClick) else Modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val coverUrl = ApiUrls.resolveMediaUrl(course.cover)
        // The cover box is a fixed 48×72 design-unit slot with rounded corners. The beige
        // background shows behind the cropped image while it loads, and under the placeholder
        // glyph.
        val coverMod = Modifier.size(s.dp(48), s.dp(72)).clip(RoundedCornerShape(s.dp(8))).background(Color(0xFFF0E7D8))
        Box(coverMod) {
            // A null resolved URL selects the placeholder glyph instead of starting an image
            // request.
            if (coverUrl != null) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = course.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                // Placeholder glyph when the course has no cover image
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("课", color = Color(0x66B23A2E), fontSize = s.sp(20), fontFamily = decorFontFamily())
                }
            }
        }
        Spacer(Modifier.width(s.dp(10)))
        // weight(1f) gives the text column all width left after the cover and spacer, which keeps
        // the "查看" hint pinned to the end. Long titles wrap to two lines and then ellipsize.
        Column(Modifier.weight(1f)) {
            Text(
                course.title,
                fontSize = s.sp(13),
                fontWeight = FontWeight.Medium,
                color = if (browsable) ColorPalette.ink else ColorPalette.textWeak,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(s.dp(3)))
            Text(
                if (browsable) "${course.studentNum} 人学习" else "仅班内可学",
                fontSize = s.sp(10.5),
                color = ColorPalette.textWeak,
            )
        }
        if (browsable) {
            Spacer(Modifier.width(s.dp(6)))
            Text("查看 ›", fontSize = s.sp(11.5), color = ColorPalette.primary)
        }
    }
}

/**
 * Full-screen class page for classId. The header renders immediately with fallback text, and the
 * body switches on the loading flag and the loaded detail. Back goes through nav, course rows open
 * through nav.openCourse, and the share and QR actions use the same classId.
 */
@Composable
fun ClassDetailScreen(classId: Int, nav: NavActions) {
    val s = rememberDesignScale()
    val context = LocalContext.current
    val wechat = rememberWechatQrState()
    // Stays null until a load returns data, and it drives both the header summary and the body
    // branch.
    val detail = remember { mutableStateOf<ClassroomDetail?>(null) }
    // Starts true, so the first frame shows the spinner rather than the "班级不存在" message.
    val loading = remember { mutableStateOf(true) }
    val errorText = remember { mutableStateOf("") }

    // Light status-bar icons over the dark header, restored when leaving the screen
    val view = LocalView.current
    // Keyed on Unit, so this runs once per entry into composition. It records the current
    // status-bar appearance, forces light icons for the dark header, and puts the old value back
    // on dispose. If the view's context is not an Activity, the controller is null and nothing is
    // changed or restored.
    DisposableEffect(Unit) {
        val window = (view.context as? Activity)?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        val wasLight = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = false
        onDispose {
            // Restores only when both the controller and the original value were captured.
            if (controller != null && wasLight != null) {
                controller.isAppearanceLightStatusBars = wasLight
            }
        }
    }

    // Keyed on classId, so a different id re-runs the load. The error is cleared first so an
    // earlier message does not show during the new load.
    LaunchedEffect(classId) {
        loading.value = true
        errorText.value = ""
        val result = ClassRepo.safeCall { ClassRepo.api.getPublicDetail(classId) }
        // Data is stored even when the code is not 1 (success). The error text only becomes visible when
        // detail ends up null, because the list branch never reads it.
        detail.value = result.data
        if (result.code != 1 || result.data == null) {
            // A blank server message falls back to the generic "加载失败".
            errorText.value = result.message.ifBlank { "加载失败" }
        }
        loading.value = false
    }

    Column(Modifier.fillMaxSize().background(ColorPalette.page)) {
        val info = detail.value
        // Empty until loaded, which makes the title fall back to "线下课程" and the glyph come from an
        // empty title.
        val headerTitle = info?.title.orEmpty()
        Box(
            Modifier.fillMaxWidth()
                .gradientBackground(
                    150f,
                    0f to Color(0xFF7D241C),
                    1f to Color(0xFFA8332A),
                ),
        ) {
            // Decorative ring anchored top-end and pushed 30 design units further right, so it
            // sits partly past the header's right edge behind a faint subject glyph.
            Box(
                Modifier.align(Alignment.TopEnd)
                    .padding(top = s.dp(10))
                    .offset(x = s.dp(30))
                    .size(s.dp(130))
                    .border(1.dp, Color(0x33E2C489), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // Remembered per title, so the glyph is computed again once the real title arrives
                // after loading.
                val subjectGlyph = remember(headerTitle) { SubjectStyles.forTitle(headerTitle).glyph }
                Text(
                    subjectGlyph,
                    fontSize = s.sp(84),
                    color = Color.White.copy(alpha = 0.08f),
                    fontFamily = decorFontFamily(),
                )
            }
            Column(Modifier.statusBarsPadding().padding(start = s.dp(18), end = s.dp(18), bottom = s.dp(14))) {
                Row(Modifier.fillMaxWidth().height(s.dp(34)), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "‹",
                        fontSize = s.sp(24),
                        color = Color.White,
                        modifier = Modifier.clickable { nav.back() }.padding(horizontal = s.dp(4)),
                    )
                    Spacer(Modifier.weight(1f))
                    // The QR and share actions appear only after the detail has loaded. Before
                    // that, the row holds only the back arrow.
                    if (detail.value != null) {
                        WecomMiniProgram.isReady()
                        WechatQrButton(
                            s,
                            onClick = { wechat.showForClass(classId) },
                            buttonColor = Color.White,
                            hintColor = Color.White.copy(alpha = 0.6f),
                        )
                        Spacer(Modifier.width(s.dp(10)))
                        Box(
                            Modifier.size(s.dp(34))
                                .clip(CircleShape)
                                .background(Color.White.copy(alpha = 0.18f))
                                .clickable { shareClass(classId, detail.value) },
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                painterResource(R.drawable.ic_share),
                                "分享",
                                Modifier.size(s.dp(20)),
                                tint = Color.White,
                            )
                        }
                    }
                }
                Text(
                    if (headerTitle.isNullOrBlank()) "线下课程" else headerTitle,
                    fontSize = s.sp(18),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontFamily = titleFontFamily(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Spacer(Modifier.height(s.dp(8)))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val meta = detail.value
                    if (meta != null) {
                        // Summary line: address, course count and member count, skipping empty parts
                        val address = meta.address.takeUnless { it.isBlank() }
                        val courses = meta.courseCount.takeIf { it > 0 }?.let { "$it 门课" }
                        val members = meta.memberCount.takeIf { it > 0 }?.let { "$it 名同学" }
                        Text(
                            listOfNotNull(address, courses, members).joinToString(" · "),
                            fontSize = s.sp(11.5),
                            color = Color(0xB3F4EADA),
                        )
                        // The "已结班" badge appears only when finished equals exactly 1.
                        if (meta.finished == 1) {
                            Spacer(Modifier.width(s.dp(8)))
                            Box(
                                Modifier.clip(RoundedCornerShape(s.dp(5)))
                                    .background(Color(0x33FFFDF8))
                                    .padding(horizontal = s.dp(7), vertical = s.dp(1)),
                            ) {
                                Text(
                                    "已结班",
                                    fontSize = s.sp(9.5),
                                    color = Color(0xE6F4EADA),
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }
                }
            }
        }

        // The order matters: loading is checked before null, so a pending request never shows the
        // not-found message.
        if (loading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.primary)
            }
        } else if (detail.value == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    errorText.value.ifBlank { "班级不存在" },
                    color = ColorPalette.textMid,
                    fontSize = 13.sp,
                )
            }
        } else {
            // Non-null here because the branch above handles null within this same composition
            // pass.
            val data = detail.value!!
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = s.dp(18), top = s.dp(14), end = s.dp(18), bottom = s.dp(24)),
                verticalArrangement = Arrangement.spacedBy(s.dp(11)),
            ) {
                // Every course gets a navigation lambda, but ClassCard only attaches it for
                // browsable courses.
                items(data.courses) { course ->
                    ClassCard(course) { nav.openCourse(context, course.id) }
                }
            }
        }
    }

    // Composed after the Column, so it sits above the page. Its visibility depends entirely on the
    // wechat state that showForClass sets from the header button.
    WechatQrDialog(wechat)
}

/**
 * Card container with a bold title, a 9-unit gap and caller-supplied content. All sizes pass
 * through the design scale, and the card fills the available width.
 */
@Composable
fun SectionCard(title: String, content: @Composable () -> Unit) {
    val s = rememberDesignScale()
    Column(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(s.dp(14)))
            .background(ColorPalette.card)
            .padding(horizontal = s.dp(14), vertical = s.dp(13)),
    ) {
        Text(
            title,
            color = ColorPalette.ink,
            fontSize = s.sp(14.5),
            fontWeight = FontWeight.Bold,
            fontFamily = titleFontFamily(),
        )
        Spacer(Modifier.height(s.dp(9)))
        content()
    }
}

/** Opens the share sheet for the class's public page, with its title and cover once loaded. */
internal fun shareClass(classId: Int, detail: ClassroomDetail?) {
    ShareSheetState.show(detail?.title?.ifBlank { null } ?: "线下课程", ShareData.ClassroomTarget(classId), detail?.cover.orEmpty())
}
