/*
 * Stores one address into the shared delete-target state when invoked, replacing any previous
 * target.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

class SetDeleteTargetAction(
    private val address: MallAddress,
    private val delTarget: MutableState<MallAddress?>
) : () -> Unit {
    override fun invoke() {
        delTarget.value = address
    }
}
