/*
 * Click handler that routes by the item's display name. Two fixed names open their own screens,
 * names found in itemMap open the form screen with that mode's key, and any other name shows a
 * short toast.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import com.gartevio.guoxue.data.DivinationMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class PaipanItemClickAction(
  val item: Pair<Any?, String>,
  val nav: NavActions,
  val itemMap: Map<String, DivinationMode>,
  val context: Context
) : () -> Unit {

  override fun invoke() {
    val name = item.second
    if (name == "大六壬") {
      nav.push(NavDestination.DaliurenQike)
    } else if (name == "八字排盘") {
      nav.push(NavDestination.BaziQipan)
    } else {
      // The null check means getValue on the next line cannot throw.
      if (itemMap[name] != null) {
        nav.push(NavDestination.PaipanForm(itemMap.getValue(name).key))
      } else {
        Toast.makeText(context, name + "建设中,敬请期待", Toast.LENGTH_SHORT).show()
      }
    }
  }
}
