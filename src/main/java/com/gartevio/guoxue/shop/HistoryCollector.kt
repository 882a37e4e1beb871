/*
 * Copies each history list the flow emits into the Compose state that the screen reads.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class HistoryCollector(
    private val history: MutableState<List<String>>,
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        history.value = value
    }
}
