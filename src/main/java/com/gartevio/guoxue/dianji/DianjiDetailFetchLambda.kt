/*
 * Loads one book's detail through the repository's api when invoked.
 */
package com.gartevio.guoxue.dianji

// Suspend block that loads one detail entry through the repository's api.
class DianjiDetailFetchLambda(
    internal val repository: DianjiRepository,
    internal val id: Int,
) {
    suspend operator fun invoke() = repository.api.getDianjiDetail(id)
}
