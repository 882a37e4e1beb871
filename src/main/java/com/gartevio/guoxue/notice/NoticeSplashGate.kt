/*
 * Tells overlays whether the launch notice splash has settled. This tree shows no notice splash,
 * so it is settled from the start.
 */
package com.gartevio.guoxue.notice

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** 启动公告闪屏是否已结束（可被 Compose 观察）。 */
object NoticeSplashGate {
    var settled by mutableStateOf(true)
}
