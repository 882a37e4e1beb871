/*
 * What a four-pillar picker slot may offer (SizhuDraft.optionsFor): a reason it is blocked, or a
 * list of stems, branches or whole pillars to choose from.
 */
package com.gartevio.guoxue.data

sealed class ComposeState {
    data class Blocked(val text: String) : ComposeState()
    data class Gans(val items: List<String>) : ComposeState()
    data class Zhis(val items: List<String>) : ComposeState()
    data class Pairs(val items: List<String>) : ComposeState()
}
