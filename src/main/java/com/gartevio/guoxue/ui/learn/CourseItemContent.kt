/*
 * Renders one note card in a lazy list, taking the note by index and using the layout mode and
 * current task id to decide whether its timestamp, image and tap-to-seek appear. The header row
 * appears only for a non-blank task title or a visible timestamp. The image appears only when its
 * path passes validation and resolves to a URL. The note content always comes last, and tapping a
 * current-task card calls seekTo with the note's second offset.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.gxHoverFillEnabled
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NotePathValidator
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
private fun LazyItemScope.CourseItemContent(
    index: Int,
    items: List<NoteItem>,
    layoutMode: LayoutMode,
    taskId: Int,
    density: DensityScale,
    videoBox: PlayerControls
) {
    // index must be within items, or this lookup throws.
    val note = items[index]
    
    // 非手机布局且带有标注时间时显示时间点
    val showTask = layoutMode != LayoutMode.PHONE && note.atSec > 0
    
    // Highlighting depends on showTask, so on phone layouts or with atSec of 0 a note is never
    // current, even when its taskId matches.
    val isCurrent = showTask && note.taskId == taskId

    // 非手机布局且图片路径有效时显示配图
    val showHint = layoutMode != LayoutMode.PHONE && NotePathValidator.isNoteImagePath(note.image)
    
    val geefItem = Modifier.fillMaxWidth()

    // Clip comes before background so the fill follows the rounded corners, and padding comes last
    // so it sits inside both the border and the clickable area.
    Column(
        modifier = geefItem
            .clip(RoundedCornerShape(density.dp(10)))
            .background(ColorPalette.cardBackground)
            .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(density.dp(10)))
            .gxHoverFillEnabled(isCurrent)
            // 仅当前任务的笔记可点击跳转到标注时间
            .then(
                if (isCurrent) Modifier.clickable { videoBox.seekTo(note.atSec) }
                else Modifier
            )
            .padding(density.dp(12))
    ) {
        // 标题与时间点放在同一行
        if (!note.taskTitle.isBlank() || showTask) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (!note.taskTitle.isBlank()) {
                    Text(
                        text = note.taskTitle,
                        color = ColorPalette.textWeak,
                        fontSize = density.sp(11),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                
                if (showTask) {
                    // The gap is added only when a title precedes the timestamp, so a lone
                    // timestamp starts flush left.
                    if (!note.taskTitle.isBlank()) {
                        Spacer(modifier = Modifier.width(density.dp(6)))
                    }
                    Text(
                        text = formatTime(note.atSec),
                        color = ColorPalette.primary,
                        fontSize = density.sp(11.5),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(modifier = Modifier.height(density.dp(6)))
        }
        
        if (showHint) {
            val imageUrl = ApiUrls.resolveMediaUrl(note.image)
            // A path that passes validation can still fail to resolve, and then both the image and
            // its spacer are skipped.
            if (imageUrl != null) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(density.dp(120))
                        .clip(RoundedCornerShape(density.dp(8)))
                )
                Spacer(modifier = Modifier.height(density.dp(8)))
            }
        }

        // Content has no line limit, unlike the single-line ellipsized title.
        Text(
            text = note.content,
            color = ColorPalette.inkSoft,
            fontSize = density.sp(13),
            lineHeight = density.sp(21)
        )
    }
}
