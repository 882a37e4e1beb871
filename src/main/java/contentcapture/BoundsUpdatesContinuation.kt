/*
 * Holds the suspended state of the outer manager's boundsUpdatesEventLoop. Its fields keep
 * manager, updates and label across a suspension. invokeSuspend stores the resumed value and calls
 * the loop again with this object.
 */
package contentcapture

import S3.c_2
import S3.e_2

import m4.i_2

@e_2(
    c = "androidx.compose.ui.contentcapture.AndroidContentCaptureManager",
    f = "AndroidContentCaptureManager.android.kt",
    l = [186, 196],
    m = "boundsUpdatesEventLoop\$ui_release"
)
@Suppress("PropertyName", "ObjectPropertyName")
class BoundsUpdatesContinuation(
    val outer: AndroidContentCaptureManager,
    completion: c_2?
) : c_2(completion) {
    var manager: AndroidContentCaptureManager? = null
    var updates: i_2? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // 置最高位，表示从挂起点恢复
        label = label or Int.MIN_VALUE
        return outer.boundsUpdatesEventLoop(this)
    }
}
