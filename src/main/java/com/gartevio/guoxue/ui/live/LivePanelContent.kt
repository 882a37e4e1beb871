/*
 * Draws the live info strip: an empty left slot, a pill with a gradient dot and the course title,
 * a status badge chosen from the room's status, and a small-class tag that is always shown. The
 * room status is read from a MutableState during composition, so a status change recomposes the
 * strip. The title and waitPhase are plain constructor values, so new ones take effect only
 * through a new instance. Every size goes through the scale receiver.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.LiveRoom
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.theme.DensityScale

/** 直播信息条：课程标题、直播状态标签与小班标签。 */
internal class LivePanelContent(
    val scale: DensityScale,
    val inline: TaskContent,
    val room: MutableState<LiveRoom>,
    val waitPhase: WaitPhase,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Makes scale the receiver so the pxf and px size conversions below resolve against it.
        with(scale) {
            // Row fixed at 38 tall with 15 padding on each side; spacedBy(8) adds 8 between every
            // child, including the explicit Spacers, so those gaps add up.
            Row(
                Modifier.fillMaxWidth().height(38.pxf).padding(horizontal = 15.pxf),
                horizontalArrangement = Arrangement.spacedBy(8.pxf),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Empty 30-square slot at the left edge that takes width but draws nothing.
                Spacer(Modifier.size(30.pxf))
                // weight(1f) gives the title pill only the width left after the unweighted spacer,
                // badge and tag are measured, so a long title shrinks and ellipsizes instead of
                // pushing the badges off the row.
                Row(
                    Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(18.pxf))
                        .background(Color(0x59000000))
                        .border(1.dp, Color(0x42E2C489), RoundedCornerShape(18.pxf))
                        .padding(start = 4.pxf, top = 4.pxf, end = 13.pxf, bottom = 4.pxf),
                    horizontalArrangement = Arrangement.spacedBy(8.pxf),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The circle clip comes before drawGradientBackground, so the two-stop fill
                    // from 0 to 1 shows only inside the 26-square circle.
                    Box(
                        Modifier
                            .size(26.pxf)
                            .clip(CircleShape)
                            .drawGradientBackground(135f, 0f to Color(0xFFE8DCC0), 1f to Color(0xFFCDB68C)),
                    )
                    // A blank or whitespace-only title such as "  " falls back to 本节直播; one line
                    // with Ellipsis trims any overflow.
                    Text(
                        inline.title.ifBlank { "本节直播" },
                        color = LiveColors.onDark(),
                        fontSize = 12.5.px,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // With the row's spacing of 8 on each side, the gap between the title pill and the
                // status badge is 8 + 8 + 8 = 24.
                Spacer(Modifier.width(8.pxf))
                // Exactly one badge is drawn: living, not_started and replay_ready match by exact
                // string equality, and any other value, unknown ones included, falls to the last
                // branch.
                when (room.value.status) {
                    "living" ->
                        Row(
                            Modifier
                                .clip(RoundedCornerShape(12.pxf))
                                .background(LiveColors.liveBadge())
                                .padding(horizontal = 9.pxf, vertical = 5.pxf),
                            horizontalArrangement = Arrangement.spacedBy(4.pxf),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // 5-square white dot; only the living badge has it, and only that
                            // badge uses LiveColors.liveBadge instead of translucent black.
                            Box(Modifier.size(5.pxf).clip(CircleShape).background(Color.White))
                            // softWrap = false keeps each badge label on one line, so the badge
                            // grows to fit its text.
                            Text(
                                "直播中",
                                color = Color.White,
                                fontSize = 10.px,
                                fontWeight = FontWeight.Medium,
                                softWrap = false,
                            )
                        }
                    "not_started" ->
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(12.pxf))
                                .background(Color(0x66000000))
                                .padding(horizontal = 9.pxf, vertical = 5.pxf),
                        ) {
                            // Used only when the status is exactly not_started.
                            Text(
                                "未开播",
                                color = LiveColors.statusText(),
                                fontSize = 10.px,
                                softWrap = false,
                            )
                        }
                    "replay_ready" ->
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(12.pxf))
                                .background(Color(0x66000000))
                                .padding(horizontal = 9.pxf, vertical = 5.pxf),
                        ) {
                            // replay_ready uses the same translucent style as not_started with a
                            // different label.
                            Text(
                                "回放",
                                color = LiveColors.statusText(),
                                fontSize = 10.px,
                                softWrap = false,
                            )
                        }
                    else ->
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(12.pxf))
                                .background(Color(0x66000000))
                                .padding(horizontal = 9.pxf, vertical = 5.pxf),
                        ) {
                            // Interrupted gives 直播中断; every other waitPhase gives 已结束.
                            Text(
                                if (waitPhase == WaitPhase.Interrupted) "直播中断" else "已结束",
                                color = LiveColors.statusText(),
                                fontSize = 10.px,
                                softWrap = false,
                            )
                        }
                }
                // Counting the row's spacing on both sides, the gap between the status badge and
                // the tag is 8 + 6 + 8 = 22.
                Spacer(Modifier.width(6.pxf))
                Box(
                    Modifier
                        .wrapContentWidth()
                        .clip(RoundedCornerShape(12.pxf))
                        .background(Color(0xE63C6E5E))
                        .padding(horizontal = 11.pxf, vertical = 5.pxf),
                ) {
                    // Fixed label, not taken from room or inline.
                    Text(
                        "小班 · 仅本班可见",
                        color = Color.White,
                        fontSize = 10.px,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
