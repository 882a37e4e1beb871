/*
 * Holds the book list alongside two integer SVIP flags.
 */
package com.gartevio.guoxue.data

/** SVIP 古籍列表 */
data class BaziClassics(
    val is_svip: Int = 0,
    val need_svip: Int = 0,
    val books: List<BaziClassicsBook> = emptyList()
) {
    /**
     * Only the exact value 1 counts as true.
     */
    val isNeedSvip: Boolean get() = need_svip == 1
}
