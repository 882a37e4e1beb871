/*
 * The small decision tables of the navigation host: where a selected route goes, how a modal is
 * shown per layout, what the split content pane holds, which routes count as details, what one
 * back press or back key closes, and on which side a split list pane sits.
 */
package com.gartevio.guoxue.ui.nav

/** 导航宿主的决策表。 */
object GxNavPolicy {
    enum class SelectAction { PUSH_TO_STACK, WRITE_DETAIL }

    enum class ModalAction { PUSH_TO_STACK, PRESENT_MODAL }

    enum class PressResult { DISMISS_MODAL, CLEAR_DETAIL, FALLTHROUGH }

    /** 分栏布局内容区：整宽页、列表 + 详情、或仅列表。 */
    sealed interface SplitContent {
        data class Full(val route: NavDestination) : SplitContent
        data class Detail(val route: NavDestination) : SplitContent
        data object Empty : SplitContent
    }

    /** 整宽页不分栏，其余为列表 + 详情。 */
    fun isFullWidth(tab: NavTab, content: SplitContent): Boolean = content is SplitContent.Full

    /** 另有平板版式的页面。 */
    enum class NavRoute { RESET_PWD }

    /** 手机形态之外用 [route] 的平板版式。 */
    fun isActive(route: NavRoute, mode: LayoutMode): Boolean = mode != LayoutMode.PHONE

    /** 有左右分栏版式的页面。 */
    enum class Page { MEMBER, MY_QA, SCHEDULE, MISTAKE_BOOK, HISTORY }

    /** [page] 在分栏布局下用分栏版式。 */
    fun useSplit(page: Page, mode: LayoutMode): Boolean = mode == LayoutMode.SPLIT

    /** [page] 在分栏布局下用改版的列表 + 详情版式。 */
    fun useRedesign(page: Page, mode: LayoutMode): Boolean = useSplit(page, mode)

    /** [page] 在分栏布局下用宽版式。 */
    fun useWideLayout(page: Page, mode: LayoutMode): Boolean = useSplit(page, mode)

    /** 有分栏版式的播放页。 */
    enum class Target { FREE_PLAY }

    /** [target] 在分栏布局下用分栏版式。 */
    fun shouldUseSplitLayout(target: Target, mode: LayoutMode): Boolean = mode == LayoutMode.SPLIT
}

/** 分栏布局下写入详情区（而非入栈）的路由。 */
object GxDetailRoutes {
    fun isDetail(route: NavDestination): Boolean =
        route is NavDestination.CourseDetail || route is NavDestination.TeacherDetail ||
            route is NavDestination.QaDetail || route is NavDestination.CertDetail ||
            route is NavDestination.Article || route is NavDestination.ClassPublic
}

/** 回退键一次关闭的层级。 */
object BackKeyPolicy {
    enum class CloseAction { CLOSE_LOCAL_OVERLAY, DISMISS_MODAL, POP, GO_HOME }
}

/** 分栏时列表栏的位置。 */
enum class PanePosition { LEADING, TRAILING }
