/*
 * Builds the teacher detail page from small composable cards: a header banner with avatar, a
 * profile block with a follow button, a live card, a free-content row, an empty state and an
 * unavailable page. DiscoverContent is the entry point. It loads the teacher through
 * MingshiRepository, keeps loading, follow, follower-count and dialog state keyed to teacherId,
 * and picks a split-pane or single-column layout from LocalLayoutMode. Item taps from every card
 * go through onItemClick, which maps the item type to a video player or feed destination. Follow
 * toggles run in a coroutine and can open a live-notice dialog, and choosing a classroom opens an
 * enroll sheet built from that classroom.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.ClassroomEnrollInfo
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.data.MingshiAssistant
import com.gartevio.guoxue.data.MingshiClassroom
import com.gartevio.guoxue.data.MingshiCourse
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.MingshiRepository
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.VideoTypes
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.classroom.ClassroomEnrollSheet
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.common.overflowVisible
import com.gartevio.guoxue.ui.live.WechatFollowUi
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.DisplayFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import kotlinx.coroutines.launch

/**
 * Public constant with the value zero; nothing in this file reads it.
 */
const val DEFAULT_INDEX: Int = 0

/**
 * Light end of the gold gradient on the offline badge, also used as text colour on the purchased
 * badge and the live card's call to action.
 */
private val GoldA = Color(0xFFF2D79A)
/**
 * Dark end of the gold gradient; also fills the thin bar beside the motto in TeacherProfileCard.
 */
private val GoldB = Color(0xFFDBB463)
/**
 * Text colour for labels drawn on the GoldA-to-GoldB gradient.
 */
private val GoldText = Color(0xFF4A3410)

