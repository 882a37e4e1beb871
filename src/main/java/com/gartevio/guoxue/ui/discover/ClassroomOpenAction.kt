/*
 * Opens a classroom through CsEntryState.show with source "classroom:<id>" (id 7 gives
 * "classroom:7") and the classroom's title.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.ui.components.CsEntryState

internal class ClassroomOpenAction(
    private val classroom: ClassroomCatalogItem,
) : Function0<Unit> {
    override fun invoke() {
        CsEntryState.show(
            source = "classroom:${classroom.id}",
            title = classroom.title,
        )
    }
}
