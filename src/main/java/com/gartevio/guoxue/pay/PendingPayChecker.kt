/*
 * Decides whether the payment recorded by PendingPayStore has gone through, reading the same
 * gx_settings keys directly rather than through the store. A record is used only if its kind is
 * one of the three known kinds, its timestamp is positive and no older than STALE_AFTER_MS, and
 * the id field for that kind is filled. An unusable record with a non-empty kind is cleared. A
 * usable record gets one order-detail query chosen by kind. Only a confirmed payment clears it,
 * sends tracking, bumps PayTickCounter and invokes the callback, so an unpaid result or a failed
 * query leaves it for a later call.
 */
package com.gartevio.guoxue.pay

import android.content.Context
import com.gartevio.guoxue.data.MemberRepo
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.data.NetworkRequester
import com.gartevio.guoxue.data.orderDetail
import com.gartevio.guoxue.data.OrderStatusFunction
import com.gartevio.guoxue.shop.ShopRepository
import com.gartevio.guoxue.track.Track

/**
 * 检查 30 分钟内未确认的挂起支付订单,
 * 查单确认已支付则落埋点 + 清空挂起 + 回调提示.
 */
object PendingPayChecker {

    /**
     * 查询最近一笔挂起支付订单详情, 已支付则上报埋点并清空挂起.
     * @param context 上下文
     * @param callback 支付成功提示回调
     */
    suspend fun checkPendingPayment(context: Context, callback: (String) -> Unit) {
        // Missing keys fall back to an empty string, 0 or 0L, which the test below treats as no
        // record.
        val sp = context.applicationContext.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
        val kind = sp.getString("pending_pay_kind", "") ?: ""
        val at = sp.getLong("pending_pay_at", 0L)
        val courseOrderNo = sp.getString("pending_pay_course_no", "") ?: ""
        val mallOrderId = sp.getInt("pending_pay_mall_id", 0)
        val memberOrderNo = sp.getString("pending_pay_member_no", "") ?: ""
        val now = System.currentTimeMillis()

        // The age test is inclusive: a record saved at t still passes when read at t + 1,800,000
        // ms, but at t + 1,800,001 ms pending becomes null.
        val pending = if ((kind == PendingPayStore.KIND_COURSE || kind == PendingPayStore.KIND_MALL || kind == PendingPayStore.KIND_MEMBER)
            && at > 0
            && now - at <= PendingPayStore.STALE_AFTER_MS
            && !(kind == PendingPayStore.KIND_COURSE && courseOrderNo.isBlank())
            && !(kind == PendingPayStore.KIND_MALL && mallOrderId <= 0)
            && !(kind == PendingPayStore.KIND_MEMBER && memberOrderNo.isBlank())
        ) PendingPayStore.Pending(kind, courseOrderNo, mallOrderId, at, memberOrderNo) else null
        // The kind check avoids rewriting a store that holds nothing. An expired or incomplete
        // record is removed here, together with its tracking fields.
        if (pending == null && kind.length > 0) {
            PendingPayStore.clearPending(context)
        }
        // With no usable record the method returns without any query or callback.
        val ok = if (pending == null) { return } else { pending }

        // A failed or empty query result makes paid false, so the record stays in place.
        val paid: Boolean = when (ok.kind) {
            PendingPayStore.KIND_COURSE -> {
                val ocRaw = NetworkRequester.callSafely { orderDetail(NetworkRequester.api, ok.courseOrderNo) }
                val oc = (if (ocRaw.isSuccess) ocRaw.data else null)
                oc?.payStatus == "paid"
            }
            PendingPayStore.KIND_MALL -> {
                val shop = ShopRepository()
                val mrRaw = shop.callWithRetry { it.mallOrderDetail(ok.mallOrderId) }
                val mr = mrRaw.data
                // A mall order counts as paid when its payStatu equals 1 or its statu is at least
                // 10.
                mr != null && (mr.payStatu == 1 || mr.statu >= 10)
            }
            PendingPayStore.KIND_MEMBER -> {
                val memRaw = MemberRepo.safeCall { OrderStatusFunction(ok.memberOrderNo)() }
                val mem = (if (memRaw.isSuccess) memRaw.data else null)
                mem?.isPaid ?: false
            }
            else -> false
        }

        if (paid) {
            // Mall orders map to an empty string, so no purchase event is sent for them. The
            // prefixes keep course and member numbers apart in tracking.
            val orderNo = when (ok.kind) {
                PendingPayStore.KIND_MEMBER -> "member:${ok.memberOrderNo}"
                PendingPayStore.KIND_COURSE -> "course:${ok.courseOrderNo}"
                else -> ""
            }
            if (orderNo.isNotEmpty()) {
                val sku = sp.getString("pending_pay_track_sku", "") ?: ""
                val payId = sp.getString("pending_pay_track_pay", "") ?: ""
                Track.trackPurchase(sku, payId, "success", orderNo)
            }
            // Clearing comes before the callback, so a later check finds no record and does not
            // report the same order again.
            PendingPayStore.clearPending(context)
            // Only member payments invalidate MineCache.
            if (ok.kind == PendingPayStore.KIND_MEMBER) MineCache.invalidate()
            PayTickCounter.incrementTick()
            val msg = if (ok.kind == PendingPayStore.KIND_MEMBER) "支付成功!SVIP 已开通" else "支付成功!订单状态已更新"
            callback.invoke(msg)
        }
    }
}
