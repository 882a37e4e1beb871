/*
 * Renders the current error as a centered title row; errorText must be non-null whenever this item
 * is emitted.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun LazyItemScope.ErrorTextBannerItem(errorText: MutableState<String?>) {
    CenteredTitle(text = errorText.value!!)
}
