/*
 * Stores the given classroom in enrollSheet when invoked, so readers of that state see this
 * classroom chosen.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.MingshiClassroom

class EnrollSheetOpener(
    private val classroom: MingshiClassroom,
    private val enrollSheet: MutableState<MingshiClassroom?>,
) : () -> Unit {
    override fun invoke() {
        enrollSheet.value = classroom
    }
}
