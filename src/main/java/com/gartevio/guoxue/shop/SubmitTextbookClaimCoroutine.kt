/*
 * Submits a textbook claim for one classroom to the chosen address and clears the submitting flag
 * once the call returns. On failure it toasts the server message, or a fallback when that message
 * is blank. On success it toasts and reloads the pickup info.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState

class SubmitTextbookClaimCoroutine(
    private val classroomId: Int,
    private val address: MallAddress,
    private val ctx: Context,
    private val submitting: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val info: MutableState<TextbookInfo?>,
    private val errMsg: MutableState<String?>,
) {
    suspend operator fun invoke() {
            val cr = ShopApiCaller.requestApi { claimTextbook(classroomId, address.id) }
            submitting.value = false
            if (!cr.isSuccess) {
                val m = cr.msg
                StatusViews.showToast(ctx, if (m.isBlank()) "领取失败,请稍后重试" else m)
            } else {
                StatusViews.showToast(ctx, "领取成功,可在「我的订单」查看发货进度")
                // The loading flag surrounds loadPickupItem, so the screen shows progress while
                // info and errMsg are refilled.
                loading.value = true
                load(classroomId, info, errMsg)
                loading.value = false
            }
        }
}
