/*
 * Renders one row of the certificate list from an index. It reads items[index], marks the row
 * selected when its id matches selectedId, and passes a remembered CertSelectAction to CertCard.
 * The list passes content as each row's item content.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.CertItem

// 证书列表的单项：取当前证书，判定是否选中，生成点击动作并显示证书卡。
class CertLazyItem(
    private val items: List<CertItem>,
    private val selectedId: Int?,
    private val onSelect: (CertItem) -> Unit,
) {
    /**
     * index must be within items. A null selectedId leaves every card unselected. The action is
     * keyed on onSelect and cert, so the same instance survives recomposition until either one
     * changes.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val cert = items[index]
        val selected = selectedId != null && cert.id == selectedId
        val action = androidx.compose.runtime.remember(onSelect, cert) { CertSelectAction(onSelect, cert) }
        CertCard(cert, selected, action)
    }
}
