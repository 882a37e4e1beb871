/*
 * Bottom sheet for enrolling in an offline class: the class's cover, title, place, start date,
 * seats left and summary, and a button that opens the customer-service entry under the class's
 * source so a course adviser follows up. Closing the sheet calls onDismiss; the button calls
 * onDone after opening the entry.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.ClassroomEnrollInfo
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.components.CsEntryState
import com.gartevio.guoxue.ui.theme.ColorPalette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClassroomEnrollSheet(info: ClassroomEnrollInfo, onDismiss: () -> Unit, onDone: () -> Unit) {
    // Swiping the sheet down or tapping outside it calls onDismiss; the consult button does not
    // call it.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = ColorPalette.Background) {
        Column(Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 28.dp)) {
            // resolveMediaUrl may return null here, and then no cover image is shown at all.
            val cover = ApiUrls.resolveMediaUrl(info.cover)
            if (cover != null) {
                AsyncImage(
                    cover,
                    info.title,
                    Modifier.fillMaxWidth().height(150.dp).clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop,
                )
            }
            Text(
                info.title,
                Modifier.padding(top = 14.dp),
                color = ColorPalette.Ink,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Blank parts are dropped before joining: a city "X" with a blank venue gives "X",
            // both blank give an empty string and the line is skipped.
            val place = listOf(info.city, info.venue).filter { it.isNotBlank() }.joinToString(" · ")
            if (place.isNotEmpty()) {
                Text(place, Modifier.padding(top = 8.dp), color = ColorPalette.TextSecondary, fontSize = 13.sp)
            }
            // A blank start date reads "开课日期待定", and the seats part is added only above zero: date
            // "D" with 3 seats gives "D 开课 · 余 3 席", a blank date with 0 seats gives just
            // "开课日期待定".
            Text(
                (if (info.startDate.isBlank()) "开课日期待定" else "${info.startDate} 开课") +
                    (if (info.seatsLeft > 0) " · 余 ${info.seatsLeft} 席" else ""),
                Modifier.padding(top = 6.dp),
                color = ColorPalette.TextSecondary,
                fontSize = 13.sp,
            )
            // The summary paragraph appears only when there is non-blank text.
            if (info.summary.isNotBlank()) {
                Text(info.summary, Modifier.padding(top = 12.dp), color = ColorPalette.Ink, fontSize = 13.5.sp, lineHeight = 22.sp)
            }
            // The top padding is applied before clip and clickable, so the 22dp gap above the
            // button does not react to taps.
            Box(
                Modifier.padding(top = 22.dp).fillMaxWidth().height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(ColorPalette.Primary)
                    .clickable {
                        // A blank source falls back to "classroom:" plus the id, so id 42 gives
                        // "classroom:42"; the entry is opened first and onDone runs after it.
                        CsEntryState.show(info.source.ifBlank { "classroom:${info.id}" }, info.title)
                        onDone()
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text("报名咨询", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            }
            // align centres this note within the Column, while the other rows stay start-aligned.
            Text(
                "留资后课程顾问联系",
                Modifier.padding(top = 10.dp).align(Alignment.CenterHorizontally),
                color = ColorPalette.TextWeak,
                fontSize = 11.5.sp,
            )
        }
    }
}
