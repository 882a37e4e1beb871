/*
 * One titled group of relation rule keys on the 干支关系 page.
 */
package com.gartevio.guoxue.ui.paipan

class RuleTagSource(
    private val title: String,
    private val keys: List<String>,
) {
    fun title() = title
    fun keys() = keys
}
