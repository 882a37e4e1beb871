/*
 * Fetches the server's app version and stores it in latest only when its code exceeds the
 * installed one; UpdateState is marked unchecked first and checked at the end.
 */
package com.gartevio.guoxue.update

import androidx.compose.runtime.MutableState
import android.content.Context
import com.gartevio.guoxue.data.appVersionCoroutine
import com.gartevio.guoxue.data.AppVersionData
import com.gartevio.guoxue.data.SearchRepo

suspend fun AppUpdateCheckCoroutine(ctx: Context, latest: MutableState<AppVersionData?>) {
        UpdateState.setChecked(false)
        try {
            val result = SearchRepo.safeCall {
                appVersionCoroutine()
            }
            // Missing data returns early, but finally still marks the check done.
            val vData = result.data ?: return
            if (result.isSuccess) {
                val serverCode = vData.versionCode
                val url = vData.url
                val localCode = getVersionCode(ctx)
                // A blank url never counts as an update.
                if (serverCode > localCode && !url.isBlank()) {
                    latest.value = vData
                }
            }
        } finally {
            UpdateState.setChecked(true)
        }

}
