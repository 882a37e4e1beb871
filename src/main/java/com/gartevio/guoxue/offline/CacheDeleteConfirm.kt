/*
 * Renders a confirmation message that reads the current count from askDelegate.value and asks
 * whether to delete that many locally cached lessons as well, warning that kept copies cannot be
 * played after another account logs in.
 */
package com.gartevio.guoxue.offline

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

@Composable
fun CacheDeleteConfirm(askDelegate: MutableState<Int>) {
    Text(
        "本机缓存了 ${askDelegate.value} 节课程,要一并删除吗?保留的话,其他账号登录也不能播放。",
        fontSize = 14.sp,
    )
}
