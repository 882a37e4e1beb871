/*
 * Hands the piece now shown, which may be null, to the speech reader's loadContent together with
 * the repository and book id.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import androidx.compose.runtime.MutableState

private suspend fun speakPage(speech: TtsReader, ctx: Context, repo: DianjiRepository,
                             bookId: Int, data: MutableState<DjPieceData?>) {
    speech.loadContent(ctx, repo, bookId, data.value)
}
