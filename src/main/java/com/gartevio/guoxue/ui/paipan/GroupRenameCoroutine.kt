/*
 * Renames a record group through DaliurenRecordClient. On success it ends editing and notifies the
 * caller; otherwise it shows the returned message in a short Toast.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DaliurenRecordClient

suspend fun groupRenameCoroutine(
    gid: Int,
    name: String,
    onChanged: () -> kotlin.Unit,
    editingId: MutableState<Int?>,
    ctx: Context,
) {
    val result = DaliurenRecordClient.renameGroup(gid, name)
    if (result.isSuccess) {
        editingId.value = null
        onChanged()
    } else {
        val message = result.message
        Toast.makeText(
            ctx,
            if (message.length == 0) "操作失败,请稍后重试" else message,
            0
        ).show()
    }
}
