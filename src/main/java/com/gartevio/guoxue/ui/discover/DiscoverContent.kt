/*
 * Builds the Compose screen for a teacher's discover page. It has a fixed header with the
 * teacher's picture, an intro block with a follow button, and a scrolling area below. That area
 * holds a live banner, free items, online courses and in-person classes. DiscoverScreen is the
 * only function that decides the layout: it splits teacher.items into one live item and the rest,
 * then passes data and callbacks down to the section composables. Nothing here keeps state;
 * followed, followerCount and expanded come from the caller, and taps only call the lambdas, so
 * the caller must change those values for the UI to update.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.MingshiClassroom
import com.gartevio.guoxue.data.MingshiCourse
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.common.glossy
import com.gartevio.guoxue.ui.common.paperFill
import com.gartevio.guoxue.ui.common.watermark
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily as CalligraphyFont
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.GxSerifFamily as DisplayFont
import com.gartevio.guoxue.ui.theme.GxSerifFamily as SerifFont

/**
 * Draws the 210dp header as a Box, so children stack in order: the gradient backdrop with picture
 * or watermark first, then the small page label, then the round photo card last so it sits on top.
 */
@Composable
fun TeacherHeader(teacher: TeacherDetailData) {
    // The fixed height matters to DiscoverScreen, which gives all leftover height to the section
    // below through weight(1f).
    Box(modifier = Modifier.fillMaxWidth().height(210.dp)) {
        Box(
            modifier = Modifier.fillMaxSize()
                .angledGradient(145f, 0f to Color(0xFF5A4534), 1f to Color(0xFF2A1F16))
        ) {
            // When resolveMediaUrl yields null, no image request is made and the calligraphy
            // initial is drawn instead.
            val avatarUrl = ApiUrls.resolveMediaUrl(teacher.avatar)
            // The same URL is drawn twice. A blurred Crop copy fills the whole box, and a Fit copy
            // shows the full image uncut, so any letterbox bands show the blur instead of bare
            // gradient.
            if (avatarUrl != null) {
                // 模糊铺底 + 暗色遮罩 + 完整图片
                AsyncImage(
                    model = avatarUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().blur(28.dp),
                    contentScale = ContentScale.Crop
                )
                // A translucent layer between the two images darkens the blurred copy only; the
                // sharp Fit image is drawn above it and is not tinted.
                Box(modifier = Modifier.fillMaxSize().background(Color(0x40221A12)))
                AsyncImage(
                    model = avatarUrl,
                    contentDescription = teacher.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            } else {
                // Fallback order is the first character of lineage, then the first character of
                // name, then the literal "观". For example, a blank lineage with the name "王某"
                // gives "王".
                val initial = teacher.lineage.firstOrNull()?.toString()
                    ?: teacher.name.firstOrNull()?.toString()
                    ?: "观"
                // The oversized glyph is aligned top end and pushed 30dp right and 20dp up, so
                // part of it falls outside the box edge.
                Text(
                    text = initial,
                    modifier = Modifier.align(Alignment.TopEnd).offset(30.dp, (-20).dp).watermark(),
                    color = Color(0x21F2D79A),
                    fontSize = 210.sp,
                    fontFamily = CalligraphyFont,
                    lineHeight = 210.sp
                )
            }
        }

        // The 28dp spacer plus a 36dp text height put the page label at a fixed spot from the
        // header top.
        Column(modifier = Modifier.fillMaxWidth().padding(start = 32.dp)) {
            Spacer(modifier = Modifier.height(28.dp))
            Text(
                text = "明师主页",
                modifier = Modifier.height(36.dp),
                color = Color(0x8CF4EADA),
                fontSize = 11.sp,
                fontFamily = DisplayFont,
                letterSpacing = 3.3.sp
            )
        }

        // The photo card is anchored at the bottom start with the same 32dp start inset as the
        // label, then lifted 38dp so it sits inside the header.
        Box(
            modifier = Modifier.align(Alignment.BottomStart).padding(start = 32.dp).watermark()
                .offset(y = (-38).dp)
        ) {
            // The photo card is 92dp across; TeacherPhotoCard clips it to a circle.
            TeacherPhotoCard(teacher, 92.dp)
        }
    }
}

/**
 * Shows one in-person class row: a thumbnail, title, city and start line with a seat count, and an
 * enroll pill. Only the pill is clickable and calls onClick; the rest of the card ignores taps.
 */
@Composable
fun SessionCard(classroom: MingshiClassroom, index: Int, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.spacedBy(11.dp), verticalAlignment = Alignment.Top) {
            // Passes index + 1 while CourseItem passes the raw index, so the first class sends 1
            // and the first course sends 0.
            MingshiThumb(classroom.title, "", index + 1, 82.dp, 54.dp, 10.dp, 22f) {
                Text(text = "面授", color = Color.White, fontSize = 10.sp)
            }

            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = classroom.title,
                    color = ColorPalette.Ink,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = SerifFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                Row(modifier = Modifier.padding(top = 5.dp)) {
                    // The city and its separator are added only when city is not blank, and the
                    // start part always ends with " · " so the seat text can follow in the same
                    // row. For example, a blank city and a blank startDate give "开课待定 · ".
                    val meta = buildString {
                        if (!classroom.city.isBlank()) {
                            append(classroom.city)
                            append(" · ")
                        }
                        append(
                            if (classroom.startDate.isBlank()) "开课待定 · "
                            else classroom.startDate + " 开课 · "
                        )
                    }
                    Text(text = meta, color = ColorPalette.TextMuted, fontSize = 10.5.sp)

                    // A null remainingSeats means no limit and shows "席位不限". Any count of 10 or
                    // less, including 0, turns vermilion; for example 10 is red and 11 is muted.
                    val seats = classroom.remainingSeats
                    Text(
                        text = if (seats == null) "席位不限" else "余 $seats 席",
                        color = if (seats != null && seats <= 10) ColorPalette.Vermilion else ColorPalette.TextMuted,
                        fontSize = 10.5.sp
                    )
                }
            }
        }

        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clip comes before angledGradient and clickable, so both the fill and the ripple stay
            // inside the rounded pill. Padding comes after clickable, so the padded area also
            // takes taps.
            Box(
                modifier = Modifier.height(30.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .clickable(onClick = onClick)
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "报名", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
            Text(text = "留资后顾问联系", color = ColorPalette.TextMuted, fontSize = 10.5.sp)
        }
    }
}

