package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.Teacher

/**
 * 导师列表内存缓存——单例，5 分钟有效期。
 */
internal object TeacherCache {
    var teachers: List<Teacher> = emptyList<Teacher>()
    var loadedAt: Long = 0

    var firstVisibleIndex: Int = 0

    var firstVisibleOffset: Int = 0

    /**
     * True only for a non-empty list loaded under 300000 ms ago. For example, 250000 ms elapsed
     * passes and 300000 fails.
     */
    fun isCacheValid(): Boolean = teachers.isNotEmpty() && System.currentTimeMillis() - loadedAt < 300000L
}
