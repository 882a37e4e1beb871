/*
 * Gates sending the selected gift behind a once-per-day confirmation. The prefs value under dayKey
 * is compared with today's yyyy-MM-dd date, and only an exact match calls sendSelectedGift
 * straight away. In every other case invoke only shows the confirm dialog. It never writes the
 * date itself.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 当天已记录过则直接送出，否则先弹出确认。 */
class DailyConfirmAction(
    private val prefs: SharedPreferences,
    private val dayKey: String,
    private val confirmVisible: MutableState<Boolean>,
    private val items: List<Any?>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val sendingState: MutableState<*>,
    private val resultState: MutableState<*>,
    private val viewModel: LiveRoomViewModel,
    private val onSent: () -> Unit,
    private val panelState: MutableState<*>
) : () -> Unit {
    override fun invoke() {
        val stored = prefs.getString(dayKey, null)
        // The date is formatted in the device's default time zone, so the day changes at local
        // midnight.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        // A missing or blank stored value, as on first use, takes the confirm branch.
        if (stored != null && !stored.isBlank() && stored == today) {
            sendSelectedGift(items, context, scope, sendingState, resultState, viewModel, onSent, panelState)
        } else {
            confirmVisible.value = true
        }
    }
}
