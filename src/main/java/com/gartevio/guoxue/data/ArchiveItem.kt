/*
 * One project (leaf) of the LP project tree that charts are archived under.
 */
package com.gartevio.guoxue.data

data class ArchiveItem(
    val id: Int = 0,
    val name: String = "",
) {
    /** 同 [name]。 */
    val title: String get() = name
}
