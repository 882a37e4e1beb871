/*
 * Holds the sort orders offered for in-progress and finished courses, plus a function that sorts
 * MyCourseItem lists. The chosen order selects one primary comparator, and a wrapping comparator
 * applies the tie-break chain on top of it. sortedWith returns a new, stably sorted list, so the
 * input list is never modified.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.MyCourseItem
import java.text.Collator
import java.util.Locale

/** 「进行中」可选排序维度。 */
val doingSorts = listOf(
    StudySortOrder.Purchase,
    StudySortOrder.Recent,
    StudySortOrder.ProgressAsc,
    StudySortOrder.ProgressDesc,
    StudySortOrder.Deadline,
    StudySortOrder.Title
)

/** 「已完成」可选排序维度。 */
val doneSorts = listOf(
    StudySortOrder.Finished,
    StudySortOrder.Purchase,
    StudySortOrder.Recent,
    StudySortOrder.Deadline,
    StudySortOrder.Title
)

// 课程名称的拼音排序器。
private val pinyinCollator: Collator by lazy {
    // The lazy delegate builds the collator once, on its first use by a Title comparison; it
    // orders strings by the Chinese locale's collation rules rather than by char codes.
    Collator.getInstance(Locale.CHINA)
}

/** 按所选维度排序；同值时依次按会员 id、课程 id 降序。 */
fun sortCourses(list: List<MyCourseItem>, key: StudySortOrder): List<MyCourseItem> {
    val term = when (key) {
        StudySortOrder.Purchase -> object : Comparator<MyCourseItem> { // 最新购买在前
            // The arguments are swapped to get descending order. A missing member counts as time
            // 0, so such courses sink to the end whenever the real times are positive.
            override fun compare(o: MyCourseItem, o1: MyCourseItem): Int =
                compareValues(o1.member?.createdTime ?: 0L, o.member?.createdTime ?: 0L)
        }
        StudySortOrder.Recent -> object : Comparator<MyCourseItem> { // 最近学习在前
            override fun compare(o: MyCourseItem, o1: MyCourseItem): Int =
                compareValues(o1.lastLearnTime, o.lastLearnTime)
        }
        StudySortOrder.ProgressAsc -> object : Comparator<MyCourseItem> {
            override fun compare(o: MyCourseItem, o1: MyCourseItem): Int =
                compareValues(o.progress.percent, o1.progress.percent)
        }
        StudySortOrder.ProgressDesc -> object : Comparator<MyCourseItem> {
            override fun compare(o: MyCourseItem, o1: MyCourseItem): Int =
                compareValues(o1.progress.percent, o.progress.percent)
        }
        StudySortOrder.Finished -> object : Comparator<MyCourseItem> {
            override fun compare(o: MyCourseItem, o1: MyCourseItem): Int =
                compareValues(o1.member?.finishedTime ?: 0L, o.member?.finishedTime ?: 0L)
        }
        StudySortOrder.Deadline -> object : Comparator<MyCourseItem> {
            override fun compare(o: MyCourseItem, o1: MyCourseItem): Int { // 无有效期（0）视为永久，排在末尾
                // For example, deadlines of 200, 0 and 500 sort as 200, 500, then 0, because 0 or
                // a negative value is replaced by Long.MAX_VALUE.
                val d = o.member?.deadline ?: 0L
                val a = if (d > 0) d else Long.MAX_VALUE
                val d2 = o1.member?.deadline ?: 0L
                val b = if (d2 > 0) d2 else Long.MAX_VALUE
                return compareValues(a, b)
            }
        }
        StudySortOrder.Title -> object : Comparator<MyCourseItem> {
            override fun compare(o: MyCourseItem, o1: MyCourseItem): Int { // 同键时按拼音升序
                // Blank titles sort last; the collator decides only between titles that are both
                // blank or both not.
                val byName = compareValues(o.set.title.isBlank(), o1.set.title.isBlank())
                return if (byName != 0) byName else pinyinCollator.compare(o.set.title, o1.set.title)
            }
        }
    }
    return list.sortedWith(
        object : Comparator<MyCourseItem> {
            override fun compare(o: MyCourseItem, o1: MyCourseItem): Int {
                val term2 = object : Comparator<MyCourseItem> {
                    override fun compare(a: MyCourseItem, b: MyCourseItem): Int {
                        // For example, two courses with equal purchase times and member ids 3 and
                        // 7 put 7 first. Equal member ids fall through to the higher course id.
                        val p = term.compare(a, b)
                        return if (p != 0) p else compareValues(b.member?.id ?: 0, a.member?.id ?: 0)
                    }
                }
                val r = term2.compare(o, o1)
                if (r != 0) return r
                return compareValues(o1.courseId, o.courseId)
            }
        }
    )
}
