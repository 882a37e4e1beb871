/*
 * Builds the items of a lazy list for one of three screens, picked by kind, which the chosen
 * constructor fixes. Each constructor packs its six arguments into the untyped slots first to
 * sixth, and invoke casts them back by slot. A slot written by a constructor must therefore be
 * read with the same type in the matching branch. For each non-empty list, invoke wraps the list
 * in key, content-type and content helpers and passes them to scope.items. Empty or missing data
 * becomes a single placeholder item instead.
 */
package com.gartevio.guoxue.ui.classroom

import O.m0_2
import O.p0_2
import O.q1_2
import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.ClassRankData
import com.gartevio.guoxue.data.ClassRankRow
import com.gartevio.guoxue.data.ClassReplay
import com.gartevio.guoxue.data.ClassScheduleData
import com.gartevio.guoxue.data.ClassScheduleLive
import com.gartevio.guoxue.data.DataKeyLambda
import com.gartevio.guoxue.dianji.MappingFunction
import com.gartevio.guoxue.net.ResultMapper
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.order.OrderContentTypeDefault
import com.gartevio.guoxue.ui.order.OrderItemContent
import com.gartevio.guoxue.ui.order.OrderItemContentType
import com.gartevio.guoxue.ui.order.OrderItemKey
import com.gartevio.guoxue.ui.paipan.NullReturningLambda
import com.gartevio.guoxue.ui.paipan.PaipanItemContentType
import com.gartevio.guoxue.ui.paipan.PairItemRowContent
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * LazyColumn content builder shared by several screens; [kind] selects which list is emitted
 * (0: classroom tabs, 1: order list, 2: paipan rows).
 */
