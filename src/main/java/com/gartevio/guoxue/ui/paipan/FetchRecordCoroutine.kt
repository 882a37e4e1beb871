/*
 * A private suspend wrapper that passes every argument unchanged, in the same order, to
 * runAnalysis and returns whatever that call returns.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.gartevio.guoxue.data.AiSnapshot

private suspend fun FetchRecordCoroutine(
    contentRaw: String, loading: MutableState<Boolean>, errText: MutableState<String?>,
    rateLimited: MutableState<Boolean>, snapshot: MutableState<AiSnapshot?>,
    recordId: Int, gson: Gson, ctx: Context
) = runAnalysis(contentRaw, loading, errText, rateLimited, snapshot, recordId, gson, ctx)