// ── TeacherContactCard: assistant avatar, name and WeChat QR code ────────────
@Composable
fun TeacherContactCard(assistant: MingshiAssistant) {
    // All sizes in this card go through scale.dp and scale.sp, except the 1-dp border, which stays
    // fixed.
    val scale = rememberDensityScale()
    // The background is clipped to the rounded shape first, so the rectangular fill shows the
    // rounded corners, and the border is drawn with the same 16-dp shape so the two line up.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.dp(20), vertical = scale.dp(8))
            .clip(RoundedCornerShape(scale.dp(16)))
            .background(ColorPalette.CardBackground, RectangleShape)
            .border(1.dp, ColorPalette.CardBorder, RoundedCornerShape(scale.dp(16)))
            .padding(scale.dp(14)),
        horizontalArrangement = Arrangement.spacedBy(scale.dp(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 40-dp circle with a gradient fill, which stays visible behind the text fallback and
        // while the image is loading.
        Box(
            modifier = Modifier
                .size(scale.dp(40))
                .clip(CircleShape)
                .angledGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692)),
            contentAlignment = Alignment.Center,
        ) {
            // resolveMediaUrl returns null when there is no usable avatar, and that null is what
            // picks the text fallback below.
            val avatarUrl = ApiUrls.resolveMediaUrl(assistant.avatar)
            if (avatarUrl != null) {
                // Crop fills the whole circle and cuts off overflow instead of leaving gaps.
                AsyncImage(
                    model = avatarUrl,
                    contentDescription = assistant.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Single placeholder character shown when no avatar URL resolves.
                Text(text = "助", color = Color(0x8C5A4534), fontSize = scale.sp(18), fontFamily = DisplayFontFamily)
            }
        }
        // weight(1f) gives the text column all the space the avatar and QR image leave, so the QR
        // code stays at the trailing edge.
        Column(modifier = Modifier.weight(1f)) {
            val name = assistant.name
            // A blank name, including one made only of spaces, falls back to a generic assistant
            // label.
            Text(
                text = if (name.isBlank()) "学习助教" else name,
                color = ColorPalette.Ink,
                fontSize = scale.sp(13.5),
                fontWeight = FontWeight.Medium,
                fontFamily = TitleFontFamily,
            )
            Text(
                text = "长按识别二维码，课程与班期问题可咨询",
                modifier = Modifier.padding(top = scale.dp(4)),
                color = ColorPalette.TextWeak,
                fontSize = scale.sp(11),
            )
        }
        // Without a resolvable QR URL the image is left out entirely, and the weighted text column
        // then stretches to the card's end.
        val qrUrl = ApiUrls.resolveMediaUrl(assistant.qrCode)
        if (qrUrl != null) {
            // Fit keeps the whole code visible inside the 64-dp square, and the white fill stays
            // behind any letterboxed area.
            AsyncImage(
                model = qrUrl,
                contentDescription = "助教企业微信二维码",
                modifier = Modifier
                    .size(scale.dp(64))
                    .clip(RoundedCornerShape(scale.dp(8)))
                    .background(Color.White, RectangleShape),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

// ── CourseCard: offline classroom with seats and enroll button ───────────────
@Composable
fun CourseCard(classroom: MingshiClassroom, index: Int, onEnroll: () -> Unit) {
    // Lays out an offline classroom row: thumbnail with an offline badge, then title, meta line
    // and an enroll button. Only the button calls onEnroll; the rest of the row does not react to
    // taps.
    val scale = rememberDensityScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.dp(20), vertical = scale.dp(10)),
        horizontalArrangement = Arrangement.spacedBy(scale.dp(12)),
        verticalAlignment = Alignment.Top,
    ) {
        // Passes index + 1 where ReplayCard and FreeContentList pass index unchanged, and passes
        // an empty cover string. The trailing lambda draws the badge inside the thumbnail.
        MingshiThumb(classroom.title, "", index + 1, scale.dp(106), scale.dp(68), scale.dp(12), 30f) {
            // Aligned to the thumbnail's top-start corner, with the gradient clipped to a 5-dp
            // rounded pill.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(scale.dp(6))
                    .clip(RoundedCornerShape(scale.dp(5)))
                    .angledGradient(135f, 0f to GoldA, 1f to GoldB)
                    .padding(horizontal = scale.dp(6), vertical = scale.dp(2)),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(text = "线下", color = GoldText, fontSize = scale.sp(8.5), fontWeight = FontWeight.SemiBold)
            }
        }
        // Title, meta and button rows share the width left after the 106-dp thumbnail and the
        // 12-dp gap.
        Column(modifier = Modifier.weight(1f)) {
            // Title is cut to one line with an ellipsis, whereas ReplayCard allows two.
            Text(
                text = classroom.title,
                color = ColorPalette.Ink,
                fontSize = scale.sp(13),
                fontWeight = FontWeight.Medium,
                lineHeight = scale.sp(20.15),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Fixed height keeps this meta row the same size whatever the text measures.
            Row(
                modifier = Modifier
                    .padding(top = scale.dp(6))
                    .height(scale.dp(17.85f)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The meta text is built in parts: an optional city with a separator, then the
                // start-date phrase, then a trailing separator before the seats text.
                val meta = StringBuilder()
                // A blank city adds nothing, so the line starts straight with the date phrase.
                if (classroom.city.isNotBlank()) {
                    meta.append(classroom.city)
                    meta.append(" · ")
                }
                // For city C and date D this gives "C · D 开课 · "; with both blank it gives "开课日期待定
                // · ". The trailing separator joins it to the seats Text drawn next in the same
                // row.
                val metaText = meta
                    .append(if (classroom.startDate.isBlank()) "开课日期待定" else "${classroom.startDate} 开课")
                    .append(" · ")
                    .toString()
                Text(text = metaText, color = ColorPalette.TextWeak, fontSize = scale.sp(10.5))
                // remainingSeats is nullable, and null means the seat count is shown as unlimited.
                val left = classroom.remainingSeats
                // Ten or fewer seats, zero included, turn the text Primary; for example 3 shows "余
                // 3 席" in Primary, 25 shows it in the weak colour, and null shows the unlimited
                // label in the weak colour.
                Text(
                    text = if (left == null) "席位不限" else "余 $left 席",
                    color = if (left != null && left <= 10) ColorPalette.Primary else ColorPalette.TextWeak,
                    fontSize = scale.sp(10.5),
                )
            }
            // Button row of fixed 30-dp height, holding the pill button and a hint text.
            Row(
                modifier = Modifier
                    .padding(top = scale.dp(8))
                    .height(scale.dp(30)),
                horizontalArrangement = Arrangement.spacedBy(scale.dp(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // clickable comes after clip, so the touch ripple stays inside the 15-dp radius,
                // which makes a full pill at 30 dp height.
                Box(
                    modifier = Modifier
                        .height(scale.dp(30))
                        .clip(RoundedCornerShape(scale.dp(15)))
                        .angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                        .clickable(onClick = onEnroll)
                        .padding(horizontal = scale.dp(18)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = "报名", color = Color.White, fontSize = scale.sp(11.5), fontWeight = FontWeight.SemiBold)
                }
                // Static hint beside the button; it has no click handler.
                Text(text = "留资后课程顾问联系", color = ColorPalette.TextWeak, fontSize = scale.sp(10.5))
            }
        }
    }
}

// ── ReplayCard: online recorded course with price / free / purchased tag ─────
@Composable
fun ReplayCard(course: MingshiCourse, index: Int, onClick: () -> Unit) {
    // Online recorded course row. The whole row is clickable, unlike CourseCard, where only the
    // button is.
    val scale = rememberDensityScale()
    // clickable comes before padding, so the padded area around the content also takes taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = scale.dp(20), vertical = scale.dp(10)),
        horizontalArrangement = Arrangement.spacedBy(scale.dp(12)),
        verticalAlignment = Alignment.Top,
    ) {
        // No trailing lambda, so the thumbnail gets no badge overlay.
        MingshiThumb(course.title, course.cover, index, scale.dp(106), scale.dp(68), scale.dp(12), 30f)
        Column(modifier = Modifier.weight(1f)) {
            // Title may wrap to two lines before an ellipsis cuts it.
            Text(
                text = course.title,
                color = ColorPalette.Ink,
                fontSize = scale.sp(13),
                fontWeight = FontWeight.Medium,
                lineHeight = scale.sp(20.15),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Starts with the recorded-course label and adds the learner count only when it is
            // positive.
            val meta = StringBuilder("线上录播")
            // learnerCount 0 leaves "线上录播"; 120 gives "线上录播 · 120人在学".
            if (course.learnerCount > 0) {
                meta.append(" · ")
                meta.append("${course.learnerCount}人在学")
            }
            // Fixed 15-dp height keeps the following price row at the same offset.
            Text(
                text = meta.toString(),
                modifier = Modifier
                    .padding(top = scale.dp(6))
                    .height(scale.dp(15)),
                color = ColorPalette.TextWeak,
                fontSize = scale.sp(10.5),
            )
            // price is a nullable display string, shown exactly as given.
            val price = course.formatPrice
            // The price row appears only when there is something to show. A course that is not
            // free, has no price and is not purchased gets no row at all.
            if (price != null || course.purchased || course.isFree) {
                // Fixed 20-dp height keeps the text and badge centred on one line.
                Row(
                    modifier = Modifier
                        .padding(top = scale.dp(7))
                        .height(scale.dp(20)),
                    horizontalArrangement = Arrangement.spacedBy(scale.dp(8)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A price wins over the free flag, so a course with a price string and isFree
                    // true shows the price only.
                    if (price != null) {
                        Text(text = price, color = ColorPalette.Primary, fontSize = scale.sp(14), fontWeight = FontWeight.SemiBold)
                    } else if (course.isFree) {
                        Text(text = "免费", color = ColorPalette.Teal, fontSize = scale.sp(14), fontWeight = FontWeight.SemiBold)
                    }
                    // The purchased badge is independent of the price branch; a purchased course
                    // with a price shows both side by side.
                    if (course.purchased) {
                        // Dark pill with gold text; the fill is clipped to a 5-dp radius.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(scale.dp(5)))
                                .background(ColorPalette.Ink, RectangleShape)
                                .padding(horizontal = scale.dp(7), vertical = scale.dp(3)),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Badge label with a check mark, drawn in GoldA on the Ink background.
                            Text(text = "✓ 已购买", color = GoldA, fontSize = scale.sp(9), fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }
        }
    }
}

// ── Free content: section header plus a horizontal list ──────────────────────
@Composable
fun FreeContentList(detail: TeacherDetailData, list: List<MingshiItem>, onClick: (MingshiItem) -> Unit) {
    // Section of free content with a header and a horizontal row of thumbnails. Each thumbnail
    // reports its item through onClick.
    val scale = rememberDensityScale()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = scale.dp(14), bottom = scale.dp(17)),
    ) {
        // The count in the header comes from detail.counts.all, not from list.size, so it
        // can differ from the number of thumbnails shown.
        val total = detail.counts.all
        // A total of 0 or less passes null, which hides the action text; 12 gives "看全部 12 条 ›".
        SectionHeader("免费内容", if (total > 0) "看全部 $total 条 ›" else null)
        // contentPadding, not modifier padding, so the first and last thumbnails keep a 20-dp
        // inset while the row can still scroll edge to edge.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = scale.dp(12)),
            contentPadding = PaddingValues(horizontal = scale.dp(20)),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(11)),
        ) {
            // index is the item's position in the given list, passed on to MingshiThumb.
            itemsIndexed(list) { index, item ->
                Box(modifier = Modifier.clickable { onClick(item) }) {
                    // Same 106 by 68 thumbnail size and radius as ReplayCard and CourseCard.
                    MingshiThumb(item.title, item.cover, index, scale.dp(106), scale.dp(68), scale.dp(12), 30f)
                }
            }
        }
    }
}

// ── Section header with accent mark and optional action text ─────────────────
@Composable
fun SectionHeader(title: String, action: String?) {
    // Fixed 23-dp row: mark, title and an optional action text pushed to the end.
    val scale = rememberDensityScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = scale.dp(20), top = scale.dp(16), end = scale.dp(20), bottom = scale.dp(2))
            .height(scale.dp(23)),
        horizontalArrangement = Arrangement.spacedBy(scale.dp(9)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // SectionMark takes the scale value from this function instead of reading it again.
        SectionMark(scale)
        Text(
            text = title,
            color = ColorPalette.Ink,
            fontSize = scale.sp(16),
            fontWeight = FontWeight.SemiBold,
            fontFamily = TitleFontFamily,
        )
        // Weighted spacer pushes the action text to the trailing edge; without it the action would
        // sit right after the title.
        Spacer(modifier = Modifier.weight(1f))
        // The action is plain text; SectionHeader takes no click callback.
        if (action != null) {
            Text(text = action, color = ColorPalette.TextSecondary, fontSize = scale.sp(11.5))
        }
    }
}

// ── TeacherAvatar: ringed circle, falls back to the name's first character ───
@Composable
@JvmName("TeacherAvatar")
fun TeacherAvatar(detail: TeacherDetailData, size: Dp) {
    // Circular avatar with a ring. The image comes from detail.avatar, and when no URL resolves it
    // falls back to the first character of the name.
    val scale = rememberDensityScale()
    // null here selects the text glyph branch below.
    val avatarUrl = ApiUrls.resolveMediaUrl(detail.avatar)
    // Modifier order makes the ring: clip to a circle, draw a 3-dp border in the page background
    // colour, pad 3 dp inward, then clip again and fill. A 76-dp avatar therefore shows a 70-dp
    // inner circle.
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .border(scale.dp(3), MingshiPageBackground, CircleShape)
            .padding(scale.dp(3))
            .clip(CircleShape)
            .angledGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692)),
        contentAlignment = Alignment.Center,
    ) {
        // The gradient fill stays behind the image while it loads.
        if (avatarUrl != null) {
            AsyncImage(
                model = avatarUrl,
                contentDescription = detail.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // An empty name falls back to a fixed character; otherwise the first character of the
            // name is used.
            val glyph = detail.name.firstOrNull()?.toString() ?: "观"
            Text(text = glyph, color = Color(0x8C5A4534), fontSize = scale.sp(32), fontFamily = DisplayFontFamily)
        }
    }
}

// ── TeacherHeaderCard: cover banner with back button and avatar ──────────────
@Composable
fun TeacherHeaderCard(detail: TeacherDetailData, onBack: () -> Unit) {
    // Banner sized to reach under the status bar, with a back row and the teacher avatar laid over
    // it.
    val scale = rememberDensityScale()
    val coverUrl = ApiUrls.resolveMediaUrl(detail.banner)
    // Reads the current status bar top inset in pixels and converts it to dp with the local
    // density.
    val statusBarTop = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    // Height is 143 scaled dp plus the inset, so the visible banner below the status bar keeps the
    // same height on every device.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(scale.dp(143) + statusBarTop),
        contentAlignment = Alignment.TopStart,
    ) {
        // Dark gradient base, shown when there is no cover and behind the image while it loads.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .angledGradient(160f, 0f to Color(0xFF4A3B2E), 1f to Color(0xFF2A2018)),
            contentAlignment = Alignment.TopStart,
        ) {
            // With a cover, the same URL is drawn twice: cropped and blurred to fill the banner,
            // then fitted on top so the whole image shows.
            if (coverUrl != null) {
                // Blurred backdrop, dim layer, then the full cover on top
                AsyncImage(
                    model = coverUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().blur(24.dp),
                    contentScale = ContentScale.Crop,
                )
                // Translucent layer between the two images that dims the blurred copy.
                Box(modifier = Modifier.fillMaxSize().background(Color(0x33221A12), RectangleShape))
                // Fit keeps the full cover visible, and BottomCenter puts any letterbox space
                // above the image.
                AsyncImage(
                    model = coverUrl,
                    contentDescription = detail.name,
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.BottomCenter,
                    contentScale = ContentScale.Fit,
                )
            } else {
                // Fallback glyph order: first character of lineage, then first character of name,
                // then a fixed character.
                val glyph = detail.lineage.firstOrNull()?.toString()
                    ?: detail.name.firstOrNull()?.toString()
                    ?: "观"
                // Large, faint glyph at the top-end corner, drawn with the overflowVisible
                // modifier.
                Text(
                    text = glyph,
                    modifier = Modifier.align(Alignment.TopEnd).overflowVisible(),
                    color = Color(0x1FE2C489),
                    fontSize = scale.sp(120),
                    fontFamily = DisplayFontFamily,
                    lineHeight = scale.sp(120),
                )
            }
        }
        // statusBarsPadding moves this row below the status bar, while the background boxes above
        // still extend under it.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(scale.dp(34))
                .padding(horizontal = scale.dp(20)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back glyph itself is the click target; the end padding widens the tap area
            // toward the centre.
            Text(
                text = "‹",
                modifier = Modifier.clickable(onClick = onBack).padding(end = scale.dp(10)),
                color = Color.White,
                fontSize = scale.sp(24),
            )
            // The two weighted spacers share the free space equally and centre the title between
            // them.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "明师主页",
                color = Color(0x8CF4EADA),
                fontSize = scale.sp(11),
                letterSpacing = scale.sp(1.5),
            )
            // Second half of the centring pair; it works together with the spacer before the
            // title.
            Spacer(modifier = Modifier.weight(1f))
            // The fixed 24-dp spacer on the trailing side offsets the back glyph on the leading
            // side, so the title sits closer to the true centre.
            Spacer(modifier = Modifier.width(scale.dp(24)))
        }
        // The avatar box is aligned to the bottom-start corner, then the offset lifts it by 46
        // scaled dp; the overflowVisible modifier comes before that offset.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = scale.dp(20))
                .overflowVisible()
                .offset(y = -scale.dp(46)),
            contentAlignment = Alignment.TopStart,
        ) {
            // 76-dp avatar, which TeacherAvatar turns into a 70-dp inner circle inside the ring.
            TeacherAvatar(detail, scale.dp(76))
        }
    }
}

