/*
 * Binds one catalog item to a consult callback, so a click handler with no arguments can pass that
 * item on.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.ClassroomCatalogItem

class ConsultClickAction(
    private val onConsult: Function1<ClassroomCatalogItem, Unit>,
    private val c: ClassroomCatalogItem,
) : Function0<Unit> {
    override fun invoke() = onConsult.invoke(c)

}
