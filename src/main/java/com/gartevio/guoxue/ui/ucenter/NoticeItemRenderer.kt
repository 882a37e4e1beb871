/*
 * Wraps NoticeItem in an object with a LazyItemScope invoke, so NoticeListContent can render one
 * notice per lazy index through with(...) { invoke() }. A tap goes to a NoticeClickAction built
 * from the other constructor values, including the shared notices state.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class NoticeItemRenderer(
    private val notice: com.gartevio.guoxue.data.Notice,
    private val theme: com.gartevio.guoxue.ui.theme.DensityScale,
    private val nav: com.gartevio.guoxue.ui.nav.NavActions,
    private val context: android.content.Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val notices: androidx.compose.runtime.MutableState<List<com.gartevio.guoxue.data.Notice>>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        NoticeItem(theme, notice, NoticeClickAction(notice, nav, context, scope, notices))
    }
}
