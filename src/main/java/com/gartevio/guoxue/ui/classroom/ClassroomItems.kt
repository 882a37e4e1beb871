/*
 * Builds the course card shown in the classroom catalog, using Compose. CourseCard stacks a cover
 * area over a text area and hands the bottom row to CourseStatusAction. CourseStatusAction picks
 * one of three layouts from the item's price mode. The cover shows the resolved media image when a
 * URL exists, otherwise a gradient with the subject symbol, and badges sit on its corners. Every
 * dimension and text size goes through the design scale from rememberDesignScale, so each
 * composable fetches its own s.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.SubjectStyles
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import coil.compose.AsyncImage

/**
 * Classification of priceMode used only by CourseStatusAction; CONSULT also serves as the fallback
 * for any mode that is not recognised.
 */
private enum class CourseStatus {
    CONSULT, ENROLLED, AMOUNT
}

// Small chevron drawn next to the consult label
@Composable
fun ConsultArrow(iconSize: Dp) {
    // Two round-capped strokes meet at the right-middle point to form a right-pointing chevron,
    // with all coordinates given as fractions of the canvas so it scales with iconSize; on a 40px
    // canvas the stroke is 4.8px and the path runs (14,8) to (26,20) to (14,32).
    Canvas(Modifier.size(iconSize)) {
        val w = size.width
        val h = size.height
        val stroke = w * 0.12f
        drawLine(
            ColorPalette.primary,
            Offset(w * 0.35f, h * 0.2f),
            Offset(w * 0.65f, h * 0.5f),
            stroke,
            StrokeCap.Round,
        )
        // Starts exactly where the first stroke ends, so the two round caps overlap into a single
        // joint.
        drawLine(
            ColorPalette.primary,
            Offset(w * 0.65f, h * 0.5f),
            Offset(w * 0.35f, h * 0.8f),
            stroke,
            StrokeCap.Round,
        )
    }
}

/**
 * The whole card triggers onClick, while the consult row inside it has its own clickable; Compose
 * gives a tap to the innermost clickable, so tapping that row fires onConsult instead of onClick.
 */
