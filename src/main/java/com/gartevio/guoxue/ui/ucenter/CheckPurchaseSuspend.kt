/*
 * Asks for the payment status of a created member order once per call, looked up by its order
 * number, and reduces the reply to a yes-or-no answer.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.MemberOrderCreateData
import com.gartevio.guoxue.data.MemberOrderStatusData
import com.gartevio.guoxue.data.MemberRepo
import com.gartevio.guoxue.data.OrderStatusFunction
import com.gartevio.guoxue.net.ApiResult

class CheckPurchaseSuspend(
    private val order: MemberOrderCreateData,
) {
    suspend operator fun invoke(): Boolean {
        val polled: ApiResult<MemberOrderStatusData> =
            MemberRepo.safeCall {
                OrderStatusFunction(
                    orderNo = order.orderNo,
                )()
            }
        // Both checks must pass. A failed response, null data and an unpaid order all give false,
        // so a caller cannot tell a failed request from an unpaid order.
        return polled.isSuccess && polled.data?.isPaid == true
    }
}
