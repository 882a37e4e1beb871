/*
 * The web call behind a highlight or favourite toggle: sends the mark with its kind's wire value
 * to reading/mark/toggle, for DianjiRepository.callWww to run.
 */
package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.net.ApiResult

class SaveMarkAction(
    private val repo: DianjiRepository,
    private val type: MarkKind,
    private val mark: MarkRecord,
) : suspend () -> ApiResult<DjMarkToggleData> {
    override suspend fun invoke(): ApiResult<DjMarkToggleData> = repo.api.toggleMark(
        type.wire, mark.bookId, mark.volumeId, mark.pieceId, mark.segId, mark.start, mark.end, mark.quote, mark.sourceLabel,
    )
}
