/*
 * Defines a shared monospace font family and the TitleBlock title bar: a padded full-width
 * container with three children: a fixed 44 slot for an optional back button, a centered row with
 * the title, and an end-aligned subtitle when one is given.
 */
@file:JvmName("MonoLabelKt")

package com.gartevio.guoxue.dianji

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.titleFontFamily

@JvmField
val ZERO = 0

/**
 * Built once when the file loads, pairing the regular font with FontWeight.Normal and the bold
 * font with FontWeight.Bold, the same weight TitleBlock uses for the title.
 */
val monoFamily: FontFamily = FontFamily(
    Font(R.font.jetbrains_mono, FontWeight.Normal),
    Font(R.font.jetbrains_mono_bold, FontWeight.Bold),
)

/** Meta lines (counts, pages) use the mono family. */
val MetaFontFamily: FontFamily get() = monoFamily
fun monoFamily(): FontFamily = monoFamily

// Title bar: optional back button on the left, title in the center, optional subtitle at the end.
@Composable
fun TitleBlock(
    title: String,
    leftLabel: String?,
    onBack: (() -> Any?)?,
    subtitle: String?,
    rightAction: (() -> Any?)?,
) {
    Box(Modifier.fillMaxWidth().padding(8.dp, 8.dp)) {
        // Left slot holding the back button; the 44 slot is laid out even when onBack is null.
        Box(Modifier.align(Alignment.CenterStart).size(44.dp), contentAlignment = Alignment.Center) {
            if (onBack != null) {
                Box(
                    Modifier.size(44.dp).clip(RoundedCornerShape(12.dp)).clickable { onBack() },
                    contentAlignment = Alignment.Center,
                ) {
                    Text("\u2039", color = ColorPalette.primaryText(), fontSize = 26.sp)
                }
            }
        }
        // Centered title row
        Row(Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
            Text(title, color = ColorPalette.primaryText(), fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = titleFontFamily())
        }
        // Optional subtitle at the end
        if (subtitle != null) {
            Text(
                subtitle,
                Modifier.align(Alignment.CenterEnd).padding(end = 8.dp),
                color = ColorPalette.secondaryText(),
                fontSize = 18.sp,
            )
        }
    }
}

/**
 * Always returns the same instance that was built when the file loaded.
 */
fun v4MonoFamily(): FontFamily {
    return monoFamily
}
