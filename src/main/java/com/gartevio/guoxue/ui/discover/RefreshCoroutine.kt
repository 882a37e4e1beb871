/*
 * Wraps a suspend refresh so that refreshing is true only while onRefresh runs.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState

class RefreshCoroutine(
    private val onRefresh: suspend () -> Unit,
    private val refreshing: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        refreshing.value = true
        try {
            onRefresh()
        } finally {
            refreshing.value = false
        }
    }

}
