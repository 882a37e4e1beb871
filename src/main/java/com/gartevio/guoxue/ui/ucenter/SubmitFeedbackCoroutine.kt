/*
 * Submits feedback together with the device model and app version, then reloads the user's
 * feedback list. invoke wraps submit so that any ordinary exception shows a failure toast.
 * Cancellation still propagates, and submitting is reset in every case.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiRepo2
import com.gartevio.guoxue.data.FeedbackItem
import com.gartevio.guoxue.data.FeedbackSubmitCoroutine
import kotlinx.coroutines.CancellationException

internal class SubmitFeedbackCoroutine(
    private val content: String, private val ctx: Context,
    private val fbType: MutableState<String>, private val fbContent: MutableState<String>,
    private val myFeedbacks: MutableState<List<FeedbackItem>>, private val submitting: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        try {
            submit()
        } catch (c: CancellationException) { throw c }
        catch (e: Exception) { Toast.makeText(ctx, "提交失败,请稍后重试", Toast.LENGTH_SHORT).show() }
        finally { submitting.value = false }
    }

    private suspend fun submit() {
        // A version lookup that throws or yields null becomes an empty string.
        val version = runCatching {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        }.getOrNull().orEmpty()
        val res = ApiRepo2.safeApiCall(FeedbackSubmitCoroutine(content, fbType.value, Build.MODEL, version, null))
        if (!res.isSuccess) { Toast.makeText(ctx, res.msg.ifBlank { "提交失败" }, Toast.LENGTH_SHORT).show(); return }
        // The text is cleared only after the server accepts it. On failure the typed content
        // stays, so the user can retry.
        fbContent.value = ""
        Toast.makeText(ctx, "已提交,感谢反馈", Toast.LENGTH_SHORT).show()
        myFeedbacks.value = fetchMyFeedbacks()
    }
}
