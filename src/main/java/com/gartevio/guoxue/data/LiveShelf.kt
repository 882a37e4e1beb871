/*
 * Groups three CourseItem lists with a pinned id; size totals them and findPinned searches them
 * together.
 */
package com.gartevio.guoxue.data

data class LiveShelf(
    val course: List<CourseItem> = emptyList(),
    val good: List<CourseItem> = emptyList(),
    val coupon: List<CourseItem> = emptyList(),
    val pinned_id: Int = 0,
) {
    fun size(): Int = course.size + good.size + coupon.size
    val size: Int get() = size()
    val itemCount: Int get() = size()
    val courses: List<CourseItem> get() = course
    val goods: List<CourseItem> get() = good
    val coupons: List<CourseItem> get() = coupon

    /**
     * Returns the first item across course, good and coupon whose id matches
     * `pinned_id`, or null when nothing is pinned or no item matches.
     */
    fun findPinned(): CourseItem? {
        // Ids of zero or below never match.
        if (pinned_id <= 0) return null
        // When ids repeat, course wins over good, then coupon.
        return (course + good + coupon).firstOrNull { it.id == pinned_id }
    }
}
