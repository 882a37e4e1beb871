/*
 * Forwards the query to api.searchDianji with scope.wire and a fixed last argument of 20.
 */
package com.gartevio.guoxue.dianji

suspend fun DianjiRepository.search(kw: String, scope: SearchScope, bookId: Int?, volumeId: Int?, page: Int) = api.searchDianji(kw, scope.wire, bookId, volumeId, page, 20)
