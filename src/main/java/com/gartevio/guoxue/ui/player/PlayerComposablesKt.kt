@file:JvmName("PlayerComposablesKt")

/*
 * Draws the player's small option chips and their pop-up pickers: a rounded clickable chip, a
 * quality picker built from a list of PlayQuality, and a playback-speed picker over SPEED_LEVELS.
 * Each picker keeps its own remembered expanded flag, which tapping the chip sets. While the flag
 * is true, a Popup lists the choices and a DisposableEffect holds one KeepScreenOnHolder count.
 * Choosing a row calls the caller's callback and then closes the list. The highlight only moves
 * when the caller passes the new value back in.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * The clip comes first so the background and the click ripple stay inside the rounded shape. The
 * padding comes last, so the padded area is also tappable.
 */
@Composable
fun ClickableChip(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .border(1.dp, Color(1476395007), RoundedCornerShape(14.dp))
            .background(Color(855638016), RectangleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 13.dp, vertical = 5.dp),
    ) {
        Text(text, color = Color.White, fontSize = 11.5.sp)
    }
}

@Composable
fun OptionDropdown(current: String, list: List<PlayQuality>, onSelect: (String) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    Box(modifier = Modifier) {
        // If current matches no item, the chip falls back to the first item's label, and to an
        // empty label for an empty list. For example, current "hd" with qualities [sd, fhd] shows
        // sd's label.
        val selectedLabel = list.firstOrNull { it.quality == current }?.label ?: list.firstOrNull()?.label ?: ""
        ClickableChip(text = selectedLabel, onClick = { expanded.value = true })
        if (expanded.value) {
            // This effect sits inside the if, so it starts when the list opens and is disposed
            // when expanded turns false. That keeps exactly one acquire/release pair per opening.
            DisposableEffect(Unit) {
                KeepScreenOnHolder.acquire()
                onDispose { KeepScreenOnHolder.release() }
            }
            // A tap outside the popup or a back press only clears expanded; closing the popup that
            // way also releases the screen-on count.
            Popup(
                alignment = Alignment.BottomStart,
                onDismissRequest = { expanded.value = false },
                properties = PopupProperties(focusable = true),
            ) {
                Column(
                    modifier = Modifier
                        .padding(bottom = 34.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xE6221C16))
                ) {
                    for (item in list) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    // The callback gets the quality key, not the label, and fires
                                    // before the list closes.
                                    onSelect(item.quality)
                                    expanded.value = false
                                }
                                .padding(horizontal = 18.dp, vertical = 8.dp),
                        ) {
                            Text(
                                item.label,
                                color = if (item.quality == current) ColorPalette.goldBright else Color.White,
                                fontSize = 12.5.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Follows the same open, hold screen-on, choose and close flow as OptionDropdown, but the choices
 * come from the fixed speed list.
 */
@Composable
fun SpeedSelector(speed: Float, onSelect: (Float) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    Box(modifier = Modifier) {
        ClickableChip(
            text = "倍速 ${formatSpeed(speed)}",
            onClick = { expanded.value = true },
        )
        if (expanded.value) {
            DisposableEffect(Unit) {
                KeepScreenOnHolder.acquire()
                onDispose { KeepScreenOnHolder.release() }
            }
            Popup(
                alignment = Alignment.BottomStart,
                onDismissRequest = { expanded.value = false },
                properties = PopupProperties(focusable = true),
            ) {
                Column(
                    modifier = Modifier
                        .padding(bottom = 34.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xE6221C16))
                ) {
                    // The rows follow SPEED_LEVELS order, fastest at the top.
                    for (s in SPEED_LEVELS) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    onSelect(s)
                                    expanded.value = false
                                }
                                .padding(horizontal = 18.dp, vertical = 8.dp),
                        ) {
                            Text(
                                formatSpeed(s),
                                color = if (s == speed) ColorPalette.goldBright else Color.White,
                                fontSize = 12.5.sp,
                            )
                            // The checkmark appears only on the row equal to the current speed.
                            if (s == speed) {
                                Spacer(modifier = Modifier.width(5.dp))
                                Text("✓", color = ColorPalette.goldBright, fontSize = 12.5.sp)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Quality picker whose callback gets the whole PlayQuality: the chip shows the current quality's
 * label, and the open list is SelectionListContent.
 */
@Composable
fun QualitySelector(current: String, list: List<PlayQuality>, onSelect: (PlayQuality) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    Box(modifier = Modifier) {
        val selectedLabel = list.firstOrNull { it.quality == current }?.label ?: list.firstOrNull()?.label ?: ""
        ClickableChip(text = selectedLabel, onClick = { expanded.value = true })
        if (expanded.value) {
            DisposableEffect(Unit) {
                KeepScreenOnHolder.acquire()
                onDispose { KeepScreenOnHolder.release() }
            }
            Popup(
                alignment = Alignment.BottomStart,
                onDismissRequest = { expanded.value = false },
                properties = PopupProperties(focusable = true),
                content = { SelectionListContent(list, onSelect, expanded, current)() },
            )
        }
    }
}

/** Quality picker over plain quality keys, each key being its own label. */
@JvmName("QualitySelectorByKey")
@Composable
fun QualitySelector(current: String, list: List<String>, onSelect: (String) -> Unit) {
    QualitySelector(current, list.map { PlayQuality(quality = it, label = it) }) { onSelect(it.quality) }
}
