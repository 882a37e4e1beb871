/*
 * Remembers one query with its tab. getTabFor returns that tab only for the same query, and 1
 * otherwise.
 */
package com.gartevio.guoxue.ui.paipan

object QueryTabState {
    private var query: String? = null
    private var tab: Int = 1
    fun setTabQuery(t: Int, q: String) { query = q; tab = t }
    fun reset() { query = null; tab = 1 }
    fun getTabFor(q: String): Int = if (query == q) tab else 1
}
