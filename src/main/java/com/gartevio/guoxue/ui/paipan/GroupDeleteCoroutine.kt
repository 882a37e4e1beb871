/*
 * Deletes a record group by id by calling DaliurenRecordClient.request with the "group-delete"
 * action. On success it notifies the caller; otherwise it shows a short Toast.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DaliurenRecordClientGroupDelete2
import com.gartevio.guoxue.data.RecordAffected

suspend fun groupDeleteCoroutine(
    gid: Int,
    onChanged: () -> kotlin.Unit,
    ctx: Context,
) {
    val map = mapOf("id" to gid)
    val type = DaliurenRecordClientGroupDelete2().type
    val result = DaliurenRecordClient.request<RecordAffected?>("group-delete", type, map)
    if (result.isSuccess) {
        onChanged()
    } else {
        // An empty message is replaced by the same generic failure text the rename path uses.
        val message = result.message
        Toast.makeText(
            ctx,
            if (message.length == 0) "操作失败,请稍后重试" else message,
            0
        ).show()
    }
}