/**
 * Shows one online course row. The whole rounded row is clickable, and the right side shows at
 * most one of three states.
 */
@Composable
fun CourseItem(course: MingshiCourse, index: Int, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .paperFill(Color.Transparent, Color(0xFFFFFDF8.toInt()), true)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Unlike SessionCard, the cover URL and the zero-based index are passed through unchanged.
        MingshiThumb(course.title, course.cover, index, 120.dp, 74.dp, 12.dp, 30f)

        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = course.title,
                color = ColorPalette.Ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SerifFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The learner count is added only when it is above zero. For example, 0 gives "在线课程"
            // and 35 gives "在线课程 · 35人在学".
            val meta = buildString {
                append("在线课程")
                if (course.learnerCount > 0) {
                    append(" · ")
                    append("${course.learnerCount}人在学")
                }
            }
            Text(
                text = meta,
                modifier = Modifier.padding(top = 6.dp),
                color = ColorPalette.TextMuted,
                fontSize = 11.5.sp
            )
        }

        // price is copied to a local val so the null check below can smart-cast it to String for
        // Text.
        val price = course.price
        // Order of checks: purchased wins over any price, a non-null price wins over isFree, and
        // if none apply the right side is left empty.
        if (course.purchased) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(5.dp))
                        .background(ColorPalette.Ink)
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    Text(text = "✓ 已购买", color = Color(0xFFF2D79A), fontSize = 9.5.sp, fontWeight = FontWeight.Bold)
                }
                Text(text = "继续学习 ›", color = ColorPalette.Vermilion, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        } else if (price != null) {
            Text(
                text = price,
                color = ColorPalette.Vermilion,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = SerifFont
            )
        } else if (course.isFree) {
            Text(
                text = "免费",
                color = ColorPalette.Jade,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = SerifFont
            )
        }
    }
}

