/*
 * Shared product-listing pieces for the shop screens, plus its palette. ProductCard lays out one
 * listing row: a square thumbnail from ProductImage, then title, optional summary and area tag,
 * prices and sales count, then a 1dp divider. ProductImage always draws ImagePlaceholder first and
 * stacks the network image over it, so the placeholder text shows when the URL is blank and
 * wherever the image has not drawn. areaColor and formatPrice turn raw product fields into the tag
 * colour and the price text.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter as rememberUrlPainter

@JvmField
val shopDefaultValue: Int = 0

@Composable
fun ProductImage(
    url: String,
    modifier: Modifier,
    cornerRadius: Int,
    contentDescription: String = "产品图"
) {
    // cornerRadius 为圆角百分比
    Box(
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)),
        contentAlignment = Alignment.Center
    ) {
        // Drawn first, so it lies beneath the image.
        ImagePlaceholder(modifier = Modifier.fillMaxSize(), text = contentDescription)
        // A URL that is empty or only whitespace skips loading entirely, leaving only the
        // placeholder.
        if (!url.isBlank()) {
            // The description is null here, so the only description text is the placeholder's
            // visible label.
            Image(
                painter = rememberUrlPainter(url),
                contentDescription = null,
                contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
fun ProductCard(
    p: ShopProductCard,
    onClick: () -> Unit,
) {
    Column {
        // clickable comes before padding, so the padded margins are part of the tap target too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The fixed 104dp width with aspect ratio 1 makes a 104dp square, and 12 percent of
            // that side rounds the corners by about 12.5dp.
            ProductImage(
                url = p.thumbnail,
                modifier = Modifier
                    .width(104.dp)
                    .aspectRatio(1f),
                cornerRadius = 12
            )
            // Weight 1 gives this column whatever width is left after the image and the 14dp gap,
            // so a long title wraps and then ellipsizes instead of widening the row.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Text(
                    text = p.title,
                    color = AppColors.ink,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    fontFamily = ShopFonts.serifFamily,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis
                )
                if (!p.summary.isBlank()) {
                    Text(
                        text = p.summary,
                        modifier = Modifier.padding(top = 5.dp),
                        color = AppColors.ink2,
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // 经营类型标签（全新/二手）
                if (!p.area.isBlank()) {
                    // clip runs before background, so the tag's colour gets 5 percent rounded
                    // corners even though RectangleShape is passed. The last padding sits inside
                    // the coloured area.
                    Text(
                        text = p.area,
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(top = 7.dp)
                            .clip(RoundedCornerShape(5))
                            .background(areaColor(p.area), RectangleShape)
                            .padding(horizontal = 7.dp, vertical = 2.dp)
                    )
                }
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // formatPrice drops a zero fraction, so 99.0 shows as ¥99 and 99.5 as ¥99.5.
                    Text(
                        text = "¥${formatPrice(p.price)}",
                        color = AppColors.red,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = ShopFonts.monoFamily
                    )
                    // The struck-through price appears only when it is strictly above the selling
                    // price; an equal or lower value hides it.
                    if (p.marketPrice > p.price) {
                        Text(
                            text = "¥${formatPrice(p.marketPrice)}",
                            modifier = Modifier.padding(start = 7.dp, bottom = 1.dp),
                            color = AppColors.ink3,
                            fontSize = 11.sp,
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                    // This weighted spacer pushes the sales count to the right edge.
                    Spacer(Modifier.weight(1f))
                    // A count of zero or below hides the label.
                    if (p.sales > 0) {
                        Text(
                            text = "已售 ${StatusViews.formatCount(p.sales)}",
                            color = AppColors.ink3,
                            fontSize = 11.sp,
                            fontFamily = ShopFonts.monoFamily
                        )
                    }
                }
            }
        }
        // The divider sits outside the padded row, so it spans the card's full width.
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppColors.line)
        )
    }
}

@Composable
fun ImagePlaceholder(
    modifier: Modifier,
    text: String
) {
    Box(
        modifier = modifier
            .background(Color(0xFFEDE6D6))
            .drawBehind {
                // 1dp is converted to pixels inside the draw scope, so the border stays 1dp on
                // every density. drawBehind paints it under the label.
                drawRect(color = Color(0x14000000), style = Stroke(width = 1.dp.toPx()))
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color(0x8A000000),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The input is trimmed before matching, so " 全新 " still gets its colour while the card shows the
 * untrimmed text. Any other value, blank included, gets the third colour.
 */
fun areaColor(area: String): Color = when (area.trim()) {
    "全新" -> Color(0xFF0F6E56)
    "二手" -> Color(0xFFB68F36)
    else -> Color(0xFF8A8377)
}

/** 面板色 */
val shopPanel = Color(0xFF241F1B)

/** 金色渐变的两端颜色 */
val shopGold1 = Color(0xFFF2C879)
val shopGold2 = Color(0xFFD9A445)
/**
 * This brush is built once, when the file loads. With no start or end given, the gradient runs
 * diagonally across the bounds of whatever it fills.
 */
val shopGoldGrad = Brush.linearGradient(listOf(shopGold1, shopGold2))
/** 金色底上的文字色 */
val shopInkOnGold = Color(0xFF2A2010)
val shopGreen = Color(0xFF0F6E56)
val shopCoral = Color(0xFFD85A30)
val shopCoralGrad = Brush.linearGradient(listOf(Color(0xFFE1623A), Color(0xFFC24E22)))
/**
 * A whole number such as 12.0 prints as "12". A value with a fraction uses Double.toString with no
 * rounding, so 12.345 prints as "12.345".
 */
/** An amount in cents, shown in yuan the same way. */
fun formatPrice(cents: Long): String = formatPrice(cents / 100.0)

fun formatPrice(value: Double): String = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

/** A short caption (the lists' 加载中 / 搜索中 placeholder) centred in [modifier]'s bounds. */
@Composable
fun PriceTag(modifier: Modifier = Modifier, prefix: String) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(prefix, color = ShopColors.TextSecondary, fontSize = 12.sp)
    }
}