class ClassroomListContent : (LazyListScope) -> Unit {
    /**
     * Fixed by the constructor: 0 selects the classroom tabs, 1 the order list, and any other
     * value the paipan rows; invoke switches on it.
     */
    val kind: Int
    /**
     * Untyped argument slots whose meaning depends on kind; each constructor fills them in its own
     * order, so the constructors give the mapping.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(
        selectedTabState: m0_2,
        liveListState: p0_2<*>,
        scheduleState: p0_2<*>,
        navigator: NavActions,
        sortedHomeworkState: p0_2<*>,
        rankingDataState: p0_2<*>,
    ) {
        // Every list state is stored, but invoke reads only the one that belongs to the tab
        // selected at invoke time.
        kind = 0
        first = selectedTabState
        second = liveListState
        third = scheduleState
        fourth = navigator
        fifth = sortedHomeworkState
        sixth = rankingDataState
    }

    constructor(
        rowsState: p0_2<*>,
        onRowAction: Function1<*, *>,
        densityScale: DensityScale,
        coroutineScope: k4.z_2,
        firstExtraState: p0_2<*>,
        secondExtraState: p0_2<*>,
    ) {
        // The slot order here differs from the parameter order; the else branch of invoke reads
        // first as the row callback and sixth as the density scale, so both places must change
        // together.
        kind = 2
        second = rowsState
        first = onRowAction
        sixth = densityScale
        fourth = coroutineScope
        third = firstExtraState
        fifth = secondExtraState
    }

    constructor(
        orders: List<*>,
        label: String,
        densityScale: DensityScale,
        firstAction: Function1<*, *>,
        secondAction: Function1<*, *>,
        thirdAction: Function1<*, *>,
    ) {
        // orders is stored as a plain List, not a state, so invoke emits the list as it was when
        // this object was built.
        kind = 1
        first = orders
        second = label
        third = densityScale
        fifth = firstAction
        sixth = secondAction
        fourth = thirdAction
    }

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // Selected tab: 0 shows the live list, 1 the schedule, 2 the homework, and any
                // other value the ranking.
                val selectedTab = (first as m0_2).c()
                if (selectedTab != 0) {
                    val navigator = fourth as NavActions
                    if (selectedTab != 1) {
                        if (selectedTab != 2) {
                            // A null ranking or an empty row list both fall through to the single
                            // placeholder item.
                            val rankData = (sixth as p0_2<*>).value as ClassRankData?
                            if (rankData != null && !rankData.list.isEmpty()) {
                                val rankingItems: List<ClassRankRow> = rankData.list
                                // Rank rows get their keys from RowKeyFactory kind 0, which builds
                                // each key from both the row's rank and its index.
                                val rowKey = RowKeyFactory(0)
                                val size = rankingItems.size
                                val key = RankRowKey(rowKey, rankingItems)
                                val contentType = RankRowContentType(rankingItems)
                                val content = RankRowContent(rankingItems)
                                scope.items(size, key, contentType, W.a_2(-1091073711, content, true))
                            } else {
                                scope.item(content = ClassroomListLambdas.lambda_4)
                            }
                        } else {
                            val homeworkState: q1_2<*> = fifth as p0_2<*>
                            // An empty homework list shows one placeholder item rather than zero
                            // rows.
                            if ((homeworkState.value as List<*>).isEmpty()) {
                                scope.item(content = ClassroomListLambdas.lambda_3)
                            } else {
                                val homeworkList = homeworkState.value as List<*>
                                val keySelector = ResultMapper(4)
                                val contentTypeDefault = HomeworkContentTypeDefault
                                val size = homeworkList.size
                                val key = HomeworkItemKey(keySelector, homeworkList)
                                val contentType = HomeworkItemContentType(contentTypeDefault, homeworkList)
                                val content = HomeworkItemContent(navigator, homeworkList)
                                scope.items(size, key, contentType, W.a_2(-632812321, content, true))
                            }
                        }
                    } else {
                        val scheduleData = (third as p0_2<*>).value as ClassScheduleData?
                        if (scheduleData != null && (!scheduleData.replays.isEmpty() || !scheduleData.lives.isEmpty())) {
                            val lives: List<ClassScheduleLive> = scheduleData.lives
                            val liveKeySelector = Z2.d_2(6)
                            val liveContentTypeDefault = ScheduleLiveContentTypeDefault
                            val liveCount = lives.size
                            val liveKey = ScheduleLiveItemKey(liveKeySelector, lives)
                            val liveContentType = ScheduleLiveItemContentType(liveContentTypeDefault, lives)
                            val liveContent = ScheduleLiveItemContent(navigator, lives)
                            // Lives are emitted before replays, so live entries always sit above
                            // the replay entries in the list.
                            scope.items(liveCount, liveKey, liveContentType, W.a_2(-632812321, liveContent, true))
                            val replays: List<ClassReplay> = scheduleData.replays
                            val replayKeySelector = Z2.e_2(6)
                            val replayContentTypeDefault = ReplayContentTypeDefault
                            val replayCount = replays.size
                            val replayKey = ReplayItemKey(replayKeySelector, replays)
                            val replayContentType = ReplayItemContentType(replayContentTypeDefault, replays)
                            val replayContent = ReplayItemContent(navigator, replays)
                            scope.items(replayCount, replayKey, replayContentType, W.a_2(-632812321, replayContent, true))
                        } else {
                            scope.item(content = ClassroomListLambdas.lambda_2)
                        }
                    }
                } else {
                    val liveListState: q1_2<*> = second as p0_2<*>
                    // An empty live list is replaced by one placeholder item.
                    if ((liveListState.value as List<*>).isEmpty()) {
                        scope.item(content = ClassroomListLambdas.lambda_1)
                    } else {
                        val liveList = liveListState.value as List<*>
                        val keySelector = MappingFunction(4)
                        val contentTypeDefault = LiveListContentTypeDefault
                        val size = liveList.size
                        val key = LiveListItemKey(keySelector, liveList)
                        val contentType = LiveListItemContentType(contentTypeDefault, liveList)
                        val content = LiveListItemContent(liveList)
                        scope.items(size, key, contentType, W.a_2(-632812321, content, true))
                    }
                }
            }

            1 -> {
                val keySelector = DataKeyLambda(9)
                val contentTypeDefault = OrderContentTypeDefault
                // There is no empty check for orders, so an empty list produces no items at all.
                val orders = first as List<*>
                val size = orders.size
                val key = OrderItemKey(keySelector, orders)
                val contentType = OrderItemContentType(contentTypeDefault, orders)
                val secondAction = sixth as Function1<*, *>
                val thirdAction = fourth as Function1<*, *>
                val label = second as String
                val densityScale = third as DensityScale
                val firstAction = fifth as Function1<*, *>
                val content = OrderItemContent(orders, label, densityScale, firstAction, secondAction, thirdAction)
                scope.items(size, key, contentType, W.a_2(-632812321, content, true))
            }

            else -> {
                val rowsState = second as p0_2<*>
                // The rows are read once here, but the state itself is also passed to the row
                // content along with the two extra states.
                val rows = rowsState.value as List<*>
                val contentTypeDefault = NullReturningLambda
                val size = rows.size
                val contentType = PaipanItemContentType(contentTypeDefault, rows)
                val firstExtraState = third as p0_2<*>
                val secondExtraState = fifth as p0_2<*>
                val onRowAction = first as Function1<*, *>
                val densityScale = sixth as DensityScale
                val coroutineScope = fourth as k4.z_2
                val content = PairItemRowContent(
                    rows,
                    onRowAction,
                    densityScale,
                    coroutineScope,
                    rowsState,
                    firstExtraState,
                    secondExtraState,
                )
                // No key is supplied, so rows are identified by position, and a row's remembered
                // state follows its index when rows are inserted or removed.
                scope.items(size, null, contentType, W.a_2(-632812321, content, true))
            }
        }
    }
}