/**
 * Draws a gradient block with the first letter of the name centred in it, or "观" when the name is
 * empty. Size and clipping come only from the caller's modifier, and the gradient is added after
 * it, so it fills the caller's shape.
 */
@Composable
fun TeacherAvatar(teacher: TeacherDetailData, fontSize: TextUnit, modifier: Modifier) {
    Box(
        modifier = modifier.angledGradient(148f, 0f to Color(0xFF5A4534), 1f to Color(0xFF2E2218)),
        contentAlignment = Alignment.Center
    ) {
        val initial = teacher.name.firstOrNull()?.toString() ?: "观"
        Text(text = initial, color = Color(0x4DE2C489), fontSize = fontSize, fontFamily = CalligraphyFont)
    }
}

/**
 * Wraps TeacherDetails in a full-width box. DiscoverScreen uses it when the teacher has nothing to
 * list, passing weight(1f) so it takes the space under the header.
 */
@Composable
fun TeacherCardSurface(teacher: TeacherDetailData, followed: Boolean, followerCount: Int, onFollow: () -> Unit, modifier: Modifier) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        TeacherDetails(teacher, followed, followerCount, onFollow)
    }
}

/**
 * Lays out the intro as two columns. The left column has the name, tag, lineage, a divider and the
 * full intro. The right column has the follow button and follower text. This variant shows the
 * intro uncut, with no motto and no expand toggle.
 */
