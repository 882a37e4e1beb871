/*
 * Sends StudyRequest() through studySafeCall and, only on success, empties the history list
 * and zeroes the total; on failure both states stay unchanged.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.data.StudyRequest
import com.gartevio.guoxue.data.studySafeCall

internal suspend fun HistoryLoader(
    items: MutableState<List<HistoryItem>>,
    total: MutableIntState
) {
    val result = studySafeCall(
        StudyRequest()
    )
    if (result.isSuccess) {
        items.value = emptyList()
        total.intValue = 0
    }
}
