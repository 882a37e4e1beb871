/*
 * Gates sending the selected gift behind a once-per-day confirmation. The prefs value under dayKey
 * is compared with today's yyyy-MM-dd date, and only an exact match calls launchGiftPayment
 * straight away. In every other case invoke only shows the confirm dialog. It never writes the
 * date itself.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.GiftItem
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 当天已记录过则直接送出，否则先弹出确认。 */
class DailyConfirmAction(
    private val prefs: SharedPreferences,
    private val dayKey: String,
    private val confirmVisible: MutableState<Boolean>,
    private val items: List<GiftItem>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val sendingState: MutableState<Int>,
    private val resultState: MutableState<Boolean>,
    private val viewModel: LiveRoomViewModel,
    private val onSent: () -> Unit,
    private val panelState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val stored = prefs.getString(dayKey, null)
        // The date is formatted in the device's default time zone, so the day changes at local
        // midnight.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        // A missing or blank stored value, as on first use, takes the confirm branch.
        if (stored != null && !stored.isBlank() && stored == today) {
            launchGiftPayment(items, context, scope, sendingState, resultState, viewModel, onSent, panelState)
        } else {
            confirmVisible.value = true
        }
    }
}
