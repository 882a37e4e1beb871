/*
 * A private suspend wrapper that passes its seven arguments, in the same order, to askQuestion and
 * returns that call's result.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.gartevio.guoxue.data.AiSnapshot

private suspend fun AskQuestionCoroutine(
    question: MutableState<String>, asking: MutableState<Boolean>,
    loading: MutableState<Boolean>, snapshot: MutableState<AiSnapshot?>,
    ctx: Context, recordId: Int, gson: Gson
) = askQuestion(question, asking, loading, snapshot, ctx, recordId, gson)
