/*
 * Fetches the latest version and clears the caller's checking flag. It then compares version codes
 * and either opens the download link or shows a toast with the outcome.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.appVersionCoroutine
import com.gartevio.guoxue.data.AppVersionData
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.update.getVersionCode

/**
 * 检查更新：有新版本时提示并打开下载地址，否则提示检查结果。
 */
suspend fun checkUpdateCoroutine(ctx: Context, checking: MutableState<Boolean>) {
    val res = SearchRepo.safeCall { appVersionCoroutine() }
    checking.value = false
    val newer = (res.data) as AppVersionData?
    val currentCode = getVersionCode(ctx)

    // For example, server code 12 against installed 11 with a non-blank url opens the link, while
    // 11 against 11 shows the up-to-date toast.
    val hasUpdate =
        res.isSuccess &&
                newer != null &&
                newer.versionCode > currentCode &&
                !newer.url.isBlank()
    if (hasUpdate) {
        Toast.makeText(ctx, "发现新版本 v${newer!!.versionName}", Toast.LENGTH_SHORT).show()
        // If no activity can handle the url, the exception is swallowed and only the toast
        // remains.
        runCatching {
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newer.url)))
        }
    } else {
        val msg =
            if (!res.isSuccess || newer == null) res.msg.ifBlank { "检查失败,请稍后再试" } else "已是最新版本"
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
    }
}
