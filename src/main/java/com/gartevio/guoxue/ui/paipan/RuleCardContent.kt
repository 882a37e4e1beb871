/*
 * Wraps DiscoverComposables, passing every argument through unchanged, in a RowScope content
 * lambda for use wherever Row content is expected.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

fun ruleCardContent(
    head: List<String>,
    table: List<PaipanSpecs.Row>,
    keyW: Int,
    swW: Int,
    read: (String) -> Boolean,
    write: (String, Boolean) -> Unit,
): @Composable RowScope.() -> Unit = {
    DiscoverComposables(head, table, keyW, swW, read, write)
}
