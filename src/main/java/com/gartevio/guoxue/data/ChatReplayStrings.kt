/*
 * Fixed texts: one panel title and three empty-state messages, for not yet shown, failed and none.
 */
package com.gartevio.guoxue.data

/** 直播间「聊天回放」面板的文案。 */
object ChatReplayStrings {
    const val PANEL_TITLE = "聊天回放 · 随播放进度"
    const val EMPTY_NOT_YET = "聊天记录将随播放进度出现"
    const val EMPTY_FAILED = "暂无聊天记录"
    const val EMPTY_NONE = "本场直播没有聊天记录"
}
