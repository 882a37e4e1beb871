/*
 * Draws one teacher cell for the horizontal row: a 58-unit avatar with optional overlaid badges
 * and a one-line name, all sized through DensityScale. Both the avatar box and the name call
 * onOpenHome with the teacher. A living status turns on the ring, the live badge and the stronger
 * name style, and isMyTeacher adds a badge at the top.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.gartevio.guoxue.data.Teacher
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.common.onTop
import com.gartevio.guoxue.ui.theme.ColorPalette as C
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
fun TeacherItem(
    t: Teacher,
    s: DensityScale,
    onOpenHome: (Teacher) -> Unit,
) {
    // 直播中的老师: 头像加描边, 名字换色, 并显示直播角标
    val liveStyle = t.status == "living"
    // The column is as wide as the avatar box, so the name is centred under it and cut at that
    // width.
    Column(Modifier.width(s.dp(58)), horizontalAlignment = Alignment.CenterHorizontally) {
        // Children of this Box are drawn in order, so the badges declared after the avatar paint
        // over it.
        Box(Modifier.size(s.dp(58)).clickable { onOpenHome(t) }, contentAlignment = Alignment.Center) {
            if (liveStyle) {
                // The ring fills the full 58 box while the avatar shrinks to 50. That leaves (58 -
                // 50) / 2 = 4 units per side, of which the 2-unit stroke takes half, so a 2-unit
                // gap separates ring and picture.
                Box(Modifier.size(s.dp(58)).clip(CircleShape).border(s.dp(2), C.LiveAccent, CircleShape))
                TeacherAvatar(t, s.dp(50))
            } else {
                TeacherAvatar(t, s.dp(58))
            }
            // This badge is anchored to the top edge and lifted 8 units so it sits over the
            // avatar's upper rim.
            if (t.isMyTeacher) {
                Box(
                    Modifier.align(Alignment.TopCenter).onTop().offset(y = -s.dp(8))
                        .clip(RoundedCornerShape(s.dp(8)))
                        .angledGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                        .padding(horizontal = s.dp(6), vertical = s.dp(2)),
                ) {
                    Text("我的老师", color = Color(0xFF4A3410), fontSize = s.fsp(8.5), fontWeight = FontWeight.SemiBold)
                }
            }
            if (liveStyle) {
                // The live badge is anchored to the bottom and raised 13 units, so it lies over
                // the lower part of the avatar.
                Row(
                    Modifier.align(Alignment.BottomCenter).onTop().offset(y = -s.dp(13))
                        .clip(RoundedCornerShape(s.dp(8)))
                        .background(C.LiveAccent)
                        .padding(horizontal = s.dp(6), vertical = s.dp(2)),
                    horizontalArrangement = Arrangement.spacedBy(s.dp(3)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.size(s.dp(4)).clip(CircleShape).background(Color.White))
                    Text("直播中", color = Color.White, fontSize = s.fsp(8.5), fontWeight = FontWeight.SemiBold)
                }
            }
        }
        Spacer(Modifier.height(s.dp(9)))
        // The name uses the ink colour when live, and medium weight when live or marked as my
        // teacher. It is one line of fixed height, cut with an ellipsis.
        Text(
            t.name,
            Modifier.height(s.dp(17)).clickable { onOpenHome(t) },
            color = if (liveStyle) C.Ink else Color(0xFF3A352D),
            fontSize = s.fsp(12),
            fontWeight = if (!liveStyle && !t.isMyTeacher) FontWeight.Normal else FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