// ── EmptyState: seal glyph + "课程与内容陆续开放" ─────────────────────────────
@Composable
fun EmptyState() {
    // Shown in the single-column layout when the teacher has no items besides a live one.
    val scale = rememberDensityScale()
    // fillMaxWidth rather than fillMaxSize, because this column sits inside a LazyColumn item.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = scale.dp(96), bottom = scale.dp(40)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // lineHeight equals fontSize, so the large glyph takes no extra vertical space.
        Text(
            text = "观",
            color = Color(0x29B23A2E),
            fontSize = scale.sp(64),
            fontFamily = DisplayFontFamily,
            lineHeight = scale.sp(64),
        )
        // Fixed gap between the glyph and the message.
        Spacer(modifier = Modifier.height(scale.dp(10)))
        Text(text = "课程与内容陆续开放", color = Color(0xFFC2B8A4), fontSize = scale.sp(12.5))
    }
}

// ── Teacher detail page: split pane on wide layouts, single list otherwise ───
@Composable
fun DiscoverContent(teacherId: Int, nav: NavActions) {
    // Page state is created here and handed down to the cards as plain values and callbacks.
    val scale = rememberDensityScale()
    // LayoutMode.SPLIT selects the split-pane branch below; every other mode uses the single
    // LazyColumn.
    val layoutMode = LocalLayoutMode.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Every state created with remember(teacherId) is recreated when teacherId changes, so a new
    // teacher starts out loading, unfollowed, with a follower count of 0 and the intro collapsed.
    val detailState = remember(teacherId) { mutableStateOf<TeacherDetailData?>(null) }
    val loading = remember(teacherId) { mutableStateOf(true) }
    val following = remember(teacherId) { mutableStateOf(false) }
    val followerCount = remember(teacherId) { mutableIntStateOf(0) }
    val introExpanded = remember(teacherId) { mutableStateOf(false) }
    val enrollClassroom = remember { mutableStateOf<MingshiClassroom?>(null) }
    // Keyed on teacherId: a change cancels an unfinished load and starts a new one. loading is set
    // back to true first, so the spinner shows until the new result arrives.
    LaunchedEffect(teacherId) {
        loading.value = true
        val result = MingshiRepository.loadTeacher(teacherId)
        detailState.value = result.detail
        following.value = result.following
        followerCount.intValue = result.followerCount
        loading.value = false
    }
    // A non-null notice shows WechatFollowUi; its dismiss callback sets the notice back to null,
    // which closes the dialog.
    val liveNotice = remember { mutableStateOf<WxRemindInfo?>(null) }
    // Read once into a local value so the null check also narrows the type for the dialog call.
    val notice = liveNotice.value
    if (notice != null) {
        WechatFollowUi(notice, true, { liveNotice.value = null })
    }
    val detail = detailState.value
    // Set while a follow request is running, so a second tap before it finishes is ignored.
    val followBusy = remember(teacherId) { mutableStateOf(false) }
    // Toggles follow state in a coroutine tied to this composable. The UI values change only after
    // setFollowing returns.
    val onFollow: () -> Unit = {
        scope.launch {
            if (followBusy.value) return@launch
            followBusy.value = true
            try {
                // The target value is taken before the suspending call.
                val follow = !following.value
                // Whatever setFollowing returns goes into liveNotice below, and a non-null result
                // opens the dialog.
                val followNotice = MingshiRepository.setFollowing(context, teacherId, follow)
                following.value = follow
                // Count moves by one in the toggle direction and never drops below zero: 0 with an
                // unfollow stays 0, 5 with a follow becomes 6.
                followerCount.intValue = maxOf(0, followerCount.intValue + if (follow) 1 else -1)
                liveNotice.value = followNotice
            } finally {
                followBusy.value = false
            }
        }
    }
    // Both layout branches show the same spinner and unavailable page; only the loaded content
    // differs.
    if (layoutMode == LayoutMode.SPLIT) {
        Box(modifier = Modifier.fillMaxSize().background(MingshiPageBackground, RectangleShape)) {
            // Loading is checked before detail, so a null detail during a load shows the spinner,
            // not the unavailable page.
            if (loading.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorPalette.Primary)
                }
            } else if (detail == null) {
                // Shown when loading has finished but the repository returned no detail.
                UnavailableTeacherPage(scale)
            } else {
                // Arguments are passed by position: detail, follow state, follower count, intro
                // expanded flag, intro toggle, follow action, item click, course opening and classroom
                // selection. Selecting a classroom sets enrollClassroom, which opens the enroll
                // sheet below.
                DiscoverScreen(
                    detail,
                    following.value,
                    followerCount.intValue,
                    introExpanded.value,
                    { introExpanded.value = !introExpanded.value },
                    onFollow,
                    { item -> onItemClick(nav, detail, item) },
                    { course -> nav.navigate(NavDestination.CourseDetail(course.id.toString())) },
                    { classroom -> enrollClassroom.value = classroom },
                )
            }
        }
    } else {
        // Single-column branch: header, profile, an optional live card, then either the
        // free-content row or the empty state.
        Box(modifier = Modifier.fillMaxSize().background(MingshiPageBackground, RectangleShape)) {
            if (loading.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorPalette.Primary)
                }
            } else if (detail != null) {
                // The live item, if any, is shown on its own card above the other content
                val liveItem = detail.items.firstOrNull { it.status == "living" }
                // Uses != (equals), so every item equal to the chosen live item is dropped; when
                // liveItem is null, all items are kept.
                val otherItems = detail.items.filter { it != liveItem }
                // The 26-dp bottom content padding leaves space after the last card. The rows
                // (header, profile, intro, assistant, live, free items, courses, classes) come
                // from TeacherHomeItems.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = scale.dp(26)),
                    content = TeacherHomeItems(
                        teacherId, detail, liveItem, ArrayList(otherItems), nav, scope, detailState,
                        following, followerCount, context, liveNotice, introExpanded, enrollClassroom,
                    ),
                )
            } else {
                UnavailableTeacherPage(scale)
            }
        }
    }
    // Read once so the null check narrows the type for building the sheet data.
    val classroom = enrollClassroom.value
    if (classroom != null) {
        // Classroom fields are copied by position; a null remainingSeats becomes 0 through the
        // elvis operator, and the last argument is an empty string.
        val enrollInfo = ClassroomEnrollInfo(
            classroom.id,
            classroom.title,
            classroom.city,
            classroom.startDate,
            classroom.venue,
            classroom.remainingSeats ?: 0,
            classroom.cover,
            classroom.summary,
            "",
        )
        // Both callbacks clear the selected classroom, which removes the sheet on the next
        // recomposition.
        ClassroomEnrollSheet(enrollInfo, { enrollClassroom.value = null }, { enrollClassroom.value = null })
    }
}

