/*
 * The navigation actions that the paipan screens call on NavActions, each one a push of the
 * NavDestination that the screen names.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import com.gartevio.guoxue.data.BaziClassicsBook
import com.gartevio.guoxue.data.BaziClassicsChapter
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.DivinationMode
import com.gartevio.guoxue.data.UrlUtils
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/** 工具卡片点击：按名称分发到各排盘入口。 */
fun NavActions.openPaipanTool(item: Triple<String, String, String>, toolTypes: Map<String, DivinationMode>, ctx: Context) =
    PaipanItemClickAction(item.first to item.second, this, toolTypes, ctx).invoke()

/** 排盘记录列表（全部盘种）。 */
fun NavActions.openRecords() = push(NavDestination.DaliurenRecords)
/**
 * Both names push DaliurenRecords. Per the comment above, that list holds the records of every
 * chart kind.
 */
fun NavActions.toRecords() = openRecords()

/**
 * The destination is BaziSettings; toBaziSettings below only forwards here.
 */
fun NavActions.openSettings() = push(NavDestination.BaziSettings)
fun NavActions.toBaziSettings() = openSettings()

/** 八字案例列表。 */
fun NavActions.toCases() = push(NavDestination.BaziCases)
/**
 * Despite its name, toBaziRecords opens the bazi case list through toCases. It does not open the
 * records list that toRecords opens.
 */
fun NavActions.toBaziRecords() = toCases()

/**
 * No destination is pushed; the call goes straight to NavActions.onLogout, and that handler
 * decides where the user ends up.
 */
fun NavActions.toLogin() = onLogout()

/** 其它盘种的结果页；save 为 true 时结果页排盘成功后自动保存一次。 */
fun NavActions.openPaipanResult(tool: DivinationMode, params: List<Pair<String, String>>, save: Boolean, groupId: Int, projectId: Int) =
    push(NavDestination.PaipanResult(tool.key, UrlUtils.appendSaveParams(groupId, projectId, UrlUtils.encodeParams(params), save)))

/**
 * Unlike openPaipanResult, no save, group or project parameters are appended. The ziwei result
 * page receives only the encoded params.
 */
fun NavActions.openZiweiClassic(params: List<Pair<String, String>>) =
    push(NavDestination.PaipanResult(DivinationMode.ZIWEI.key, UrlUtils.encodeParams(params)))

/** 表单顶栏的「卦例」：打开记录列表。 */
fun NavActions.openCases() = openRecords()
/**
 * The xuankong examples action also lands on the shared records list. No page of its own is
 * pushed.
 */
fun NavActions.openXuankongExamples() = openRecords()

/**
 * toDianjiIndex takes no book or chapter, unlike openClassicsChapter, so it pushes the plain
 * Dianji destination.
 */
fun NavActions.toDianjiIndex() = push(NavDestination.Dianji)

/** 开通会员。 */
fun NavActions.openProducts(ctx: Context) = push(NavDestination.Member)

/** 基本排盘的「智能干支图示」：打开该盘的干支图示页。 */
fun NavActions.paipanShowChart(c: BaziContent, hourUnknown: Boolean) = push(NavDestination.PaipanGanzhiChart(c, hourUnknown))

/** 古籍卡片里点篇目：打开该书该篇的阅读页。 */
fun NavActions.openClassicsChapter(book: BaziClassicsBook, chapter: BaziClassicsChapter) =
    push(NavDestination.ClassicsRead(book.book_id, chapter.chapter_id))
