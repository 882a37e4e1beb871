/*
 * Shows cache targets in a scrolling column no taller than 380 dp, with its items built by
 * MultiLambda from the list, 2 and the checked state.
 */
package com.gartevio.guoxue.offline

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.MultiLambda

@Composable
private fun ListContentLambda(list: List<CacheTarget>, checked: Y.s_2<Int, Boolean>) {
    LazyColumn(Modifier.heightIn(max = 380.dp), content = MultiLambda(list, 2, checked))
}
