/*
 * Draws one classroom card per lazy-list index. A tap opens the classroom, or for an expired class
 * it only shows a short toast.
 */
package com.gartevio.guoxue.ui.classroom

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class ClassEntrySlot(
    private val context: Context,
    private val nav: NavActions,
    private val items: List<ClassroomItem>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        val it = items[idx]
        ClassCard(it) {
            // Only the value 1 blocks entry; any other value, such as 0 or 2, opens the classroom
            // with its id and title.
            if (it.isExpired == 1) {
                Toast.makeText(context, "班级已到期,续期请联系客服", Toast.LENGTH_SHORT).show()
            } else {
                nav.push(NavDestination.Classroom(it.classroomId, it.title))
            }
        }
    }
}
