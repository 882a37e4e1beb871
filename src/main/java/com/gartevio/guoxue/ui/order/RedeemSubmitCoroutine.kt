/*
 * Runs one redeem request for the entered code as a coroutine body and writes the outcome into UI
 * state the caller owns. On success it clears the code, hides the redeem panel, and then either
 * stores the new membership expiry or toasts the coupon name and reloads coupons on the available
 * tab. On failure it only toasts, and every path ends by resetting the redeeming flag.
 */
package com.gartevio.guoxue.ui.order

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CouponItem
import com.gartevio.guoxue.data.CouponRedeem
import com.gartevio.guoxue.data.MineCache
import com.gartevio.guoxue.data.RemoteCallWrapper
import kotlinx.coroutines.CoroutineScope

/** 提交兑换码：会员奖励更新到期日，其它奖励提示后刷新优惠券列表。 */
internal class RedeemSubmitCoroutine(
    @JvmField val context: Context,
    @JvmField val redeemCode: MutableState<String>,
    @JvmField val showRedeem: MutableState<Boolean>,
    @JvmField val membershipExpire: MutableState<String?>,
    @JvmField val selectedTab: MutableState<CouponTab>,
    @JvmField val coupons: MutableState<List<CouponItem>>,
    @JvmField val errorMsg: MutableState<String?>,
    @JvmField val redeeming: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val res = RemoteCallWrapper.callSafely(CouponRedeem(redeemCode.value, null))
        val w = res.data
        // Success needs both the success flag and a non-null payload; a success that carries null
        // data goes to the failure toast.
        if (res.isSuccess && w != null) {
            redeemCode.value = ""                   // 已核销兑换码清空
            showRedeem.value = false
            if (w.rewardType == "membership") {
                // expireDate wins unless it is blank. For example, expireDate "" with expire set
                // stores expire.
                membershipExpire.value = if (w.expireDate.isBlank()) w.expire else w.expireDate
                MineCache.clear()
            } else {
                val name = if (w.couponName.isBlank()) "优惠券" else w.couponName
                Toast.makeText(context, "兑换成功:$name", Toast.LENGTH_SHORT).show()
                selectedTab.value = CouponTab.AVAILABLE
                loadCoupons(coupons, errorMsg)
            }
        } else {
            // The server message is shown when present, otherwise the default hint.
            Toast.makeText(
                context,
                if (res.msg.isBlank()) "兑换失败,请检查兑换码" else res.msg,
                Toast.LENGTH_SHORT,
            ).show()
        }
        redeeming.value = false
    }
}
