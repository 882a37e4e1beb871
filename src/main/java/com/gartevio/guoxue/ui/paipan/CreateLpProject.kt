/*
 * Creates a project in the LP project tree (lpProjectSave) and, once it exists, reloads the tree
 * and hands it to onCreated. A refusal for the member quota goes to onQuotaExceeded, any other
 * failure to onError with the server's message.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import com.gartevio.guoxue.data.ArchiveItem
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.BaziResp
import com.gartevio.guoxue.data.LpProjectTree
import com.google.gson.reflect.TypeToken

/** 新建项目：成功后重新拉取项目树。 */
suspend fun createLpProject(
    context: Context,
    name: String,
    onCreated: (LpProjectTree) -> Unit,
    onQuotaExceeded: () -> Unit,
    onError: (String) -> Unit,
) {
    val r: BaziResp<ArchiveItem> = BaziRepo.postJson(
        "lpProjectSave", object : TypeToken<BaziResp<ArchiveItem>>() {}.type, mapOf("name" to name),
    )
    when {
        r.isSuccess -> {
            val tree = BaziRepo.lpProjects()
            if (tree.isSuccess) onCreated(tree.data ?: LpProjectTree()) else onError(tree.msg.ifEmpty { "创建失败" })
        }
        r.isQuotaExceeded -> onQuotaExceeded()
        else -> onError(r.msg.ifEmpty { "创建失败" })
    }
}
