/*
 * Fetches the category list and stores it; a failed call or null data leaves the previous value,
 * possibly null, untouched.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.Category
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.courseCategories

/** 进入时加载后台分类列表 */
class CategoryLoader(
    private val categories: MutableState<List<Category>?>
) {
    suspend fun load() {
        val r = CourseRepo.safeCall {
            courseCategories()
        }.takeIf { it.isSuccess }
        (r?.data as List<Category>?)?.let { categories.value = it }
    }
}
