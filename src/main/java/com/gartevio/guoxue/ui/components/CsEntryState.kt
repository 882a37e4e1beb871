/*
 * Compose-observable state for the floating customer-service entry. show records the source and
 * title before making the entry visible, and readers recompose on each change.
 */
package com.gartevio.guoxue.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.gartevio.guoxue.data.ApiCaller2
import com.gartevio.guoxue.data.CsSummaryData

/**
 * 悬浮客服入口的显示状态, 以及入口的来源与上下文标题。
 */
object CsEntryState {
    @JvmStatic
    var visible by mutableStateOf(false)

    /**
     * Only show can write source and contextTitle. Setting visible to false directly keeps the
     * last values.
     */
    var source by mutableStateOf("")
        private set
    var contextTitle by mutableStateOf("")
        private set

    /** 显示入口并记录来源与标题。 */
    @JvmStatic
    fun show(source: String, title: String = "") {
        this.source = source
        this.contextTitle = title
        visible = true
    }

    /** 只按来源打开入口。 */
    fun showFromSource(source: String) = show(source)
}

/**
 * 客服会话的连接状态：会话浮层显示期间 connected 为真；summary 取会话摘要（未读数、坐席、最后一条）。
 */
object CustomerServiceState {
    var connected by mutableStateOf(false)

    suspend fun summary(): CsSummaryData? = ApiCaller2.callSafely { com.gartevio.guoxue.data.summary() }.data
}
