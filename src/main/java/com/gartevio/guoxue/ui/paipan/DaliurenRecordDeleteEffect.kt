/*
 * Sends a delete request for one record id through the repository. On success it edits the shown
 * list and counter in place; on failure it only shows a toast and leaves both states unchanged.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DaliurenRecordClientDelete2
import com.gartevio.guoxue.data.DaliurenRecordRepository
import com.gartevio.guoxue.data.DlrRecordItem
import com.gartevio.guoxue.data.RecordAffected

/**
 * 删除单条大六壬记录。
 *
 * 成功后从 items 中移除对应 id,total 按返回的影响条数(缺省为 1)递减且不小于 0;
 * 失败时提示服务端消息,为空则用默认提示。
 */
internal suspend fun deleteDaliurenRecord(
    id: Int,
    items: MutableState<List<DlrRecordItem>>,
    total: MutableIntState,
    ctx: Context,
) {
    val body = mapOf<String, Any?>("ids" to listOf(id).take(100))
    val req = DaliurenRecordClientDelete2()
    val t = DaliurenRecordRepository.request("delete", req.getType(), body)
    if (t.isSuccess) {
        // 成功:从列表中移除本条
        val cur = items.value
        // The filter drops every entry with this id, so duplicate entries all disappear.
        items.value = cur.filter { it.id != id }
        // Example: total 5 with affected 3 gives 2; total 1 without RecordAffected content
        // subtracts 1 and gives 0; the result never drops below 0.
        total.intValue = maxOf(0, total.intValue - ((t.content as? RecordAffected)?.affected ?: 1))
        showToast(ctx, "已删除")
    } else {
        // 优先显示服务端消息,为空时用默认提示
        showToast(ctx, t.message.ifEmpty { "删除失败,请稍后重试" })
    }
}
