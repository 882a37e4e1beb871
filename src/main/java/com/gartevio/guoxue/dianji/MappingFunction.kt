/*
 * Bundles many small one-argument mappings behind one Function1, with kind picking the branch.
 * Most branches cast v to a data type and return its id or a string built from it, for use as list
 * keys or labels. Kinds 0 and 1 draw into a DrawScope, kind 8 navigates, and kind 18 starts the
 * player session. A mismatch between kind and v's type fails with ClassCastException only when the
 * mapping is called.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziColumn
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.ChantItem
import com.gartevio.guoxue.data.ChatMessage2
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.GroupItem
import com.gartevio.guoxue.data.HistoryItem
import com.gartevio.guoxue.data.ListingItem
import com.gartevio.guoxue.data.QueueItem
import com.gartevio.guoxue.data.TimelineItem
import com.gartevio.guoxue.offline.CacheTarget
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.PaipanColors
import com.gartevio.guoxue.ui.paipan.PaipanFlagCache
import com.gartevio.guoxue.ui.paipan.PaipanItem
import com.gartevio.guoxue.ui.player.PlayerDisposeResult
import com.gartevio.guoxue.ui.player.PlayerSession
import com.gartevio.guoxue.ui.theme.AppColors

/**
 * 各处单参映射（列表 key、格式化、左侧竖条绘制等），统一实现 `invoke(Any?)`，按 kind 分流。
 */
class MappingFunction : Function1<Any?, Any?> {

    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> {
                // 左侧 3dp 宽、与内容等高的竖条
                val d = v as DrawScope
                // The width is 3.dp converted with the scope's density, so at density 2 the bar is
                // 6 px wide, drawn from the top-left across the full height.
                d.drawRect(
                    color = AppColors.primaryMark,
                    size = Size(with(d) { 3.dp.toPx() }, d.size.height)
                )
                return Unit
            }
            1 -> {
                val d = v as DrawScope
                d.drawRect(
                    color = AppColors.secondaryMark,
                    size = Size(with(d) { 3.dp.toPx() }, d.size.height)
                )
                return Unit
            }
            2 -> {
                val b = v as Byte
                // For a Byte, Java's formatter treats a negative value as unsigned, so 10 gives
                // "0a" and -1 gives "ff"; the result is always two lowercase hex digits.
                val resultStr = "%02x".format(b)
                return resultStr
            }
            3 -> {
                val cacheTag = v as CacheTarget
                val dJobId = cacheTag.id
                return dJobId
            }
            4 -> {
                val queueItem = v as QueueItem
                val chantId = queueItem.id
                return chantId
            }
            5 -> {
                val classroomKey = v as ClassroomItem
                val key = classroomKey.id
                return key
            }
            6 -> {
                val group = v as GroupItem
                // The "g" prefix gives group keys their own form, for example id 7 becomes "g7".
                return "g" + group.id
            }
            7 -> {
                val courseListItem = v as CourseListItem
                val regionId = courseListItem.id
                return regionId
            }
            8 -> {
                val nav = v as NavActions
                val navigate = nav.navigate
                val destination = NavDestination.CourseList()
                // v is ignored as data and used only for navigation; a new CourseList destination
                // is built on each call.
                navigate.invoke(destination)
                return Unit
            }
            9 -> {
                val codeRun = v as CatalogTask
                val targetId = codeRun.id
                val runtimePrefix = "learn_top_"
                // For example, id 42 gives "learn_top_42".
                return runtimePrefix + targetId
            }
            10 -> {
                val a = v as ChantItem
                val chantId = a.id
                return chantId
            }
            11 -> {
                val userSession = v as ChatMessage2
                val chantId = userSession.id
                return chantId
            }
            12 -> {
                val key = v as TimelineItem
                val timeline = key.id
                return timeline
            }
            13 -> {
                val flagRow = v as BaziColumn
                val name = flagRow.name
                // A null name maps to the empty string, so the result is never null; kind 16 does
                // the same for note.
                return name ?: ""
            }
            14 -> {
                val targetKey = v as String
                // The result of PaipanFlagCache.resolve is returned unchanged.
                val targetUri = PaipanFlagCache.resolve(targetKey)
                return targetUri
            }
            15 -> {
                val result = v as PaipanItem
                val label = result.label
                val paintColor = PaipanColors.colorOf(result.tone)
                // The pair holds the label first and the color for the item's tone second.
                val action = Pair(label, paintColor)
                return action
            }
            16 -> {
                val flagRow = v as BaziColumn
                val note = flagRow.note
                return note ?: ""
            }
            17 -> {
                val targetKey = v as String
                // For example, "abc" becomes "[abc]".
                val quoteKey = "[$targetKey]"
                return quoteKey
            }
            18 -> {
                // v is ignored; each call starts the session and returns a new
                // PlayerDisposeResult.
                PlayerSession.start()
                return PlayerDisposeResult()
            }
            19 -> {
                // Kinds 19 and 20 both return the ListingItem id.
                val item = v as ListingItem
                val queueCode = item.id
                return queueCode
            }
            20 -> {
                val item = v as ListingItem
                val queueCode = item.id
                return queueCode
            }
            else -> {
                // Every kind above 20 lands here, so v must be a HistoryItem.
                val item = v as HistoryItem
                val queueCode = item.id
                return queueCode
            }
        }
    }
}
