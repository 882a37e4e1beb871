/*
 * Loads one book's glossary through the repository's api when invoked.
 */
package com.gartevio.guoxue.dianji

// Suspend block that loads the dictionary of a book through the repository's api.
class DictionaryLoadLambda(
    internal val repository: DianjiRepository,
    internal val bookId: Int?,
) {
    suspend operator fun invoke() = repository.api.getDict(bookId)
}
