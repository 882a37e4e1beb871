/*
 * The address list's row pieces that AddressItemContent and AddressRowContent compose: a row that
 * slides left to reveal a delete button (SwipeDeleteDragHandler / SwipeDeleteSettle track the drag),
 * and the address card itself, the same card AddressListScreen draws, marked when it is the picked
 * address.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

/** Swiping [content] left reveals a 删除 button that calls [onDelete]. */
@Composable
fun SwipeToDeleteRow(onDelete: () -> Unit, content: @Composable () -> Unit) {
    // The reveal width in pixels, equal to the 72.dp delete button; at density 3 it is 216 px, and
    // the drag can move the content no further left than that.
    val revealPx = with(LocalDensity.current) { 72.dp.toPx() }
    // Whether the row rests with the delete button revealed.
    val open = remember { mutableStateOf(false) }
    // The live drag offset, kept in the range -revealPx..0.
    val dragX = remember { mutableFloatStateOf(0f) }
    // Each delta is added and then clamped, so with revealPx 216 a drag from -200 by -40 stops at
    // -216, and one from -50 by +80 stops at 0.
    val dragState = rememberDraggableState { delta -> dragX.floatValue = (dragX.floatValue + delta).coerceIn(-revealPx, 0f) }
    // While a drag offset exists it decides the position; at 0 the row rests fully open or fully
    // closed depending on open.
    val x = if (dragX.floatValue != 0f) dragX.floatValue else if (open.value) -revealPx else 0f
    Box(Modifier.fillMaxWidth()) {
        // The delete button sits behind the content, with the same 12/6 dp padding as AddressRow,
        // so it lines up with the card's right edge once uncovered.
        Box(
            Modifier.matchParentSize().padding(vertical = 6.dp, horizontal = 12.dp),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // Tapping closes the row before running onDelete, so a row that remains in the list
            // does not stay open.
            Box(
                Modifier.width(72.dp).fillMaxHeight().clip(RoundedCornerShape(12.dp)).background(AppColors.red)
                    .clickable { open.value = false; onDelete() },
                contentAlignment = Alignment.Center,
            ) { Text("删除", color = Color.White, fontSize = 14.sp) }
        }
        // The content is drawn on top and moved by x; the offset lambda reads x at layout time,
        // and the drag start and stop handlers get the same width and state to work with.
        Box(
            Modifier.offset { IntOffset(x.roundToInt(), 0) }.draggable(
                dragState,
                Orientation.Horizontal,
                onDragStarted = SwipeDeleteDragHandler(revealPx, open, dragX),
                onDragStopped = SwipeDeleteSettle(revealPx, dragX, open),
            ),
        ) { content() }
    }
}

/**
 * One address card: tap picks it, 编辑 / 删除 call [onEdit] / [onDelete]; [selected] outlines it. The address list
 * passes [onSetDefault] for a non-default address, shown as 设为默认.
 */
@Composable
fun AddressRow(
    address: MallAddress,
    selected: Boolean,
    onPick: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onSetDefault: (() -> Unit)? = null,
) {
    // The same shape clips the card, fills its background and draws the selection border, so all
    // three share one outline.
    val shape = RoundedCornerShape(12.dp)
    // The order of the modifiers matters: the outer padding spaces the cards apart, clip and
    // background shape the card, the border only when selected, the clickable covers the whole
    // card, and the inner 14.dp pads the text.
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp).clip(shape)
            .background(AppColors.surface)
            .then(if (selected) Modifier.border(1.dp, AppColors.red, shape) else Modifier)
            .clickable { onPick() }
            .padding(14.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(address.name, color = AppColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(address.tel, color = AppColors.ink2, fontSize = 13.sp, modifier = Modifier.padding(start = 10.dp))
            // A default address shows a small 默认 badge after the phone number.
            if (address.isDefault) Text("默认", color = AppColors.red, fontSize = 11.sp,
                modifier = Modifier.padding(start = 8.dp).clip(RoundedCornerShape(4.dp)).background(AppColors.redBg).padding(horizontal = 5.dp, vertical = 1.dp))
        }
        Text(address.fullAddress, color = AppColors.ink2, fontSize = 13.sp, modifier = Modifier.padding(top = 5.dp))
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
            // The weighted spacer pushes the actions to the right end; spacedBy also puts 18.dp
            // between it and the first action.
            Spacer(Modifier.weight(1f))
            // Shown only when a set-default action was passed.
            if (onSetDefault != null) Text("设为默认", color = AppColors.ink3, fontSize = 12.sp, modifier = Modifier.clickable { onSetDefault() })
            Text("编辑", color = AppColors.blue, fontSize = 12.sp, modifier = Modifier.clickable { onEdit() })
            Text("删除", color = AppColors.ink3, fontSize = 12.sp, modifier = Modifier.clickable { onDelete() })
        }
    }
}

/** One row of the region list: the name, tapping it calls [onClick] (the picker's RegionRow). */
@Composable
fun RegionOptionRow(name: String, onClick: () -> Unit) {
    // Delegates to the region list's own row, so both lists look and behave the same.
    RegionRow(name, onClick)
}
