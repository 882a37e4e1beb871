/*
 * The enrolling-classroom card that the study tab shows above its segments, and the consult
 * dialog that a tap on it opens. "立即咨询" opens the customer-service chat tagged with the
 * classroom; "不再提示" hands the dismissal back to the caller.
 */
package com.gartevio.guoxue.ui.classroom

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.ui.components.CsEntryState
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.ucenter.openUrl

/** 报名中班级卡片：点卡片看详情，点「咨询」走 [onConsult]。 */
@Composable
fun ClassroomCard(classroom: EnrollingClassroom, onDetails: () -> Unit, onConsult: () -> Unit) {
    // Outer padding comes before background and border, so the card has a 16dp margin that is not
    // tappable; the inner padding after clickable is part of the card's touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .background(ColorPalette.card, RoundedCornerShape(12.dp))
            .border(1.dp, ColorPalette.border, RoundedCornerShape(12.dp))
            .clickable(onClick = onDetails)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // The title stays on one line and ends in an ellipsis when too long.
            Text(
                classroom.title,
                color = ColorPalette.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The seats part always reads "余 n 席" and is never blank, so only city and date can
            // drop out: a blank city and date with 5 seats left gives "余 5 席".
            Text(
                listOf(classroom.city, classroom.startDate, "余 ${classroom.seats_left} 席")
                    .filter { it.isNotBlank() }.joinToString(" · "),
                color = ColorPalette.textSecondary,
                fontSize = 11.5.sp,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
        // The consult chip has its own clickable, so a tap on it runs onConsult rather than the
        // card's onDetails.
        Text(
            "咨询",
            color = ColorPalette.primary,
            fontSize = 12.sp,
            modifier = Modifier
                .border(1.dp, ColorPalette.primary, RoundedCornerShape(14.dp))
                .clickable(onClick = onConsult)
                .padding(horizontal = 12.dp, vertical = 5.dp),
        )
    }
}

/** 报名咨询弹窗：[onConsultNow] 在打开客服后关闭弹窗，[onDismiss] 表示不再提示。 */
@Composable
fun ConsultDialog(tip: EnrollingClassroom, onConsultNow: () -> Unit, onDismiss: () -> Unit) {
    // Back press or a tap outside calls onConsultNow without CsEntryState.show, so the dialog just
    // closes without opening customer service and without the 不再提示 path.
    AlertDialog(
        onDismissRequest = onConsultNow,
        confirmButton = {
            TextButton(onClick = {
                CsEntryState.show("classroom:" + tip.id, tip.title)
                onConsultNow()
            }) { Text("立即咨询", color = ColorPalette.primary) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("不再提示", color = ColorPalette.textSecondary) }
        },
        title = { Text(tip.title, fontWeight = FontWeight.Bold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // The description line appears only when about is not blank.
                if (tip.about.isNotBlank()) Text(tip.about, fontSize = 13.sp)
                // Start date and city are shown as given, with no blank filtering, unlike the
                // card's meta line.
                Text("开班：${tip.startDate}  ${tip.city}", fontSize = 12.sp, color = ColorPalette.textSecondary)
                // Seats are shown as left over total, and the price is inserted as given, with no
                // formatting.
                Text("名额：${tip.seats_left}/${tip.seats_total}  学费：${tip.price}", fontSize = 12.sp, color = ColorPalette.textSecondary)
            }
        },
        containerColor = ColorPalette.surface,
    )
}

/** 有网址时用浏览器打开；没有时以 [source] 为来源、[title] 为标题打开客服入口。 */
fun openUrlOrService(context: Context, url: String, source: String, title: String) {
    // A non-blank URL always wins; customer service opens only when the URL is blank.
    if (url.isNotBlank()) openUrl(context, url) else CsEntryState.show(source, title)
}
