/*
 * Lays out a teacher's header above a centered placeholder made of a large glyph and a notice
 * line, inside a scroll region sized from the surrounding BoxWithConstraints. It is a composable
 * held as an object. The teacher data, follow state and count are fixed at construction and passed
 * to TeacherDetails (DiscoverContent.kt) together with the follow callback, so a new instance is needed
 * whenever any of them changes.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.theme.AppTypography

class FollowHeaderContent(
    private val teacher: TeacherDetailData,
    private val followed: Boolean,
    private val followCount: Int,
    private val onFollow: () -> Unit,
) {
    @Composable
    operator fun invoke(p: BoxWithConstraintsScope) {
        // Scrollable column that fills at least the available height, placeholder centered between spacers
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)
                .verticalScroll(rememberScrollState())
                .heightIn(min = p.maxHeight),
            verticalArrangement = Arrangement.Top,
        ) {
            TeacherDetails(teacher, followed, followCount, onFollow)

            Spacer(Modifier.weight(1f))

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "观",
                    color = Color(0x29B23A2E),
                    fontSize = 96.sp,
                    fontFamily = AppTypography.displayFontFamily(),
                    lineHeight = 96.sp
                )
                Text(
                    text = "课程与内容陆续开放",
                    color = Color(0xFFC2B8A4),
                    modifier = Modifier.padding(start = 0.dp, top = 14.dp),
                    fontSize = 14.sp,
                    fontFamily = AppTypography.bodyFontFamily(),
                    letterSpacing = 1.1.sp
                )
            }

            Spacer(Modifier.weight(1f))
        }
    }
}
