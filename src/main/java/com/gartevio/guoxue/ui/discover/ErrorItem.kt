/*
 * Shows ErrorRetryView with the current error message; it may be emitted only while error.value is
 * non-null, or the !! throws.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class ErrorItem(
    private val error: MutableState<String?>
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        ErrorRetryView(error.value!!)
    }
}
