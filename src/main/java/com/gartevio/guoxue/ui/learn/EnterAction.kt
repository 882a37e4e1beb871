/*
 * Holds one CatalogTask so that invoking it calls onEnter with that task.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask

class EnterAction(
  private val onEnter: (CatalogTask) -> Unit,
  private val t: CatalogTask,
) : () -> Unit {
  override fun invoke() {
    onEnter(t)
  }
}
