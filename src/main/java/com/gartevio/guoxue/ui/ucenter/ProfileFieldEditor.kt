/*
 * Turns a four-argument callback into a fire-and-forget coroutine. Each call launches
 * SubmitQuestionAction in the given scope, passing the call's arguments together with the stored
 * state and callbacks, and returns at once.
 */
package com.gartevio.guoxue.ui.ucenter

import O.m0_2
import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 在给定协程作用域中启动提交编辑内容的任务。
 */
internal class ProfileFieldEditor(
    private val scope: CoroutineScope,
    private val context: Context,
    private val navController: NavActions,
    private val editingState: MutableState<Boolean>,
    private val onSave: m0_2,
    private val nickState: MutableState<String>,
    private val onDone: m0_2,
    private val onCancel: m0_2,
) : (Int, String, String?, () -> Unit) -> Unit {
    override fun invoke(accessId: Int, title: String, imagesArray: String?, onSuccess: () -> Unit) {
        // The job belongs to scope, so cancelling that scope also cancels an unfinished
        // submission, and the returned Job is not kept.
        scope.launch(block = SubmitQuestionAction(accessId, title, imagesArray, context, navController, onSuccess, editingState, onSave, nickState, onDone, onCancel))
    }
}
