/*
 * Turns one argument into a navigation call, and kind, fixed at construction, decides how v is
 * read. The shop branch writes both the category id and the title into ShopStateHolder before
 * navigating.
 */
package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.shop.ShopCategory
import com.gartevio.guoxue.shop.ShopStateHolder
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * 导航单参回调，按 kind 分流：
 * - 0: 直接跳转到给定目的地
 * - 1: 分类写入 ShopStateHolder 后进入商城分类页
 * - 其它: 按课程 id 进入课程详情
 */
class NavEventHandler(
    val nav: NavActions,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> {
                val destination = v as NavDestination
                nav.navigate.invoke(destination)
                return Unit
            }
            1 -> {
                val category = v as ShopCategory
                val categoryId = category.id
                // The id and title are stored before navigate is called, so both are already set
                // when the category page is requested.
                ShopStateHolder.catId = categoryId
                ShopStateHolder.catName = category.name
                nav.navigate.invoke(NavDestination.ShopCategory)
                return Unit
            }
            else -> {
                // Every kind other than 0 and 1 lands here, and v must be an Int course id.
                val courseId = v as Int
                nav.navigate.invoke(NavDestination.CourseDetail(courseId.toString()))
                return Unit
            }
        }
    }
}
