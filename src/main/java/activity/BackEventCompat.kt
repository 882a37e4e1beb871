/*
 * Copies a platform BackEvent's touch position, gesture progress and swipe edge into read-only
 * properties through BackEventApi at construction; the event itself is not kept.
 */
package activity

import android.window.BackEvent

/**
 * 预测性返回 [BackEvent] 的薄封装。
 */
class BackEventCompat(backEvent: BackEvent) {
    val touchX: Float = BackEventApi.touchX(backEvent)
    val touchY: Float = BackEventApi.touchY(backEvent)

    val progress: Float = BackEventApi.progress(backEvent)
    val swipeEdge: Int = BackEventApi.swipeEdge(backEvent)

    override fun toString(): String {
        return "BackEventCompat{" +
                "touchX=" + touchX +
                ", touchY=" + touchY +
                ", progress=" + progress +
                ", swipeEdge=" + swipeEdge +
                '}'
    }
}
