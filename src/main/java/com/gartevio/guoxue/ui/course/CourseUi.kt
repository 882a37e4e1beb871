/*
 * The course page: the course's info, intro, teachers and catalog, loaded by CourseDetailLoader.
 * The top row goes back, opens the customer-service entry and the share sheet; the bottom bar
 * toggles the favourite and runs the page's main action (CoursePage): log in, learn, join or buy.
 * A catalog lesson opens the learning screen.
 */
package com.gartevio.guoxue.ui.course

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.OrderPreview
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.SafeApiRepo
import com.gartevio.guoxue.data.favListFetchSuspend
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.share.ShareData
import com.gartevio.guoxue.share.ShareUrls
import com.gartevio.guoxue.ui.common.formatPrice
import com.gartevio.guoxue.ui.components.CsEntryState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/** What the page's main button does; [CourseLaunchAction] runs it by ordinal. */
enum class CoursePage { LOGIN, LEARN, JOIN, BUY }

/** 课程详情页。 */
@Composable
fun CourseScreen(setId: Int, nav: NavActions, openCatalog: Boolean) {
    val D = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val loggedIn = AuthStore.isLoggedIn()
    val loading = remember { mutableStateOf(true) }
    val errorMsg = remember { mutableStateOf<String?>(null) }
    val detail = remember { mutableStateOf<CourseDetail?>(null) }
    val catalog = remember { mutableStateOf<CourseCatalog?>(null) }
    val catalogError = remember { mutableStateOf<String?>(null) }
    val progress = remember { mutableStateOf<PlanProgress?>(null) }
    val myCoursePlanIds = remember { mutableStateOf<Set<Int>>(emptySet()) }
    val preview = remember { mutableStateOf<OrderPreview?>(null) }
    val favored = remember { mutableStateOf(false) }
    var tab by remember { mutableStateOf(if (openCatalog) CourseTab.CATALOG else CourseTab.INTRO) }

    // Keyed on setId and loggedIn, so a change to either cancels this run and starts again.
    // CourseDetailLoader fills the page's states first. The favourite scan only starts after that
    // call returns.
    LaunchedEffect(setId, loggedIn) {
        CourseDetailLoader(setId, loading, errorMsg, detail, loggedIn, catalog, catalogError, progress, myCoursePlanIds, preview)
        // Pages through the favourites list from page 1 until setId is found. It also stops when a
        // call fails, a page comes back empty, or favSeen reaches the reported total. Example:
        // total 25 in pages of 10 gives favSeen 10, 20, 25 and stops after page 3. When logged
        // out, or already favoured, the loop never runs.
        var favPage = 1
        var favSeen = 0
        while (loggedIn && !favored.value) {
            // A failed call or a missing body ends the scan through the elvis break, and favored
            // stays false.
            val favs = SafeApiRepo.safeCall { favListFetchSuspend(favPage++) }.takeIf { it.isSuccess }?.data ?: break
            if (favs.list.any { it.courseSetId == setId }) favored.value = true
            favSeen += favs.list.size
            // The empty-page check also ends the loop when the reported total is larger than the
            // entries actually returned.
            if (favs.list.isEmpty() || favSeen >= favs.total) break
        }
    }

    // Read once into a local so the non-null check below smart-casts it for every lambda in this
    // composition.
    val course = detail.value
    Column(Modifier.fillMaxSize().background(ColorPalette.background)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = D.dp(16), vertical = D.dp(12)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("‹ 返回", color = ColorPalette.primary, fontSize = D.sp(15), modifier = Modifier.clickable { nav.back() })
            Spacer(Modifier.weight(1f))
            // The consult and share entries only appear once a detail has loaded.
            if (course != null) {
                // The entry key is "course:" plus the id. For example, course 42 gives
                // "course:42".
                Text("咨询", color = ColorPalette.ink, fontSize = D.sp(14),
                    modifier = Modifier.clickable { CsEntryState.show("course:${course.id}", course.title) }.padding(horizontal = D.dp(10)))
                Text("分享", color = ColorPalette.ink, fontSize = D.sp(14),
                    modifier = Modifier.clickable { ShareUrls.share(course.title, ShareData.CourseTarget(course.id), course.cover) })
            }
        }
        when {
            // The spinner shows only while nothing is loaded yet. If a reload runs after a detail
            // exists, the old content stays on screen.
            course == null && loading.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.primary)
            }
            // Loading has finished without a detail: show errorMsg, or empty text when it is null.
            course == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(errorMsg.value ?: "", color = ColorPalette.textSecondary, fontSize = D.sp(13))
            }
            else -> {
                // weight(1f) gives the list the height left over, so the order summary and bottom
                // bar stay pinned below it.
                LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
                    item { CourseInfoSection(course) }
                    item {
                        Row(Modifier.fillMaxWidth().padding(vertical = D.dp(8)), horizontalArrangement = Arrangement.SpaceEvenly) {
                            // Tabs follow CourseTab's declaration order. A click only changes tab,
                            // and that recomposes the when below.
                            CourseTab.entries.forEach { t ->
                                Text(t.label, color = if (t == tab) ColorPalette.primary else ColorPalette.textSecondary,
                                    fontSize = D.sp(15), fontWeight = if (t == tab) FontWeight.Bold else FontWeight.Normal,
                                    modifier = Modifier.clickable { tab = t }.padding(D.dp(8)))
                            }
                        }
                    }
                    when (tab) {
                        CourseTab.INTRO -> item { CourseIntro(course) }
                        // One list item per teacher. An empty teachers list leaves the area under
                        // the tabs blank.
                        CourseTab.TEACHER -> items(course.teachers) { t ->
                            Column(Modifier.fillMaxWidth().padding(horizontal = D.dp(20), vertical = D.dp(10))) {
                                Text(t.name, color = ColorPalette.ink, fontSize = D.sp(15), fontWeight = FontWeight.Bold)
                                Text(t.title, color = ColorPalette.textSecondary, fontSize = D.sp(12))
                                Text(t.intro, color = ColorPalette.inkSoft, fontSize = D.sp(13))
                            }
                        }
                        CourseTab.CATALOG -> item {
                            // Until the catalog loads, or when it fails, catalogError is shown, or
                            // nothing if that is null too.
                            val cat = catalog.value
                            if (cat != null) {
                                // Every lesson click opens Learn with the lesson's id and the
                                // course's planId. Free or locked marks in the row do not change
                                // this.
                                CatalogList(cat) { task -> nav.push(NavDestination.Learn(task.id, course.planId)) }
                            } else {
                                Text(catalogError.value ?: "", color = ColorPalette.textSecondary, fontSize = D.sp(13),
                                    modifier = Modifier.padding(D.dp(20)))
                            }
                        }
                    }
                }
                // The first matching case wins: login, then membership, then free, then paid.
                // Membership counts when planId is in myCoursePlanIds or the catalog's is_member
                // is 1. Example: logged in, not a member, isFree 0 but price 0 gives JOIN.
                val action = when {
                    !loggedIn -> CoursePage.LOGIN
                    course.planId in myCoursePlanIds.value || catalog.value?.is_member == 1 -> CoursePage.LEARN
                    course.isFree == 1 || course.price <= 0 -> CoursePage.JOIN
                    else -> CoursePage.BUY
                }
                // The price breakdown appears only for BUY and only after a preview has loaded.
                preview.value?.let { if (action == CoursePage.BUY) OrderSummary(D, course, it) }
                CourseBottomBar(
                    D, action, course, preview.value, favored.value,
                    { scope.launch { FavoriteToggleAction(course, context, favored) } },
                    { CourseLaunchAction(action, nav, course, scope, context, loggedIn, detail, catalog, catalogError, progress, myCoursePlanIds).invoke() },
                )
            }
        }
    }
}

