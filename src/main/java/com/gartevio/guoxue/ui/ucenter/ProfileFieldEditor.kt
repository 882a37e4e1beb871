/*
 * Turns a four-argument callback into a fire-and-forget coroutine. Each call launches
 * MyQaScreenSubmitQuestion in the given scope, passing the call's arguments together with the
 * stored state and callbacks, and returns at once.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.QaThread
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
    private val onSave: MutableIntState,
    private val nickState: MutableState<List<QaThread>?>,
    private val onDone: MutableIntState,
    private val onCancel: MutableIntState,
) : (Int, String, String, () -> Unit) -> Unit {
    override fun invoke(accessId: Int, title: String, imagesArray: String, onSuccess: () -> Unit) {
        // The job belongs to scope, so cancelling that scope also cancels an unfinished
        // submission, and the returned Job is not kept.
        scope.launch(block = MyQaScreenSubmitQuestion(accessId, title, imagesArray, context, navController, onSuccess, editingState, onSave, nickState, onDone, onCancel))
    }
}
