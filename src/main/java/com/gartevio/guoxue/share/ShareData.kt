/*
 * The closed set of things the share sheet can share, each carrying the id of its page.
 */
package com.gartevio.guoxue.share

/** 分享对象：类型 + id。 */
sealed interface ShareData {
    val id: Int

    data class CourseTarget(override val id: Int) : ShareData
    data class ClassroomTarget(override val id: Int) : ShareData
    data class DiscoverPlayTarget(override val id: Int) : ShareData
    /** 名师页。 */
    data class ShareCallback(override val id: Int) : ShareData
    data class FreePlayTarget(override val id: Int) : ShareData
    data class ProductTarget(override val id: Int) : ShareData
    data class LiveRoomTarget(override val id: Int) : ShareData
}
