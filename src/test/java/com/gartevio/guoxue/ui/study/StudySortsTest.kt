/*
 * Checks sortCourses on hand-built course items: each StudySortOrder ranks by its own key, entries
 * with no deadline or a blank title go last, and ties fall back to member id, then course id, both
 * descending.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.MyCourseMember
import com.gartevio.guoxue.data.MyCourseSet
import com.gartevio.guoxue.data.PlanProgress
import org.junit.Assert.assertEquals
import org.junit.Test

/** The study tab's course sorts: each order's key, permanent and blank entries last, stable tie-breaks. */
class StudySortsTest {
    /**
     * Any field left unset stays at zero or blank, so a test sets only the key it sorts on.
     */
    private fun course(id: Int, title: String = "", deadline: Long = 0, bought: Long = 0, percent: Int = 0, memberId: Int = 0) =
        MyCourseItem(courseId = id, member = MyCourseMember(id = memberId, created_time = bought, deadline = deadline),
            set = MyCourseSet(title = title), progress = PlanProgress(percent = percent))

    private fun ids(list: List<MyCourseItem>) = list.map { it.courseId }

    @Test
    fun eachOrderSortsByItsKey() {
        val list = listOf(course(1, "易经", deadline = 200, bought = 10, percent = 50),
            course(2, "", deadline = 0, bought = 30, percent = 10),
            course(3, "论语", deadline = 500, bought = 20, percent = 90))
        // Courses without a deadline never expire and go last.
        assertEquals(listOf(1, 3, 2), ids(sortCourses(list, StudySortOrder.Deadline)))
        // Newest purchase first: bought 30, 20, 10.
        assertEquals(listOf(2, 3, 1), ids(sortCourses(list, StudySortOrder.Purchase)))
        // Progress 10, 50, 90 from lowest up; ProgressDesc reverses it to 90, 50, 10.
        assertEquals(listOf(2, 1, 3), ids(sortCourses(list, StudySortOrder.ProgressAsc)))
        assertEquals(listOf(3, 1, 2), ids(sortCourses(list, StudySortOrder.ProgressDesc)))
        // By pinyin (lun before yi), a blank title last.
        assertEquals(listOf(3, 1, 2), ids(sortCourses(list, StudySortOrder.Title)))
        assertEquals(6, doingSorts.size)
        assertEquals(StudySortOrder.Finished, doneSorts.first())
    }

    @Test
    fun tiesFallBackToMemberThenCourseIdDescending() {
        // Every key but member id is left equal here.
        val list = listOf(course(1, memberId = 5), course(2, memberId = 9), course(3, memberId = 9))
        // Member 9 ranks before member 5; courses 2 and 3 share member 9, so the higher course id,
        // 3, comes first.
        assertEquals(listOf(3, 2, 1), ids(sortCourses(list, StudySortOrder.Recent)))
    }
}
