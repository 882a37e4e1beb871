/*
 * Debounced preview of local time. After a pause it builds birth info from the form state,
 * requests a form-preview chart and stores the returned difangshi text in trueSolar.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.ChartOrigin
import kotlinx.coroutines.delay

internal suspend fun TrueSolarPreviewCoroutine(
    currentTimeText: String,
    trueSolar: MutableState<String>,
    origin: BaziParams,
    name: MutableState<String>,
    sex: MutableIntState,
    prov: MutableState<String>,
    city: MutableState<String>,
    birth: MutableState<BaziBirthValue>,
    archive: MutableState<Boolean>,
    groupId: MutableState<Int?>,
    projectId: MutableIntState,
) {
    // Empty input clears the preview at once and sends no request.
    if (currentTimeText.isEmpty()) {
        trueSolar.value = ""; return
    }
    // Because delay is cancellable, cancelling this call during the 500 ms wait sends no request.
    delay(500)
    val birthInfo = buildEditedParams(
        origin,
        currentTimeText,
        name,
        sex,
        prov,
        city,
        birth,
        archive,
        groupId,
        projectId
    )
    val resp = BaziRepo.paipan(birthInfo, ChartOrigin.FORM_PREVIEW)
    // A failed response keeps the previous text. A success with no data or field sets it to empty.
    if (resp.isSuccess) trueSolar.value =
        resp.data?.difangTime?.difangshi ?: ""
}
