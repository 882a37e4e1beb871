/*
 * Acts as one callable object with three behaviours, picked by kind. Kind 0 fills a list scope
 * from a list of items. Kind 1 places two d0_2 objects. Any other kind routes a tapped
 * CatalogTask. Each branch reads source, offset and callback in its own way, and every call
 * returns Unit.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import app.compose.ui.ConverterLambda
import w.y_2
import x0.d0_2

class ClassroomLambda : (Any?) -> Any {
    /**
     * 0 selects the list branch and 1 the placement branch; 2 or any other value selects the task
     * branch.
     */
    val kind: Int
    val source: Any?
    val offset: Int
    val callback: Any?

    constructor(source: Any?, offset: Int, callback: Function<*>, kind: Int) {
        this.kind = kind
        this.source = source
        this.offset = offset
        this.callback = callback
    }

    /**
     * Always sets kind to 1, so objects built this way run only the placement branch.
     */
    constructor(source: d0_2, callback: d0_2, offset: Int) {
        this.kind = 1
        this.source = source
        this.callback = callback
        this.offset = offset
    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val listScope = p1 as y_2
                val keyLambda = ConverterLambda(5)
                val items = source as List<*>
                // Registers items.size entries, and each entry's key, content type and content are
                // looked up from the same items list.
                listScope.f(
                    items.size,
                    ClassItemKeyLambda(keyLambda, items),
                    ClassItemContentTypeLambda(NoContentType, items),
                    W.a_2(-632812321, ClassItemsContent(items, offset, callback as Function2<*, *, *>), true),
                )
            }
            1 -> {
                val scope = p1 as d0_2.a_2
                d0_2.a_2.d(scope, source as d0_2, 0, 0)
                val right = callback as d0_2
                // The second object is offset by source.b_4 minus offset; for example, 120 - 20
                // gives 100.
                val offsetX = source.b_4 - offset
                d0_2.a_2.d(scope, right, 0, offsetX)
            }
            else -> {
                val task = p1 as CatalogTask
                // Exam-like types always navigate, even when the task is locked.
                if (task.type == "testpaper" || task.type == "homework" || task.type == "exercise") {
                    (source as NavActions).push(NavDestination.Exam(task.id, task.type))
                } else if (task.myStatus != "locked" && task.state != "seqlock" && task.id != offset) {
                    (callback as (Int) -> Any?).invoke(task.id)
                }
            }
        }
        return Unit
    }
}