// ── Teacher profile: name, title badge, motto and follow button ──────────────
@Composable
fun TeacherProfileCard(detail: TeacherDetailData, following: Boolean, followerCount: Int, onFollow: () -> Unit) {
    // Profile block with name and title badge, lineage line, optional motto, and a follow button
    // with follower text.
    val scale = rememberDensityScale()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = scale.dp(20), top = scale.dp(38), end = scale.dp(20), bottom = scale.dp(18)),
    ) {
        // Name and title badge share one vertically centred row.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A fixed 25.3-dp box holds the name; wrapContentHeight with unbounded set lets the
            // text measure taller than the box and stay centred, without changing the row height.
            Box(modifier = Modifier.height(scale.dp(25.3f)), contentAlignment = Alignment.TopStart) {
                Text(
                    text = detail.name,
                    modifier = Modifier.wrapContentHeight(Alignment.CenterVertically, unbounded = true),
                    color = ColorPalette.Ink,
                    fontSize = scale.sp(23),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TitleFontFamily,
                )
            }
            // Both the badge and its spacer are skipped for a blank title, so no stray gap is left
            // after the name.
            if (detail.title.isNotBlank()) {
                Spacer(modifier = Modifier.width(scale.dp(9)))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(scale.dp(5)))
                        .background(Color(0xFFF8EFDC), RectangleShape)
                        .border(1.dp, Color(0xFFDDC79A), RoundedCornerShape(scale.dp(5)))
                        .padding(horizontal = scale.dp(8), vertical = scale.dp(3)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(text = detail.title, color = Color(0xFF8A5A2E), fontSize = scale.sp(10.5))
                }
            }
        }
        // A blank lineage shows a fixed placeholder line instead.
        val lineage = detail.lineage
        Text(
            text = if (lineage.isBlank()) "示例书院 · 明师" else lineage,
            modifier = Modifier
                .padding(top = scale.dp(7))
                .height(scale.dp(17)),
            color = ColorPalette.TextSecondary,
            fontSize = scale.sp(12),
        )
        // The motto row, with its gold bar, appears only for a non-blank motto.
        if (detail.motto.isNotBlank()) {
            Row(
                modifier = Modifier.padding(top = scale.dp(12)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 3 by 20 dp gold bar that marks the motto.
                Box(
                    modifier = Modifier
                        .width(scale.dp(3))
                        .height(scale.dp(20))
                        .background(GoldB, RectangleShape),
                )
                Spacer(modifier = Modifier.width(scale.dp(8)))
                Text(
                    text = detail.motto,
                    color = ColorPalette.TextBody,
                    fontSize = scale.sp(13.5),
                    lineHeight = scale.sp(23.6),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        // Fixed 38-dp row matching the button height.
        Row(
            modifier = Modifier
                .padding(top = scale.dp(16))
                .height(scale.dp(38)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 19-dp radius on a 38-dp button gives a full pill shape.
            val buttonShape = RoundedCornerShape(scale.dp(19))
            // Following shows an outlined button with Primary text; not following shows a shadowed
            // gradient button with white text.
            val buttonStyle = if (following) {
                Modifier.border(1.dp, ColorPalette.Primary, buttonShape)
            } else {
                Modifier
                    .shadow(scale.dp(12), buttonShape, spotColor = Color(0xE6A5291F))
                    .clip(buttonShape)
                    .angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
            }
            // The pill clip is applied before the style and before clickable, so the fill and the
            // ripple follow the pill shape.
            Box(
                modifier = Modifier
                    .height(scale.dp(38))
                    .clip(buttonShape)
                    .then(buttonStyle)
                    .clickable(onClick = onFollow)
                    .padding(horizontal = scale.dp(24)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = if (following) "已关注" else "＋ 关注",
                    color = if (following) ColorPalette.Primary else Color.White,
                    fontSize = scale.sp(13.5),
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Gap between the button and the follower text column.
            Spacer(modifier = Modifier.width(scale.dp(14)))
            // The column holds one or two lines, depending on the follower count.
            Column {
                // A count of 0 hides this line, leaving only the reminder text.
                if (followerCount > 0) {
                    Text(
                        text = "${followerCount}人关注",
                        modifier = Modifier.height(scale.dp(18.4f)),
                        color = ColorPalette.TextWeak,
                        fontSize = scale.sp(11.5),
                        lineHeight = scale.sp(18.4),
                    )
                }
                // The reminder line is always shown; its height and line height match the follower
                // line so the two stack evenly.
                Text(
                    text = "开播与上新提醒我",
                    modifier = Modifier.height(scale.dp(18.4f)),
                    color = ColorPalette.TextWeak,
                    fontSize = scale.sp(11.5),
                    lineHeight = scale.sp(18.4),
                )
            }
        }
    }
}

// ── ExpandableText: intro with expand/collapse ───────────────────────────────
@Composable
fun ExpandableText(text: String, expanded: Boolean, onToggle: () -> Unit) {
    // The expanded flag and the toggle both come from the caller, so the expanded state lives
    // outside this composable.
    val scale = rememberDensityScale()
    // The whole block, heading included, toggles on tap, not just the label at the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = scale.dp(20), top = scale.dp(16), end = scale.dp(20), bottom = scale.dp(18))
            .clickable(onClick = onToggle),
    ) {
        Text(
            text = "简介",
            color = ColorPalette.Ink,
            fontSize = scale.sp(15),
            fontWeight = FontWeight.SemiBold,
            fontFamily = TitleFontFamily,
        )
        // Collapsed text stops at 3 lines with an ellipsis; when expanded, Int.MAX_VALUE lets it
        // grow without a limit.
        Text(
            text = text,
            modifier = Modifier.padding(top = scale.dp(9)),
            color = ColorPalette.TextBody,
            fontSize = scale.sp(12.5),
            lineHeight = scale.sp(25),
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded) Int.MAX_VALUE else 3,
        )
        // The label follows the expanded flag whatever the length of the text.
        Text(
            text = if (expanded) "收起" else "…… 展开",
            modifier = Modifier.padding(top = scale.dp(2)),
            color = ColorPalette.Primary,
            fontSize = scale.sp(12.5),
        )
    }
}

// ── LiveCard ─────────────────────────────────────────────────────────────────
@Composable
fun LiveCard(item: MingshiItem, onClick: () -> Unit) {
    // Full-width card for the item in progress; the whole card is the tap target.
    val scale = rememberDensityScale()
    // The shadow comes before the clip so it is drawn outside the rounded outline; clickable comes
    // after the clip, so the ripple stays rounded.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.dp(20), vertical = scale.dp(8))
            .shadow(scale.dp(18), RoundedCornerShape(scale.dp(20)), spotColor = Color(0xE68F2C22))
            .clip(RoundedCornerShape(scale.dp(20)))
            .angledGradient(
                150f,
                0f to Color(0xFFB84228),
                0.78f to Color(0xFF8F2C22),
                1f to Color(0xFF8F2C22),
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first, so the row below paints over this faint large glyph at the top-end corner.
        Text(
            text = "播",
            modifier = Modifier.align(Alignment.TopEnd).overflowVisible(),
            color = Color(0x14FFFFFF),
            fontSize = scale.sp(110),
            fontFamily = DisplayFontFamily,
            lineHeight = scale.sp(110),
        )
        // The thumbnail and text row sit on top of the glyph, with 14-dp padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(scale.dp(14)),
            horizontalArrangement = Arrangement.spacedBy(scale.dp(12)),
            verticalAlignment = Alignment.Top,
        ) {
            // Index 0 is fixed here, and the size is slightly smaller than in the list cards (104
            // by 66 instead of 106 by 68). The trailing lambda adds an in-progress badge.
            MingshiThumb(item.title, item.cover, 0, scale.dp(104), scale.dp(66), scale.dp(12), 29f) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(scale.dp(6))
                        .clip(RoundedCornerShape(scale.dp(6)))
                        .background(ColorPalette.CardBackground, RectangleShape)
                        .padding(horizontal = scale.dp(6), vertical = scale.dp(2)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = "直播中",
                        color = ColorPalette.Primary,
                        fontSize = scale.sp(8.5),
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            // Text column takes the width left beside the thumbnail.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    color = Color.White,
                    fontSize = scale.sp(13.5),
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = scale.sp(20.25),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // The audience line appears only for a positive onlineNum; 0 hides it.
                if (item.onlineNum > 0) {
                    Text(
                        text = "${item.onlineNum}人在直播间",
                        modifier = Modifier.padding(top = scale.dp(6)),
                        color = Color(0xC7FFF0E1),
                        fontSize = scale.sp(11),
                    )
                }
                // Call-to-action text; the tap itself is handled by the card's clickable.
                Text(
                    text = "进入直播间 ›",
                    modifier = Modifier.padding(top = scale.dp(6)),
                    color = GoldA,
                    fontSize = scale.sp(12),
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

// ── UnavailableTeacherPage ───────────────────────────────────────────────────
@Composable
fun UnavailableTeacherPage(scale: DensityScale) {
    // Takes scale as a parameter instead of calling rememberDensityScale itself.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = scale.dp(160)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same glyph and colour as EmptyState, placed lower on the page.
        Text(text = "观", color = Color(0x29B23A2E), fontSize = scale.sp(64), fontFamily = DisplayFontFamily)
        Spacer(modifier = Modifier.height(scale.dp(14)))
        // Fixed message shown when loading has finished with no detail.
        Text(text = "这位明师的主页暂时打不开", color = ColorPalette.TextWeak, fontSize = scale.sp(12.5))
    }
}

// ── Item click router: feed videos open the feed at their position ───────────
fun onItemClick(nav: NavActions, detail: TeacherDetailData, item: MingshiItem) {
    // Routes by item.type; any type not listed returns without navigating.
    when (item.type) {
        "replay", "live", "openvideo" -> nav.navigate(NavDestination.VideoPlayer(item.id))
        "clip", "vlog" -> {
            // The feed receives the teacher's items that VideoTypes.isVlogOrClip accepts, so the
            // index must be computed within that filtered list, not within all items.
            val feedItems = detail.items.filter { VideoTypes.isVlogOrClip(it.type) }
            // Both id and type must match. For example, if only the clip and vlog items of [replay
            // 5, clip 7, vlog 9] pass the filter, vlog 9 gets index 1.
            val idx = feedItems.indexOfFirst { it.id == item.id && it.type == item.type }
            // When the item is not found, idx is -1 and the feed opens at position 0.
            nav.navigate(NavDestination.VideoFeed(detail.id, if (idx >= 0) idx else 0))
        }
        else -> return
    }
}
