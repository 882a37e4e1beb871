/*
 * Wraps an optional list of SchoolNames entries and a nullable pending count.
 */
package com.gartevio.guoxue.data

data class BaziShenshaOptions(
    private val list: List<SchoolNames>? = null,
    private val pending: Int? = null,
) {
    fun getNames(): ArrayList<String> {
        // A null list gives an empty ArrayList, and entries whose name is null or empty are
        // dropped.
        return list.orEmpty().mapNotNullTo(ArrayList()) { it.getName()?.takeIf(String::isNotEmpty) }
    }

    fun getPending(): Int? = pending
}
