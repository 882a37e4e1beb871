/*
 * Adds two IconTextButtons to the caller's row. The first flips hideIdentity directly and takes
 * its label from that flag; the second runs a remembered ShopActionTask.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.shop.ShopActionTask
import com.gartevio.guoxue.ui.nav.NavActions

/** Owner bar actions: show or hide the name, and edit the owner's info. */
@Composable
fun RowScope.BaziOwnerBarContent(
    nav: NavActions,
    params: BaziParams,
    liunian: MutableIntState,
    savedCaseId: MutableIntState,
    hideIdentity: MutableState<Boolean>,
) {
    IconTextButton(
        iconRes = R.drawable.ic_bazi_eye,
        contentDescription = if (hideIdentity.value) "显示姓名" else "隐藏姓名",
    ) { hideIdentity.value = !hideIdentity.value }
    // Keyed on nav, params and the two state holders, so the task is built once and rebuilt only
    // when one of them is replaced. The holders themselves are passed in, not their current ints.
    val onEdit = remember(nav, params, liunian, savedCaseId) {
        ShopActionTask(2, liunian, nav, params, savedCaseId)
    }
    IconTextButton(
        iconRes = R.drawable.ic_bazi_edit,
        contentDescription = "修改命主信息",
    ) { onEdit() }
}
