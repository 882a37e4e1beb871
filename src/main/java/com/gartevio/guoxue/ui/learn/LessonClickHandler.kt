/*
 * Turns a lesson pick into a selectLesson call with the shared current id, reload key and lesson
 * state. Mode 0 expects a tapped CatalogTask and filters it; any other mode expects an Int id and
 * forwards it unchecked.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CatalogTask

/**
 * 选课回调。mode 为 0 时参数是被点击的 [CatalogTask]：已锁定（locked / seqlock）
 * 或与当前选中同 id 时不处理；其他 mode 下参数直接是目标 id。
 */
class LessonClickHandler(
    val mode: Int,
    val currentId: MutableIntState,
    val reloadKey: MutableIntState,
    val lessonState: MutableState<*>,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val clicked = arg as CatalogTask
                // A task is skipped if either lock marker is present, or if its id equals
                // currentId, so tapping the lesson already open does nothing.
                if (clicked.status != "locked" && clicked.lockState != "seqlock") {
                    if (clicked.id != currentId.intValue) {
                        selectLesson(clicked.id, currentId, reloadKey, lessonState)
                    }
                }
            }
            else -> selectLesson(arg as Int, currentId, reloadKey, lessonState)
        }
    }
}
