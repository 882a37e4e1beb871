/*
 * Forwards every DjProgress field to api.saveReadingProgress and suspends until it returns.
 */
package com.gartevio.guoxue.dianji

suspend fun DianjiRepository.progressSave(p: DjProgress) = api.saveReadingProgress(p.bookId, p.volumeId, p.pieceId, p.segId, p.segOffset, p.percent, p.updatedAt)
