/*
 * printf-style debug and warning lines for the live-chat session, under one log tag.
 */
package com.gartevio.guoxue.data

import android.util.Log

object LogUtils {
    private const val TAG = "Guoxue"

    fun log(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }

    fun warn(format: String, vararg args: Any?) {
        Log.w(TAG, String.format(format, *args))
    }
}
