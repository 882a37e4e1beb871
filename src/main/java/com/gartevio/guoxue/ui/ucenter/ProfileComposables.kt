/*
 * Holds two reusable composable lambdas for the profile detail screen. One is a centred
 * empty-state row for a lazy list of replies, and the other is the placeholder text for the reply
 * input. Because they are vals on an object, every caller shares the same lambda instances.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * 个人中心使用的小型 Composable 内容。
 */
object ProfileComposables {

    /** 详情页回复为空时的占位文案 */
    val replyEmptyContent: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The full-width box with vertical padding centres this secondary-coloured notice
            // across the whole list row.
            Text("暂无回复,老师看到后会尽快解答",
                color = ColorPalette.textSecondary, fontSize = 13.sp)
        }
    }

    /** 详情页回复输入框的 placeholder */
    val inputHintContent: @Composable () -> Unit = {
        Text("追问 / 补充说明…", fontSize = 13.sp)
    }
}
