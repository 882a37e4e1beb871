/*
 * Binds onSelect to one certificate as a no-argument callback, so each card reports its own item.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.CertItem

// 证书卡点击：把该卡的证书交给 onSelect。
class CertSelectAction(
    private val onSelect: (CertItem) -> Unit,
    private val cert: CertItem,
) : () -> Unit {
    override fun invoke() {
        onSelect.invoke(cert)
    }
}
