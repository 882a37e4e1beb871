/*
 * Shows the fixed searching label through PriceTag, using Modifier.n with 64 dp.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.n
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SearchingTextContent() {
    PriceTag(Modifier.n(64.dp), "搜索中")
}
