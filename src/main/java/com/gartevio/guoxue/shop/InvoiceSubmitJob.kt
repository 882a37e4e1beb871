/*
 * Submits an invoice application for one order and reports the outcome. The repository call runs
 * first, then the submitting flag is cleared, and only a successful result saves the entered info,
 * shows a confirmation and calls onDone(true).
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState

internal class InvoiceSubmitJob(
    private val repo: MallRepository,
    private val order: MallInvoiceOrder,
    private val info: InvoiceInfo,
    private val ctx: Context,
    private val onDone: (Boolean) -> Unit,
    private val submittingDelegate: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val r = repo.callWithRetry {
            api.applyInvoice(
                order.orderId,
                info.type,
                info.title,
                info.taxNo,
                info.email
            )
        }
        // The flag is cleared before branching, so it resets on both success and failure.
        submittingDelegate.value = false
        if (r.isSuccess) {
            saveInvoiceInfo(ctx, info)
            StatusViews.show(ctx, "开票申请已提交")
            onDone(true)
        } else {
            // A blank server message falls back to a fixed failure text, and onDone is not called
            // on this path.
            StatusViews.show(
                ctx,
                if (r.msg.isBlank()) "提交失败" else r.msg
            )
        }
    }
}
