/*
 * Holds one settings entry: its label, highlight state, optional trailing text and tap action.
 */
package com.gartevio.guoxue.ui.ucenter

data class SettingsRow(
    val label: String,
    val selected: Boolean,
    val trailing: String?,
    val onTap: () -> Unit,
) {
    override fun toString(): String =
        "GxSettingsFamilyRow(label=$label, selected=$selected, trailing=$trailing, onTap=$onTap)"
}
