/*
 * Builds a 奇门 chart through PaipanCoroutine, which asks the paipan service for the frame of the
 * moment and then for the board.
 */
package com.gartevio.guoxue.data

object QimenRepository {
    suspend fun paipan(params: List<Pair<String, String>>): PaipanRepository.Reply = PaipanCoroutine(params)()
}
