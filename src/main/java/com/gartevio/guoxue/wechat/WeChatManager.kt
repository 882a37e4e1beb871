/*
 * The one holder of the WeChat open SDK api. It registers the app with WeChat after privacy
 * consent, starts OAuth for login (state gx_wechat_login) and for attaching WeChat to the signed-in
 * account (state gx_attach), starts WeChat Pay, and receives the results that WXEntryActivity and
 * WXPayEntryActivity hand back. Without an installed WeChat every entry answers through its
 * not-installed branch.
 */
package com.gartevio.guoxue.wechat

import android.content.Context
import com.gartevio.guoxue.pay.WxPayParams
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** 微信开放平台 SDK 的统一入口：注册、登录、绑定、支付。 */
object WeChatManager {
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    /** 授权回调所属场景，由 SendAuth 的 state 区分。 */
    enum class AuthScene(val state: String) { LOGIN("gx_wechat_login"), ATTACH("gx_attach") }

    private var wxApi: IWXAPI? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var loginCallback: ((WeChatLoginResult) -> Unit)? = null
    private var attachCallback: ((String?, String) -> Unit)? = null
    private var payCallback: ((Boolean, String) -> Unit)? = null

    /** 已向微信注册。 */
    @Volatile
    var isReady: Boolean = false
        private set

    val api: IWXAPI? get() = wxApi

    fun api(): IWXAPI? = wxApi

    /** 创建 api 并向微信注册本应用。 */
    fun register(context: Context) {
        val created = wxApi ?: WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true)
        wxApi = created
        isReady = created.registerApp(APP_ID)
    }

    /** 同意隐私协议后的初始化。 */
    fun init(context: Context) = register(context)

    fun isInstalled(): Boolean = wxApi?.isWXAppInstalled == true

    fun isWxInstalled(): Boolean = isInstalled()

    fun isAvailable(): Boolean = isReady && isInstalled()

    /** 微信登录：授权码回来后由 [WeChatLoginContinuation] 换登录态。 */
    fun login(callback: (WeChatLoginResult) -> Unit) {
        if (!sendAuth(AuthScene.LOGIN)) {
            callback(WeChatLoginResult.Err("请先安装微信"))
            return
        }
        loginCallback = callback
    }

    /** 给已登录账号绑定微信：回调 (授权码, 文案)，授权码为 null 表示失败。 */
    fun attach(callback: (String?, String) -> Unit) {
        if (!sendAuth(AuthScene.ATTACH)) {
            callback(null, "请先安装微信")
            return
        }
        attachCallback = callback
    }

    private fun sendAuth(scene: AuthScene): Boolean {
        val api = wxApi ?: return false
        if (!isReady || !api.isWXAppInstalled) return false
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = scene.state
        }
        return api.sendReq(req)
    }

    /** WXEntryActivity 回传授权结果，按 state 分给登录或绑定。 */
    fun onAuthResult(code: String?, msg: String, state: String?, ok: Boolean) {
        if (state == AuthScene.ATTACH.state) {
            val cb = attachCallback ?: return
            attachCallback = null
            cb(if (ok) code else null, msg)
            return
        }
        val cb = loginCallback ?: return
        loginCallback = null
        if (ok && code != null) {
            scope.launch { WeChatLoginContinuation(code, cb) }
        } else {
            cb(WeChatLoginResult.Err(msg))
        }
    }

    /** 唤起微信支付；结果经 WXPayEntryActivity 回到 [onPayResult]。 */
    fun pay(params: WxPayParams, callback: (Boolean, String) -> Unit) {
        val api = wxApi
        if (api == null || !isReady || !api.isWXAppInstalled) {
            callback(false, "请先安装微信")
            return
        }
        val req = PayReq().apply {
            appId = params.appId
            partnerId = params.partnerId
            prepayId = params.prepayId
            packageValue = params.packageValue
            nonceStr = params.nonceStr
            timeStamp = params.timeStamp
            sign = params.sign
        }
        payCallback = callback
        if (!api.sendReq(req)) {
            payCallback = null
            callback(false, "微信支付唤起失败")
        }
    }

    /** WXPayEntryActivity 回传支付结果。 */
    fun onPayResult(msg: String, ok: Boolean) {
        val cb = payCallback ?: return
        payCallback = null
        cb(ok, msg)
    }
}
