package com.gartevio.guoxue.ui.nav

import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.net.AuthStore

/** 各屏以此名接收的导航动作，即 [NavActions]。 */
typealias AppNavigator = NavActions
typealias Navigator = NavActions

/**
 * 跨屏动作集合，由各屏接收后调用。
 */
class NavActions(
    val push: (NavDestination) -> Unit,
    val pop: () -> Unit,
    val popToRoot: () -> Unit,
    val goTab: (NavTab) -> Unit,
    val select: (NavDestination) -> Unit,
    val clearDetail: () -> Unit,
    val currentDetail: () -> NavDestination?,
    val presentModal: (NavDestination) -> Unit,
    val dismissModal: () -> Unit,
    /** 替换栈顶目标。 */
    val replaceTop: (NavDestination) -> Unit,
    /** 触发全局登出。 */
    val onLogout: () -> Unit,
    val backToCourseCatalog: (Int) -> Boolean,
) {
    /** 同 [push]。 */
    val navigate: (NavDestination) -> Unit get() = push
    /** 同 [pop]。 */
    val back: () -> Unit get() = pop
    /** 同 [pop]。 */
    val onBack: () -> Unit get() = pop
    /** 同 [push]。 */
    val onOpen: (NavDestination) -> Unit get() = push

    /** 去登录：走全局登出回到登录壳。 */
    fun openLogin() = onLogout()
    fun requireLogin(block: () -> Unit) = if (AuthStore.isLoggedIn()) block() else openLogin()
    fun openCourse(id: Int) = push(NavDestination.CourseDetail(id.toString()))
    fun openCourse(context: android.content.Context, id: Int) = openCourse(id)
    fun openCourse(course: CourseListItem) = openCourse(course.id)
    fun openCourse(course: com.gartevio.guoxue.data.ClassScheduleCourse) = openCourse(course.course_set_id)
    fun openCourse(item: com.gartevio.guoxue.data.HistoryItem) = openCourse(item.course_set_id)
    /** 从学习记录续学：打开该课时的学习页。 */
    fun resumeStudy(item: com.gartevio.guoxue.data.HistoryItem) = push(NavDestination.Learn(taskId = item.task_id, planId = item.plan_id))
    /** 我的课程在学习 tab 的根页。 */
    fun openMyCourses() { popToRoot(); goTab(NavTab.STUDY) }
    fun openClassroom(id: Int, title: String) = push(NavDestination.Classroom(id, title))
    fun openTextbook(classroomId: Int) = push(NavDestination.TextbookClaim(classroomId))
    fun openHomework(hw: com.gartevio.guoxue.data.ClassHomework) = push(NavDestination.Exam(hw.task_id, "homework"))
    fun openSearch() = push(NavDestination.Search)
    fun openNotifications() = push(NavDestination.Notice)
    fun openFreeCourses() = push(NavDestination.Free)
    fun openCourses() = push(NavDestination.CourseList())
    fun openAllCourses() = push(NavDestination.CourseList())
    fun openMall() = push(NavDestination.ShopHome)
    fun openReading() = push(NavDestination.Dianji)
    fun toLogin() = openLogin()
    fun openTeacher(id: Int) = push(NavDestination.TeacherDetail(id))
    fun openMingshiTeacher(id: Int) = push(NavDestination.MingshiDetail(id))
    fun openDiscoverDetail(id: Int) = push(NavDestination.DiscoverPlay(id))

    /** 按路由名导航（见 [Dest]）；登录走登录壳，未知名字不动。 */
    fun goto(route: String) {
        val dest = Dest.entries.firstOrNull { it.route == route } ?: return
        val target = dest.destination
        if (target == null) openLogin() else push(target)
    }
    fun navTo(route: String) = goto(route)
    fun go(route: String) = goto(route)
    fun openAbout() = push(NavDestination.About)
    fun openAccountSecurity() = push(NavDestination.Account)
    fun openHelpCenter() = push(NavDestination.SettingsHelp)
    fun openCoupons() = push(NavDestination.Coupon)
    /** 打开需要单独页面作答的课时（考试、作业、练习）。 */
    fun openTask(taskId: Int, task: com.gartevio.guoxue.data.CatalogTask) = push(NavDestination.Exam(taskId, task.type))
    /** 课后练习：打开第一道待做的练习课时。 */
    fun openExercises(tasks: List<com.gartevio.guoxue.data.CatalogTask>) { tasks.firstOrNull()?.let { openTask(it.id, it) } }
    fun openExams() = push(NavDestination.MistakeBook)
    fun openQaThread(id: Int) = push(NavDestination.QaDetail(id))
    fun openShare(target: com.gartevio.guoxue.share.ShareData, title: String) = com.gartevio.guoxue.share.ShareSheetState.show(title, target, "")
    fun openCourseDetail(context: android.content.Context, courseId: Int) = push(NavDestination.CourseDetail(courseId.toString()))
    /** 离开播放页，回到上一页。 */
    fun exitPlayer(courseId: Int) = pop()
    /** 退出课程：记入已退出课程，离开播放页。 */
    fun leaveCourse(context: android.content.Context, courseId: Int) {
        com.gartevio.guoxue.data.QuitCoursesStore.saveQuitCourses(com.gartevio.guoxue.data.QuitCoursesStore.getQuitCourses() + courseId.toString())
        pop()
    }
}
