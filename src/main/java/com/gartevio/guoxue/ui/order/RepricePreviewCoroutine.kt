/*
 * Recomputes the order price preview for a plan and optional coupon, then either stores the result
 * in Compose state or shows a toast. In both cases it clears the previewing flag.
 */
package com.gartevio.guoxue.ui.order

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NetworkRequester
import com.gartevio.guoxue.data.OrderPreview
import com.gartevio.guoxue.data.previewContinuation

suspend fun repricePreview(
    planId: Int,
    couponId: Int,
    context: Context,
    preview: MutableState<OrderPreview?>,
    previewing: MutableState<Boolean>
) {
    val r = NetworkRequester.callSafely {
        NetworkRequester.previewContinuation(
            planId,
            couponId.takeIf { it > 0 }
        )
    }
    if (r.isSuccess && r.data != null) {
        preview.value = r.data
    } else {
        Toast.makeText(
            context,
            r.msg.ifBlank { "试算失败" },
            Toast.LENGTH_SHORT
        ).show()
    }
    // Reached after either branch, so the previewing flag drops whether or not a new preview
    // arrived.
    previewing.value = false
}