/** 课程标题、副标题与学员/评分。 */
@Composable
fun CourseInfoSection(course: CourseDetail) {
    val D = rememberDesignScale()
    Column(Modifier.fillMaxWidth().padding(horizontal = D.dp(20), vertical = D.dp(8))) {
        Text(course.title, color = ColorPalette.ink, fontSize = D.sp(20), fontWeight = FontWeight.Bold)
        // A blank subtitle adds no line at all.
        if (course.subtitle.isNotBlank()) Text(course.subtitle, color = ColorPalette.textSecondary, fontSize = D.sp(13))
        // Example: student_num 120 and rating 4.8 give "120人在学 · 评分 4.8".
        Text("${course.student_num}人在学 · 评分 ${course.rating}", color = ColorPalette.inkSoft, fontSize = D.sp(12),
            modifier = Modifier.padding(top = D.dp(6)))
    }
}

/** 课程简介、学习目标与适合人群。 */
@Composable
fun CourseIntro(course: CourseDetail) {
    val D = rememberDesignScale()
    Column(Modifier.fillMaxWidth().padding(horizontal = D.dp(20), vertical = D.dp(8))) {
        // The three sections keep this fixed order. Any with a blank body is dropped, and if all
        // are blank the column is empty.
        listOf("课程简介" to course.summary, "学习目标" to course.goals, "适合人群" to course.audiences)
            .filter { it.second.isNotBlank() }
            .forEach { (head, body) ->
                Text(head, color = ColorPalette.ink, fontSize = D.sp(15), fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(top = D.dp(10)))
                Text(body, color = ColorPalette.inkSoft, fontSize = D.sp(14))
            }
    }
}

