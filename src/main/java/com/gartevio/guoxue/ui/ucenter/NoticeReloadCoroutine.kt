/*
 * Re-runs the same fetch as the first load into the same state holders, with no selection step
 * afterwards.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.Notice
import androidx.compose.runtime.MutableState

/**
 * Reloads the notice list.
 */
suspend fun NoticeReloadCoroutine(loading: MutableState<Boolean>, notices: MutableState<List<Notice>>, page: MutableState<Int>, hasMore: MutableState<Boolean>, errorMsg: MutableState<String?>) {
            fetchNotices(loading, notices, page, hasMore, errorMsg)
        }
