/*
 * Copies a platform BackEvent's touch position, gesture progress and swipe edge into read-only
 * properties at construction; the event itself is not kept.
 */
package activity

import android.window.BackEvent

/**
 * 预测性返回 [BackEvent] 的薄封装。
 */
class BackEventCompat(backEvent: BackEvent) {
    val touchX: Float = backEvent.touchX
    val touchY: Float = backEvent.touchY

    val progress: Float = backEvent.progress
    val swipeEdge: Int = backEvent.swipeEdge

    override fun toString(): String {
        return "BackEventCompat{" +
                "touchX=" + touchX +
                ", touchY=" + touchY +
                ", progress=" + progress +
                ", swipeEdge=" + swipeEdge +
                '}'
    }
}