/** 目录：先顶层课时，再各章节及其课时；点课时交给 [onTask]。 */
@Composable
fun CatalogList(catalog: CourseCatalog, onTask: (CatalogTask) -> Unit) {
    val D = rememberDesignScale()
    Column(Modifier.fillMaxWidth().padding(horizontal = D.dp(20))) {
        // Lessons outside any chapter come first, then each chapter's title followed by its
        // lessons.
        catalog.top_tasks.forEach { CatalogRow(D, it, onTask) }
        catalog.nodes.forEach { node ->
            Text(node.title, color = ColorPalette.ink, fontSize = D.sp(15), fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = D.dp(12), bottom = D.dp(4)))
            node.tasks.forEach { CatalogRow(D, it, onTask) }
        }
    }
}

@Composable
private fun CatalogRow(D: DensityScale, task: CatalogTask, onTask: (CatalogTask) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onTask(task) }.padding(vertical = D.dp(10)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(task.title, color = ColorPalette.inkSoft, fontSize = D.sp(14), modifier = Modifier.weight(1f))
        // The trial tag and the lock are independent, so a row can show both or neither.
        if (task.is_free == 1) Text("试看", color = ColorPalette.primary, fontSize = D.sp(11))
        if (task.myStatus == "locked") Text("🔒", fontSize = D.sp(11))
    }
}

/** 下单预览：原价、会员优惠、优惠券与实付。 */
@Composable
fun OrderSummary(D: DensityScale, course: CourseDetail, preview: OrderPreview) {
    Column(Modifier.fillMaxWidth().background(ColorPalette.card).padding(horizontal = D.dp(20), vertical = D.dp(8))) {
        // The original price falls back to the course's price when the preview's value is zero or
        // negative. Example: originalPrice 0 and price 99 show 99.
        Text("原价 ¥${formatPrice(preview.originalPrice.takeIf { it > 0 } ?: course.price)}", color = ColorPalette.textSecondary, fontSize = D.sp(12))
        // Discount lines appear only when they are positive. The amount paid is always shown.
        if (preview.memberDiscount > 0) Text("会员优惠 -¥${formatPrice(preview.memberDiscount)}", color = ColorPalette.textSecondary, fontSize = D.sp(12))
        if (preview.couponDiscount > 0) Text("优惠券 -¥${formatPrice(preview.couponDiscount)}", color = ColorPalette.textSecondary, fontSize = D.sp(12))
        Text("实付 ¥${formatPrice(preview.payAmount)}", color = ColorPalette.ink, fontSize = D.sp(14), fontWeight = FontWeight.Bold)
    }
}

/** 底栏：收藏与主按钮（登录 / 学习 / 加入 / 购买）。 */
@Composable
fun CourseBottomBar(
    D: DensityScale,
    action: CoursePage,
    course: CourseDetail,
    preview: OrderPreview?,
    favored: Boolean,
    onFavorite: () -> Unit,
    onAction: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().background(ColorPalette.card).padding(horizontal = D.dp(16), vertical = D.dp(10)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(if (favored) "已收藏" else "收藏", color = if (favored) ColorPalette.primary else ColorPalette.ink,
            fontSize = D.sp(14), modifier = Modifier.clickable(onClick = onFavorite).padding(end = D.dp(16)))
        val label = when (action) {
            CoursePage.LOGIN -> "登录后学习"
            CoursePage.LEARN -> "开始学习"
            CoursePage.JOIN -> "加入学习"
            // Until a preview arrives, the buy label shows the course's listed price.
            CoursePage.BUY -> "立即购买 ¥${formatPrice(preview?.payAmount ?: course.price)}"
        }
        // weight(1f) lets the main button take all the width left after the favourite text.
        Box(
            Modifier.weight(1f).background(ColorPalette.primary).clickable(onClick = onAction).padding(vertical = D.dp(12)),
            contentAlignment = Alignment.Center,
        ) {
            Text(label, color = ColorPalette.card, fontSize = D.sp(15), fontWeight = FontWeight.Bold)
        }
    }
}
