/*
 * Loads the summary from the API and stores it in csSummary, and does nothing while the sheet is
 * visible.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiCaller2
import com.gartevio.guoxue.data.CsSummaryData
import com.gartevio.guoxue.data.summary
import kotlinx.coroutines.CoroutineScope

class FetchCsSummary(
    private val csSheetVisible: Boolean,
    private val csSummary: MutableState<CsSummaryData?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (csSheetVisible) return
        val result = ApiCaller2.callSafely { summary() }
        // A failed call, or a successful one with null data, leaves the previous summary in place.
        if (result.isSuccess) {
            val data = result.data
            if (data != null) {
                csSummary.value = data
            }
        }
    }
}
