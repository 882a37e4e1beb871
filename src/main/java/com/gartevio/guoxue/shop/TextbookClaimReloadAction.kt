/*
 * Reloads textbook info for a classroom and fetches addresses only when the loaded info has
 * canClaim equal to 1. The loading flag stays raised across both steps and drops after them.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

suspend fun TextbookClaimReloadAction(
    loading: MutableState<Boolean>,
    classroomId: Int,
    info: MutableState<TextbookInfo?>,
    errMsg: MutableState<String?>,
    mall: MallRepository,
    address: MutableState<MallAddress?>,
    addrLoaded: MutableState<Boolean>
) {
    loading.value = true
    load(classroomId, info, errMsg)
    val t = info.value
    if (t != null && t.canClaim == 1) {
        loadAddresses(mall, address, addrLoaded)
    }
    loading.value = false
}
