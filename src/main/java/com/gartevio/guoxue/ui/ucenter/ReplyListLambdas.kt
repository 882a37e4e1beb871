/*
 * Provides two stored lazy-list item lambdas for replies: a full-width row holding a progress
 * spinner, and an empty-state message.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 回复列表中加载指示与空态占位用的 lambda。
 */
object ReplyListLambdas {
    val replyItemContent: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth()) {
            // The Box sets no alignment, so the spinner sits at the top start of the row.
            CircularProgressIndicator(color = ColorPalette.primary)
        }
    }

    val emptyReply: @Composable LazyItemScope.() -> Unit = {
        Text(
            "暂无回复，老师看到后会尽快解答",
            color = ColorPalette.textSecondary,
            fontSize = 13.sp,
        )
    }
}
