/*
 * Shows the current error text as a centered title row in the list; errorText must be non-null
 * whenever this item is emitted.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 错误提示项 */
@Composable
fun LazyItemScope.ErrorTextItem(errorText: MutableState<String?>) {
    CenteredTitle(errorText.value!!)
}
