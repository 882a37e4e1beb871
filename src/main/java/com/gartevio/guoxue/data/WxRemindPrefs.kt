/*
 * Reads one boolean flag from app-private shared preferences, falling back to false when it has
 * never been stored.
 */
package com.gartevio.guoxue.data

import android.content.Context

/** 客户端本地偏好：订阅后的「不再询问」位 */
object WxRemindPrefs {
    private const val PREF = "gx_wx_remind"
    private const val KEY_DONT_ASK = "dont_ask_after_subscribe"

    fun isDontAskAfterSubscribe(ctx: Context): Boolean =
        ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean(KEY_DONT_ASK, false)
}
