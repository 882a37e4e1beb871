/*
 * Launches a WeChat or Alipay payment, then polls the server until it confirms payment or the
 * attempts run out. payAndConfirm turns the channel outcome into either an early return or polling
 * through pollUntilPaid with checkPaid, and the poll result picks the final status and message.
 * Every path calls onStatus exactly once before returning.
 */
package com.gartevio.guoxue.pay

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.gartevio.guoxue.track.ResultStatus
import com.gartevio.guoxue.wechat.WeChatManager
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** 轮询参数:确认支付状态的次数与间隔。 */
const val PAY_POLL_TIMES = 5
/**
 * With 5 attempts at 1500 ms, an order that is never confirmed waits 4 × 1500 = 6000 ms in delays,
 * plus the time checks take.
 */
const val PAY_POLL_INTERVAL_MS = 1500L

/**
 * 唤起渠道(微信 OR 支付宝),再通过 [checkPaid] 轮询。返回服务端是否最终确认支付成功;
 * 渠道完成 ≠ 已付款,服务端为准。可在主线程调用——支付宝在 IO 内、微信在 WeChatManager.pay 内部回调 SDK。
 */
suspend fun payAndConfirm(
    activity: Activity,
    wxParams: WxPayParams?,
    orderString: String,
    failMessage: String,
    onMessage: (String) -> Unit,
    checkPaid: suspend () -> Boolean,
    /**
     * 支付最终状态。微信路径:
     *  success — 服务端轮询确认已付;
     *  cancel  — 微信取消支付且确认未付;
     *  pending — 微信成功但确认耗尽;
     *  fail    — 其余未确认情形。
     */
    onStatus: (status: String) -> Unit,
): Boolean {
    // Only the WeChat path sets these flags, and they choose the status after polling.
    var viaWechat = false
    var wechatOk = false
    var wechatCancelled = false

    if (wxParams != null && wxParams.isValid()) {
        // Suspends until the WeChat callback fires; the isActive guard stops a late callback from
        // resuming a cancelled continuation.
        val (ok, msg) = suspendCancellableCoroutine<Pair<Boolean, String>> { cont ->
            WeChatManager.pay(wxParams) { success, m ->
                if (cont.isActive) cont.resume(success to m)
            }
        }
        viaWechat = true
        wechatOk = ok
        // Cancellation is recognised only by an exact match on the message text.
        wechatCancelled = !ok && msg == "已取消支付"
        // A failed WeChat result still falls through to polling, because the server decides.
        if (!ok) onMessage(msg)
    } else {
        if (orderString.isBlank()) {
            onStatus("fail")
            onMessage("该支付方式暂不可用,请换一种")
            return false
        }
        // The blocking Alipay call runs on IO, so the caller may be on the main thread.
        when (val r = withContext(Dispatchers.IO) {
            val resp: Map<String, String>? = try {
                PayTask(activity).payV2(orderString, true)
            } catch (e: Throwable) {
                // SDK 唤起异常时收敛为失败结果。
                Log.e("AliPay", "支付宝 SDK 唤起异常", e)
                // Any throwable from the SDK becomes Failed with an empty status, handled like any
                // other failure.
                return@withContext PayResult.Failed(
                    "",
                    "支付宝唤起失败,请改用微信支付或稍后重试"
                )
            }
            when (val st = resp?.get("resultStatus")) {
                "9000" -> PayResult.Proceed      // 已完成 → 轮询服务端
                "6004" -> PayResult.Proceed      // 结果确认中 → 轮询服务端
                "8000" -> PayResult.Proceed      // 处理中 → 轮询服务端
                "6001" -> PayResult.Cancelled    // 用户主动取消
                else -> PayResult.Failed(st ?: "", resp?.get("memo") ?: "")
            }
        }) {
            PayResult.Proceed -> {}
            PayResult.Cancelled -> {
                onStatus(ResultStatus.statusOf(true, false, false))
                onMessage("已取消支付")
                return false
            }
            is PayResult.Failed -> {
                onStatus(ResultStatus.statusOf(false, true, false))
                onMessage("支付未完成")
                return false
            }
        }
    }

    // 渠道返回后 → 轮询服务端裁定(渠道完成≠已付款)。
    onMessage("支付完成,正在确认…")
    // For WeChat, an unpaid result gives pending only when the channel reported success; for
    // example, ok true and paid false gives pending.
    val paid = pollUntilPaid(PAY_POLL_TIMES, PAY_POLL_INTERVAL_MS, checkPaid)
    // 微信路径:取消→cancel,成功但轮询耗尽→pending,其余 fail。
    onStatus(
        when {
            viaWechat -> when {
                paid -> "success"
                wechatCancelled -> "cancel"
                wechatOk -> "pending"
                else -> "fail"
            }
            else -> ResultStatus.statusOf(false, false, paid)
        }
    )
    // Every unconfirmed outcome that reaches this point shows failMessage, including a WeChat
    // cancel.
    if (paid) onMessage("支付成功!") else onMessage(failMessage)
    return paid
}

/**
 * 主动连续确认支付状态。[check] 返回 true 即提前返回;耗尽次数后返回 false。
 * 间隔只休眠 times-1 次(末轮后不再白等)。
 */
suspend fun pollUntilPaid(times: Int, intervalMs: Long, check: suspend () -> Boolean): Boolean {
    // With times = 3 the order is check, wait, check, wait, check; a times value of zero or less
    // returns false without ever calling check.
    repeat(times) { i ->
        if (check()) return true
        if (i < times - 1) delay(intervalMs)
    }
    return false
}
