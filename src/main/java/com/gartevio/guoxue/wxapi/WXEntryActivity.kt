/*
 * Receives WeChat's OAuth callback intent, lets the shared SDK api parse it, and turns a SendAuth
 * response into one WeChatManager.onAuthResult call carrying either the code or a message, plus
 * the raw state. The activity has no UI and finishes after every response, request or unparsed
 * intent.
 */
package com.gartevio.guoxue.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.gartevio.guoxue.wechat.WeChatManager

/**
 * 微信 OAuth 回调入口。授权返回走 [WeChatManager.onAuthResult] 统一分发（登录 / 绑定）。
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the intent being handled when the activity is reused.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // A null api, a false return or a thrown error all count as not consumed, so the activity
        // closes.
        val consumed = try {
            WeChatManager.api()?.handleIntent(intent, this) == true
        } catch (_: Throwable) { false }
        if (!consumed) finish()
    }

    override fun onReq(req: BaseReq) { finish() }   // 微信发起的请求，本项目不处理

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            val state = resp.state
            // Only gx_attach selects the attach scene; any other state takes the login wording for
            // cancellation.
            val isAttach = when (state) {
                "gx_attach" -> WeChatManager.AuthScene.ATTACH
                "gx_wechat_login" -> WeChatManager.AuthScene.LOGIN
                else -> null
            } == WeChatManager.AuthScene.ATTACH
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK ->
                    WeChatManager.onAuthResult(resp.code, "", state, true)
                BaseResp.ErrCode.ERR_USER_CANCEL ->
                    WeChatManager.onAuthResult(null, if (isAttach) "已取消微信授权" else "已取消微信登录", state, false)
                BaseResp.ErrCode.ERR_AUTH_DENIED ->
                    WeChatManager.onAuthResult(null, "微信授权被拒绝", state, false)
                else ->
                    WeChatManager.onAuthResult(null, "微信授权失败", state, false)
            }
        }
        finish()
    }
}
