/*
 * Receives WeChat Pay's result intent and lets the SDK parse it. Only pay-type responses are
 * reported to WeChatManager.onPayResult, as a message and a success flag, and the activity then
 * finishes.
 */
package com.gartevio.guoxue.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.gartevio.guoxue.wechat.WeChatManager

/**
 * 微信支付结果回调入口。只产出结果文案与布尔 → [WeChatManager.onPayResult]。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Errors from a missing or failing SDK are caught here, so a bad intent does not throw
        // out of onCreate; an intent the SDK does not handle reports 支付未完成 and closes the activity.
        val handled = try { WeChatManager.api()?.handleIntent(intent, this) == true } catch (_: Throwable) { false }
        if (!handled) { WeChatManager.onPayResult("支付未完成", false); finish() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val handled = try { WeChatManager.api()?.handleIntent(intent, this) == true } catch (_: Throwable) { false }
        if (!handled) { WeChatManager.onPayResult("支付未完成", false); finish() }
    }

    override fun onReq(req: BaseReq) { finish() }   // 微信发起的请求，本项目不处理

    override fun onResp(resp: BaseResp) {
        // Responses of other types report nothing, but still close the activity.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any code besides success or user cancel, such as ERR_AUTH_DENIED, reports 支付未完成 with
            // false.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> WeChatManager.onPayResult("支付完成", true)
                BaseResp.ErrCode.ERR_USER_CANCEL -> WeChatManager.onPayResult("已取消支付", false)
                else -> WeChatManager.onPayResult("支付未完成", false)
            }
        }
        finish()
    }
}
