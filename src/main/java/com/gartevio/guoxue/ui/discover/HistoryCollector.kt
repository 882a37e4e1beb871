/*
 * Copies each emitted history list into a Compose state, replacing the whole list so readers
 * recompose.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class HistoryCollector<T>(val history: MutableState<List<String>>) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        history.value = value
    }
}