@Composable
fun TeacherDetails(teacher: TeacherDetailData, followed: Boolean, count: Int, onFollow: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 48.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(34.dp),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text column all width left after the fixed-size follow column and
        // the 34dp gap.
        Column(modifier = Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = teacher.name,
                    color = ColorPalette.Ink,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = SerifFont
                )
                TagLabel(teacher.title)
            }
            // A blank lineage falls back to the fixed line "明德书院 · 明师".
            val lineage = teacher.lineage
            Text(
                text = if (lineage.isBlank()) "明德书院 · 明师" else lineage,
                modifier = Modifier.padding(top = 8.dp),
                color = ColorPalette.TextSecondary,
                fontSize = 12.5.sp
            )
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 26.dp).height(1.dp)
                    .background(ColorPalette.Divider)
            )
            Column(modifier = Modifier.padding(top = 22.dp)) {
                Text(
                    text = "简介",
                    color = ColorPalette.Ink,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = SerifFont
                )
                // Line height is 2.15 times the 14.5sp font size, which is about 31.2sp. The width
                // cap of 720dp keeps long lines short on wide screens.
                Text(
                    text = teacher.intro,
                    modifier = Modifier.padding(top = 12.dp).widthIn(max = 720.dp),
                    color = Color(0xFF5B554C),
                    fontSize = 14.5.sp,
                    fontFamily = SerifFont,
                    lineHeight = (14.5 * 2.15).sp
                )
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.End) {
            FollowButton(followed, onFollow)
            Column(horizontalAlignment = Alignment.End) {
                // The follower count line is shown only for counts above zero; 0 or a negative
                // value hides it and leaves only the reminder line.
                if (count > 0) {
                    Text(
                        text = "${count}人关注",
                        color = ColorPalette.TextMuted,
                        fontSize = 12.sp,
                        textAlign = TextAlign.End
                    )
                }
                Text(
                    text = "开播与上新提醒我",
                    color = ColorPalette.TextMuted,
                    fontSize = 12.sp,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Draws the follow toggle. The label, text color and fill switch on followed; the tap only calls
 * onClick, so the caller has to flip followed.
 */
@Composable
fun FollowButton(followed: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(21.dp)
    // 未关注为红色渐变实心按钮，已关注为描边按钮
    val fill = if (!followed) {
        Modifier.shadow(8.dp, shape, spotColor = Color(0x73A5291F))
            .clip(shape)
            .angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
            .glossy()
    } else {
        Modifier.border(1.5.dp, ColorPalette.Vermilion, shape)
            .clip(shape)
            .paperFill(Color.Transparent, Color(0xFFFDF1EF.toInt()), true)
    }
    // Every branch uses the same 21dp-corner shape, so the 42dp-high button always has fully round
    // ends.
    Box(
        modifier = Modifier.height(42.dp).then(fill).clip(shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 30.dp),
        contentAlignment = Alignment.Center
    ) {
        val label = if (followed) "已关注" else "＋ 关注"
        Text(
            text = label,
            color = if (followed) ColorPalette.Vermilion else Color.White,
            fontSize = 14.5.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Shows free items as a 150dp-high horizontal list, where each card takes half of the measured
 * width. For example, at 600dp each card is 300dp, so two cards plus the 12dp gap need 612dp and
 * the second card is cut off at the edge.
 */
@Composable
fun CourseRow(items: List<MingshiItem>, onOpenItem: (MingshiItem) -> Unit, modifier: Modifier) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth().height(150.dp)) {
        // maxWidth comes from BoxWithConstraints, so card width follows the space this row is
        // given, not the screen width.
        val cardWidth = maxWidth / 2
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each card passes its own item to onOpenItem, and the title is cut to two lines with
            // an ellipsis.
            items(items) { item ->
                Box(
                    modifier = Modifier.width(cardWidth).fillMaxHeight()
                        .clip(RoundedCornerShape(12.dp))
                        .background(ColorPalette.Paper)
                        .clickable { onOpenItem(item) }
                        .padding(12.dp)
                ) {
                    Text(
                        text = item.title,
                        color = ColorPalette.Ink,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    }
}

/**
 * Draws the circular teacher photo at the given size. Because clip comes first, the gradient,
 * border and cropped image all stay inside the circle.
 */
@Composable
@JvmName("TeacherPhotoCard")
fun TeacherPhotoCard(teacher: TeacherDetailData, size: Dp) {
    Box(
        modifier = Modifier.size(size)
            .clip(CircleShape)
            .angledGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692))
            .border(3.dp, MingshiPageBackground, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The same avatar the header backdrop uses. With no usable URL, the first letter of the
        // name, or "观", is drawn instead.
        val photoUrl = ApiUrls.resolveMediaUrl(teacher.avatar)
        if (photoUrl != null) {
            AsyncImage(
                model = photoUrl,
                contentDescription = teacher.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            val initial = teacher.name.firstOrNull()?.toString() ?: "观"
            Text(text = initial, color = Color(0x8C5A4534), fontSize = 32.sp, fontFamily = CalligraphyFont)
        }
    }
}

/**
 * The intro block used when there is content to list. It matches TeacherDetails but adds the motto
 * and a collapsible intro, and it draws its divider across the bottom edge.
 */
@Composable
fun IntroSection(teacher: TeacherDetailData, followed: Boolean, followerCount: Int,
                 expanded: Boolean, onToggleIntro: () -> Unit, onFollow: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 48.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(34.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = teacher.name,
                        color = ColorPalette.Ink,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = SerifFont
                    )
                    TagLabel(teacher.title)
                }
                val lineage = teacher.lineage
                Text(
                    text = if (lineage.isBlank()) "明德书院 · 明师" else lineage,
                    modifier = Modifier.padding(top = 8.dp),
                    color = ColorPalette.TextSecondary,
                    fontSize = 12.5.sp
                )

                // The motto block is skipped entirely when motto is blank.
                if (!teacher.motto.isBlank()) {
                    // IntrinsicSize.Min gives the row the height of the motto text, so the 2dp
                    // bar's fillMaxHeight matches the text instead of growing without bound.
                    Row(modifier = Modifier.padding(top = 14.dp).height(IntrinsicSize.Min)) {
                        Box(
                            modifier = Modifier.width(2.dp).fillMaxHeight()
                                .background(Color(0xFFB08842))
                        )
                        Text(
                            text = teacher.motto,
                            modifier = Modifier.padding(start = 10.dp),
                            color = Color(0xFF5B554C),
                            fontSize = 14.5.sp,
                            fontFamily = SerifFont,
                            lineHeight = 26.1.sp
                        )
                    }
                }

                // A blank intro shows nothing and nothing to tap. expanded is owned by the caller,
                // and tapping the text only calls onToggleIntro.
                if (!teacher.intro.isBlank()) {
                    // 收起时在末尾追加"展开"提示
                    val introText = buildAnnotatedString {
                        append(teacher.intro)
                        // The styled suffix is added only when collapsed, and the collapsed text
                        // is limited to three lines with an ellipsis. Expanded, it has
                        // Int.MAX_VALUE lines and no suffix.
                        if (!expanded) {
                            withStyle(SpanStyle(color = ColorPalette.Vermilion)) {
                                append("  …… 展开")
                            }
                        }
                    }
                    Text(
                        text = introText,
                        modifier = Modifier.padding(top = 14.dp).widthIn(max = 560.dp)
                            .clickable(onClick = onToggleIntro),
                        color = Color(0xFF5B554C),
                        fontSize = 13.sp,
                        lineHeight = 26.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (expanded) Int.MAX_VALUE else 3
                    )
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.End) {
                FollowButton(followed, onFollow)
                Column(horizontalAlignment = Alignment.End) {
                    // The same rule as TeacherDetails: the count line appears only when
                    // followerCount is above zero.
                    if (followerCount > 0) {
                        Text(
                            text = "${followerCount}人关注",
                            color = ColorPalette.TextMuted,
                            fontSize = 12.sp,
                            textAlign = TextAlign.End
                        )
                    }
                    Text(
                        text = "开播与上新提醒我",
                        color = ColorPalette.TextMuted,
                        fontSize = 12.sp,
                        textAlign = TextAlign.End
                    )
                }
            }
        }

        // This divider is aligned to the bottom of the outer Box, so it sits at the very bottom
        // edge over the Row's 20dp bottom padding.
        Box(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(1.dp)
                .background(ColorPalette.Divider)
        )
    }
}

/**
 * Highlights the live item as a red card. The whole card is one click target that calls
 * onOpenItem(item); the gold pill on the right has no handler of its own, so its taps go to the
 * card.
 */
@Composable
fun LiveBanner(teacher: TeacherDetailData, item: MingshiItem, onOpenItem: (MingshiItem) -> Unit) {
    val shape = RoundedCornerShape(18.dp)
    // Modifier order: shadow first so it is drawn outside the rounded shape, then clip so the
    // gradient and ripple stay inside it.
    Box(
        modifier = Modifier.fillMaxWidth()
            .shadow(16.dp, shape, spotColor = Color(0x668F2C22))
            .clip(shape)
            .angledGradient(150f, 0f to Color(0xFFB84228), 0.78f to Color(0xFF8F2C22))
            .clickable { onOpenItem(item) }
    ) {
        // The large faint glyph is offset up and left from the top end, so only part of it shows
        // inside the clipped card.
        Text(
            text = "播",
            modifier = Modifier.align(Alignment.TopEnd).offset((-20).dp, (-18).dp).watermark(),
            color = Color(0x14FFFFFF),
            fontSize = 120.sp,
            fontFamily = CalligraphyFont,
            lineHeight = 120.sp
        )

        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A Box stacks the status badge over the 158 by 96dp avatar block at its top start
            // corner.
            Box {
                TeacherAvatar(
                    teacher,
                    40.sp,
                    Modifier.width(158.dp).height(96.dp).clip(RoundedCornerShape(12.dp))
                )
                Box(
                    modifier = Modifier.align(Alignment.TopStart).padding(7.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(ColorPalette.Paper)
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                ) {
                    Text(text = "直播中", color = ColorPalette.Vermilion, fontSize = 9.sp, fontWeight = FontWeight.Bold)
                }
            }

            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = SerifFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The viewer count is shown only when it is above zero. For example, 120 gives
                // "120人在直播间 · " followed by the teacher's name; 0 gives just the name.
                val subtitle = if (item.viewerCount > 0) {
                    "${item.viewerCount}人在直播间" + " · " + teacher.name
                } else {
                    teacher.name
                }
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color(0xC7FFF0E1),
                    fontSize = 12.sp
                )
            }

            Box(
                modifier = Modifier.height(40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .angledGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "进入直播间", color = Color(0xFF4A3410), fontSize = 13.5.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Stacks the left-hand sections in a fixed order: live banner, free items, courses. Each appears
 * only when it has data.
 */
@Composable
fun ProfileSections(teacher: TeacherDetailData, item: MingshiItem?,
                    items: List<MingshiItem>, onOpenItem: (MingshiItem) -> Unit,
                    onOpenCourse: (MingshiCourse) -> Unit, modifier: Modifier) {
    Column(modifier = modifier.padding(horizontal = 32.dp).padding(bottom = 26.dp)) {
        // A null item means there is nothing live, so no banner is drawn.
        if (item != null) {
            LiveBanner(teacher, item, onOpenItem)
        }

        // Only non-live items reach here, so a teacher whose only item is live gets the banner and
        // no free section.
        if (!items.isEmpty()) {
            // The action text uses the server total, not the list size. For example, a total of 12
            // gives "看全部 12 条 ›"; 0 gives null, so SectionHeader shows no action.
            val total = teacher.counts.all
            // The 22dp top gap is added only below a live banner, so the first section starts
            // flush at the top otherwise.
            SectionHeader(
                "免费内容",
                if (total > 0) "看全部 " + total + " 条 ›" else null,
                Modifier.padding(top = if (item != null) 22.dp else 0.dp)
            )
            CourseRow(items, onOpenItem, Modifier.padding(top = 14.dp))
        }

        if (!teacher.courses.isEmpty()) {
            // The count shown is the size of teacher.courses.
            SectionHeader("主讲课程", "${teacher.courses.size} 门 ›", Modifier.padding(top = 24.dp))
            Column(modifier = Modifier.padding(top = 10.dp)) {
                teacher.courses.forEachIndexed { index, course ->
                    CourseItem(course, index, onClick = { onOpenCourse(course) })
                    // Dividers go only between rows. For 3 courses, they follow index 0 and 1 and
                    // nothing follows the last.
                    if (index < teacher.courses.size - 1) {
                        Box(
                            modifier = Modifier.fillMaxWidth().height(1.dp)
                                .background(Color(0xFFF1E9DB))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a section title with a mark before it and an optional action text pushed to the far end.
 */
@Composable
fun SectionHeader(title: String, action: String?, modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        SectionMark(ColorPalette.Primary)
        Text(
            text = title,
            color = ColorPalette.Ink,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = SerifFont
        )
        // The weighted spacer takes all spare width, so action is right-aligned; when action is
        // null, nothing follows it.
        Spacer(modifier = Modifier.weight(1f))
        action?.let { Text(text = it, color = ColorPalette.TextSecondary, fontSize = 12.5.sp) }
    }
}

/**
 * A 300dp side panel listing every in-person class. Each SessionCard's enroll tap calls onOpen
 * with that class, which DiscoverScreen wires to onEnroll.
 */
@Composable
fun PeriodList(teacher: TeacherDetailData, onOpen: (MingshiClassroom) -> Unit) {
    Column(modifier = Modifier.width(300.dp)) {
        Column(
            modifier = Modifier.clip(RoundedCornerShape(16.dp))
                .background(ColorPalette.Paper)
                .border(1.dp, ColorPalette.Divider, RoundedCornerShape(16.dp))
                .padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 16.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Bottom) {
                Text(
                    text = "在招面授班",
                    color = ColorPalette.Ink,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = SerifFont
                )
                Spacer(modifier = Modifier.weight(1f))
                // The count shown is the size of teacher.classrooms.
                Text(
                    text = "${teacher.classrooms.size} 期 ›",
                    color = ColorPalette.TextSecondary,
                    fontSize = 11.5.sp
                )
            }

            Column(
                modifier = Modifier.padding(top = 14.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // Here the divider is drawn before every card except the first, which gives the
                // same between-rows result as ProfileSections. The 14dp spacing applies between
                // dividers and cards alike.
                teacher.classrooms.forEachIndexed { index, classroom ->
                    if (index > 0) {
                        Box(
                            modifier = Modifier.fillMaxWidth().height(1.dp)
                                .background(Color(0xFFF1E9DB))
                        )
                    }
                    SessionCard(classroom, index, onClick = { onOpen(classroom) })
                }
            }

            // A closing divider and note always end the panel. The note says in-person classes
            // show no price, only seat status, which matches SessionCard never reading a price.
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp).height(1.dp)
                    .background(Color(0xFFF1E9DB))
            )
            Text(
                text = "面授班不显示价格，只出席位三态；线上课照常显示价格。",
                modifier = Modifier.padding(top = 14.dp),
                color = ColorPalette.TextMuted,
                fontSize = 11.sp,
                lineHeight = 20.35.sp
            )
        }
    }
}

/**
 * Shows a small bordered chip with the tag text.
 */
@Composable
fun TagLabel(text: String) {
    // A blank tag returns before any layout is emitted, so the name row holds only the name.
    if (text.isBlank()) return
    Box(
        modifier = Modifier.clip(RoundedCornerShape(5.dp))
            .background(Color(0xFFF8EFDC))
            .border(1.dp, Color(0xFFDDC79A), RoundedCornerShape(5.dp))
            .padding(horizontal = 9.dp, vertical = 3.dp)
    ) {
        Text(text = text, color = Color(0xFF8A5A2E), fontSize = 11.sp)
    }
}

/**
 * 入口组件 — 发现页老师卡片页。
 */
@Composable
fun DiscoverScreen(
    teacher: TeacherDetailData,
    followed: Boolean,
    followerCount: Int,
    expanded: Boolean,
    onToggleIntro: () -> Unit,
    onFollow: () -> Unit,
    onOpenItem: (MingshiItem) -> Unit,
    onOpenCourse: (MingshiCourse) -> Unit,
    onEnroll: (MingshiClassroom) -> Unit
) {
    // 正在直播的条目单独置顶展示，其余作为免费内容
    val liveItem = teacher.items.firstOrNull { it.status == "living" }
    // The live item is the first match on status "living". filter drops every
    // element equal to it, so any duplicate equal to the live item is dropped too. When liveItem
    // is null, every item is kept.
    val otherItems = teacher.items.filter { it != liveItem }
    // The page counts as empty only when all four lists are empty, counting the live item; any one
    // of them switches to the full layout.
    val isEmpty = liveItem == null && otherItems.isEmpty() &&
        teacher.courses.isEmpty() && teacher.classrooms.isEmpty()

    // The header keeps its fixed 210dp, and everything under it shares the leftover height through
    // weight(1f).
    Column(modifier = Modifier.fillMaxSize()) {
        TeacherHeader(teacher)
        // The empty branch shows only the intro card with the full intro text. The collapsible
        // IntroSection and onToggleIntro are not used there.
        if (isEmpty) {
            TeacherCardSurface(teacher, followed, followerCount, onFollow, Modifier.weight(1f))
        } else {
            IntroSection(teacher, followed, followerCount, expanded, onToggleIntro, onFollow)
            // Only this Row scrolls, so the header and IntroSection stay in place while the
            // sections move. Inside it, ProfileSections takes the width left after the fixed 300dp
            // class panel and the 24dp gap.
            Row(
                modifier = Modifier.weight(1f).fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.Top
            ) {
                ProfileSections(teacher, liveItem, otherItems, onOpenItem, onOpenCourse, Modifier.weight(1f))
                // The class panel is added only when there are classes; otherwise ProfileSections
                // takes the full width of the row.
                if (!teacher.classrooms.isEmpty()) {
                    PeriodList(teacher, onEnroll)
                }
            }
        }
    }
}
