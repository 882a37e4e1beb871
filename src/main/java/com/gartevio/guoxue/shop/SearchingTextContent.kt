/*
 * Shows the fixed searching label through PriceTag, using Modifier.size with 64 dp.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SearchingTextContent() {
    PriceTag(Modifier.size(64.dp), "搜索中")
}
