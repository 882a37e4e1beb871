/*
 * Saves the address form with trimmed fields and a default flag of 1 or 0. On success it toasts
 * and pops; on failure it toasts the error.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions

internal suspend fun addressEditSaveCoroutine(
    repo: MallRepository, edit: MallAddress?, ctxStr: Context,
    nav: NavActions, name: MutableState<String>, phone: MutableState<String>,
    province: MutableState<String>, city: MutableState<String>, district: MutableState<String>,
    detail: MutableState<String>, saveAsDefault: MutableState<Boolean>,
    saving: MutableState<Boolean>,
) {
    // A null edit means no id is sent; otherwise the existing address id is passed.
    val id: Int? = edit?.id
    val r = repo.callWithRetry {
        repo.api.saveAddress(
            id, name.value.trim(), phone.value.trim(),
            province.value.trim(), city.value.trim(), district.value.trim(),
            detail.value.trim(), if (saveAsDefault.value) 1 else 0,
        )
    }
    // Cleared before checking the result so the saving state ends on both success and failure.
    saving.value = false
    if (r.isSuccess) {
        StatusViews.showToast(ctxStr, "已保存"); nav.pop()
    } else StatusViews.showToast(ctxStr, r.msg.ifBlank { "保存失败" })
}
