/*
 * Opens a record's detail screen; a record without an id does nothing, and the record's type
 * decides which destination is pushed.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.DivinationMode
import com.gartevio.guoxue.data.DlrRecordItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

internal class ItemOpenAction(
    private val item: DlrRecordItem,
    private val nav: NavActions
) : () -> Unit {
  override fun invoke() {
    val rid: Int = item.id?.toInt() ?: return
    val ptype: String = item.paipanType.orEmpty()
    // Types with a known divination mode open the generic record detail
    if (DivinationMode.findByKey(ptype) != null) {
      nav.push(NavDestination.PaipanRecordDetail(ptype, rid))
    } else {
      // Any type that findByKey does not recognize, including a missing one, opens this detail
      // using only the id.
      nav.push(NavDestination.DaliurenRecordDetail(rid))
    }
  }
}

/** 记录列表点开一条记录。 */
fun NavActions.openDaliurenRecord(item: DlrRecordItem) = ItemOpenAction(item, this).invoke()
