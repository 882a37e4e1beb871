/*
 * Keeps the share sheet's visibility, title, target and thumbnail as Compose state, so composables
 * reading these getters recompose when show or setVisible changes them.
 */
package com.gartevio.guoxue.share

import androidx.compose.runtime.mutableStateOf

object ShareSheetState {
    private val visibleState = mutableStateOf(false)
    private val titleState = mutableStateOf("")
    private val targetState = mutableStateOf<ShareData?>(null)
    private val thumbUrlState = mutableStateOf("")
    val visible: Boolean get() = visibleState.value
    val title: String get() = titleState.value
    val target: ShareData? get() = targetState.value
    val thumbUrl: String get() = thumbUrlState.value

    fun show(title: String, target: ShareData, thumbUrl: String) {
        titleState.value = title
        targetState.value = target
        thumbUrlState.value = thumbUrl
        visibleState.value = true
    }

    /**
     * Hiding keeps the last title, target and thumbnail; only show replaces them.
     */
    fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    fun hide() = setVisible(false)
}
