/*
 * A setter that writes a new value into shared Compose state and then persists it, with kind
 * choosing the value type.
 */
package com.gartevio.guoxue.ui.study

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.StudySortPrefs

internal class SortSettingSaver(
    val kind: Int,
    val state: MutableState<Any?>,
    val context: Context
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 expects a StudySortOrder and saves it under "doing". Any other kind expects a
            // Boolean stored as lp_archive_enabled. A value of the wrong type throws on the cast.
            0 -> {
                val s = value as StudySortOrder
                state.value = s
                StudySortPrefs.saveSort(context, "doing", s)
            }
            else -> {
                val b = value as Boolean
                state.value = b
                val prefs = context.getSharedPreferences("gx_settings", 0)
                prefs.edit().putBoolean("lp_archive_enabled", b).apply()
            }
        }
    }
}
