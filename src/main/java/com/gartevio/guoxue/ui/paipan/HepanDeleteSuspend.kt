/*
 * Sends a hepanDelete request for one record id, then reloads the hepan list through
 * BaziHepanHelper into the caller's loading, items and error states.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.google.gson.reflect.TypeToken
import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.BaziResp
import com.gartevio.guoxue.data.BaziSavedId

internal suspend fun HepanDeleteSuspend(
    id: Int,
    loading: MutableState<Boolean>,
    items: MutableState<List<BaziHepanItem>>,
    err: MutableState<String>
) {
    // Any thrown failure is caught and the response is discarded, so a failed delete shows up only
    // in the reloaded list.
    runCatching {
        BaziRepo.postJson<BaziSavedId>(
            "hepanDelete",
            object : TypeToken<BaziResp<BaziSavedId>>() {}.type,
            params = mapOf("id" to id)
        )
    }
    // 无论成功与否都刷新
    BaziHepanHelper.loadRecords(loading, items, err)
}