@Composable
fun CourseCard(
    item: ClassroomCatalogItem,
    modifier: Modifier = Modifier,
    onConsult: () -> Unit,
    onClick: () -> Unit,
) {
    // Read once and reused for every size, corner radius and text size in the card.
    val s = rememberDesignScale()
    // Placeholder glyph for the subject, looked up by category name or title
    val symbol = SubjectStyles.findStyle(if (item.cateName.isBlank()) item.title else item.cateName).symbol

    // Clip comes before background so the fill follows the rounded corners, and the border uses
    // the same s(14) radius so the outline and fill line up.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(s(14)))
            .background(ColorPalette.card)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(s(14)))
            .clickable(onClick = onClick),
    ) {
        // Cover image at 16:9
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(1.7777778f),
        ) {
            // A null result means no image is loaded at all; the card falls back to the gradient
            // placeholder instead.
            val coverUrl = ApiUrls.resolveMediaUrl(item.cover)
            if (coverUrl != null) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .drawGradientBackground(
                            135f,
                            0f to ColorPalette.primary,
                            1f to Color(0xFF8F2C22),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The symbol computed at the top of the card is used only here, when there is
                    // no cover.
                    Text(
                        symbol,
                        color = Color(0x66F2C879),
                        fontSize = s.sp(40),
                        fontFamily = AppTypography.symbolFont,
                    )
                }
            }
            // Top-left badge drawn on every card regardless of item data, layered over whichever
            // cover branch ran.
            Box(
                Modifier
                    .align(Alignment.TopStart)
                    .padding(s(6))
                    .clip(RoundedCornerShape(s(5)))
                    .background(Color(0x57000000))
                    .padding(horizontal = s(7), vertical = s(1)),
            ) {
                // Fixed label text, the same on every card.
                Text(
                    "线下课程",
                    color = Color.White,
                    fontSize = s.sp(9),
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // A class status of 1 marks a closed class
            if (item.classStatus == 1) {
                // Placed at the top-end corner so it never overlaps the top-left badge.
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(s(6))
                        .clip(RoundedCornerShape(s(5)))
                        .background(Color(0x8A3A3A3A))
                        .padding(horizontal = s(7), vertical = s(1)),
                ) {
                    Text(
                        "已结班",
                        color = Color.White,
                        fontSize = s.sp(9),
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }

        // Text area
        Column(Modifier.padding(horizontal = s(12), vertical = s(10))) {
            // Title (up to two lines)
            Text(
                item.title,
                modifier = Modifier.height(s(37)),
                color = ColorPalette.ink,
                fontSize = s.sp(13),
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.titleFont,
                lineHeight = s.sp(18),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(s(4)))
            // Meta: cateName · courseNum · studentNum
            val meta = buildList {
                // Blank category names and zero counts are left out, so separators only appear
                // between real parts; with a category X, courseNum 3 and studentNum 0 the line
                // reads "X · 3 门课".
                item.cateName.takeIf { !it.isBlank() }?.let { add(it) }
                if (item.courseNum > 0) add("${item.courseNum} 门课")
                if (item.studentNum > 0) add("${item.studentNum} 人学习")
            }.joinToString(" · ")
            // Composed even when every part was skipped, so the row keeps its single-line slot and
            // card heights stay aligned.
            Text(
                meta,
                color = Color(0xFF8A5A2E),
                fontSize = s.sp(10),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(s(4)))
            // Price / status row
            CourseStatusAction(item, onConsult)
        }
    }
}

@Composable
fun CourseStatusAction(item: ClassroomCatalogItem, onConsult: () -> Unit) {
    val s = rememberDesignScale()
    // Trimming and lowercasing make the match tolerant, so " Amount " becomes "amount" and maps to
    // AMOUNT; any other value, blank included, falls through to CONSULT.
    val mode = item.priceMode.trim().lowercase()
    val status = when (mode) {
        "enrolled" -> CourseStatus.ENROLLED
        "amount" -> CourseStatus.AMOUNT
        else -> CourseStatus.CONSULT
    }

    // In every branch a non-blank priceDisplay wins, and the branch's own default text is used
    // only when it is blank.
    when (status) {
        CourseStatus.CONSULT -> {
            // Only this branch is clickable on its own; taps on the enrolled chip or the amount
            // text fall through to the card's onClick.
            Row(
                modifier = Modifier.clickable(onClick = onConsult),
                horizontalArrangement = Arrangement.spacedBy(s(2)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    if (item.priceDisplay.isBlank()) "咨询报名" else item.priceDisplay,
                    color = ColorPalette.primary,
                    fontSize = s.sp(14.5),
                    fontWeight = FontWeight.SemiBold,
                )
                // Arrow sized at s(13) to sit beside the 14.5sp label, spaced s(2) away by the row
                // arrangement.
                ConsultArrow(s(13))
            }
        }
        CourseStatus.ENROLLED -> {
            // Drawn as a padded rounded chip, unlike the plain text of the other two branches.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(s(6)))
                    .background(ColorPalette.chipBackground)
                    .padding(horizontal = s(11), vertical = s(5)),
            ) {
                Text(
                    if (item.priceDisplay.isBlank()) "已报名" else item.priceDisplay,
                    color = ColorPalette.brown,
                    fontSize = s.sp(12.5),
                )
            }
        }
        CourseStatus.AMOUNT -> {
            // Without display text, the price is formatted from item.price by formatPrice.
            Text(
                if (item.priceDisplay.isBlank()) formatPrice(item.price) else item.priceDisplay,
                color = ColorPalette.primary,
                fontSize = s.sp(19),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** Catalog price text: a numeric price as "¥" plus the amount, anything else as given. */
private fun formatPrice(price: String): String =
    price.toDoubleOrNull()?.let { d -> "¥" + if (d == d.toLong().toDouble()) d.toLong().toString() else d.toString() } ?: price

// Vertical gap of the given height between classroom items
@Composable
@JvmName("ClassroomSpacer")
fun ClassroomSpacer(height: Dp) {
    Spacer(Modifier.height(height))
}
