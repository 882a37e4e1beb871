/*
 * Save callback for the group picker that stores the chosen id and title and closes the sheet. It
 * turns archive on only for a non-null id, and a null id leaves archive as it was.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

internal class GroupSheetSaveAction(
    private val groupId: MutableState<Int?>,
    private val groupName: MutableState<String>,
    private val showGroupSheet: MutableState<Boolean>,
    private val archive: MutableState<Boolean>,
) : (Int?, String) -> Unit {
    override fun invoke(id: Int?, title: String) {
        groupId.value = id
        groupName.value = title
        showGroupSheet.value = false
        if (id != null) archive.value = true
    }
}
