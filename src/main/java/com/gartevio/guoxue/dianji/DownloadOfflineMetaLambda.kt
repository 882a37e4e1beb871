/*
 * Defers saving one book's offline data under the given title until it is invoked.
 */
package com.gartevio.guoxue.dianji

class DownloadOfflineMetaLambda(
    private val d: OfflineData,
    private val title: String,
) {
    operator fun invoke() = DianjiOfflineCache.saveBook(d, title)
}
