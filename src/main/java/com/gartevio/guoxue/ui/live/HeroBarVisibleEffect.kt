/*
 * Writes true into the given hero-bar visibility state on every call.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.MutableState

/**
 * 将直播间头部栏设为可见。
 */
internal fun HeroBarVisibleEffect(heroBarVisible: MutableState<Boolean>) {
    heroBarVisible.value = true
}
