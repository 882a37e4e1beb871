/*
 * Runs payment for a shop order. startPay asks the repository for payment parameters for the
 * chosen channel. When they are usable, it passes them to payAndConfirm; otherwise fetchPayParams
 * stores a payment link and order id in ShopStateHolder and pushes the ShopPay destination.
 * ShopPayWebScreen reads that shared state, loads the link in a WebView and polls the order until
 * it reports paid, then pops itself. PendingPayStore marks the order pending before either
 * hand-off and clears it only once payment is confirmed.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.shop.StatusViews.showToast
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.gartevio.guoxue.pay.PendingPayStore
import com.gartevio.guoxue.pay.PayTickCounter
import com.gartevio.guoxue.pay.payAndConfirm
import com.gartevio.guoxue.ui.nav.BackInterceptorHolder
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.wechat.WeChatManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 支付方式行 */
@Composable
@JvmName("PayOptionItem")
fun PayOptionItem(
    title: String,
    color: Color,
    label: String,
    onPick: () -> Unit,
) {
    // The whole row is the click target. clip comes before background and clickable, so both the
    // fill and the click area follow the rounded corners.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppColors.bg)
            .clickable(onClick = onPick).padding(horizontal = 14.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(32.dp).clip(RoundedCornerShape(8.dp)).background(color),
            contentAlignment = Alignment.Center,
        ) {
            Text(label, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the title all remaining width, which pushes the chevron to the row's
        // far end.
        Text(
            title, color = AppColors.ink, fontSize = 14.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f),
        )
        Text("›", color = AppColors.ink3, fontSize = 18.sp)
    }
}

/**
 * 收银台支付方式Sheet：让用户挑选微信/支付宝。
 *
 * @param payPrice 订单金额
 * @param onDismiss 关闭 Sheet 的回调
 * @param onPick 用户点击支付方式后的处理
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPayMethodSheet(payPrice: String, onDismiss: () -> Unit, onPick: (String) -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = AppColors.surface) {
        // Sheet 仅作支付方式的可视化选择，点击后由上层回调处理支付流程
        with(PaymentSheetContent(payPrice = payPrice, onPick = onPick)) { Content() }
    }
}

/**
 * 收银台：H5 WebView。
 *
 * 顶栏自绘 header(高46):左侧"‹"返回,中间"收银台",右侧"我已完成支付"主动确认入口。
 */
@Composable
fun ShopPayWebScreen(nav: NavActions) {
    val context = LocalContext.current
    val repo = remember { ShopRepository() }
    val scope = rememberCoroutineScope()
    // Guards against overlapping polls. Both header actions and the return-URL hit call
    // finishCheck, and any call made while a check is running returns at once.
    var checking by remember { mutableStateOf(false) }
    // Captured only on first composition, so later writes to ShopStateHolder.payUrl never reload
    // this WebView.
    val payUrl = remember { ShopStateHolder.payUrl }

    /**
     * 向服务端确认支付状态(最多查5次,间隔1.5秒),提示结果后退出收银台
     */
    fun finishCheck(silentIfUnpaid: Boolean) {
        if (checking) return
        checking = true
        scope.launch {
            var paid = false
            // Makes up to five queries and waits 1.5 s after each failed one. An order that never
            // shows as paid therefore costs 7.5 s of waiting plus five request times before the
            // screen closes.
            for (unused in 0 until 5) {
                // Re-read on every attempt from the shared state that fetchPayParams sets before
                // navigating here.
                val orderId = ShopStateHolder.payOrderId
                val resp = repo.callWithRetry { repo.apiGetOrder(orderId) }
                // Counts as paid if either field qualifies. For example, payStatu 0 with statu 10
                // still ends the loop as paid.
                val detail = resp.data; if (detail != null && (detail.payStatu == 1 || detail.statu >= 10)) {
                    paid = true; break
                }
                delay(1500)
            }
            // Only success clears the pending record and bumps PayTickCounter. An unpaid result
            // leaves the record so the order stays resumable. The toast depends on the caller: the
            // back arrow gets the kept-order hint, and the other callers get the no-result hint.
            if (paid) {
                PendingPayStore.clearPending(context)
                PayTickCounter.incrementTick()
                showToast(context, "支付成功!")
            } else if (silentIfUnpaid) {
                showToast(context, "未支付,订单已保留在「待付款」")
            } else {
                showToast(context, "暂未查到支付结果,如已扣款稍后下拉刷新订单")
            }
            checking = false
            // Every outcome, paid or not, clears the interceptor and pops, so the user never stays
            // on the cashier after a check finishes.
            BackInterceptorHolder.clearInterceptor()
            nav.pop()
        }
    }

    // 离开收银台时清掉返回拦截
    DisposableEffect(Unit) {
        // Also clears the interceptor when the screen leaves composition by any route other than
        // finishCheck.
        onDispose { BackInterceptorHolder.clearInterceptor() }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.bg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 自绘 header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(horizontal = 10.dp, vertical = 0.dp),
        ) {
            // Back does not leave at once. It runs a full check with silentIfUnpaid true, and the
            // screen pops only when the polling ends.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(34.dp)
                    .clickable { finishCheck(silentIfUnpaid = true) },
                contentAlignment = Alignment.Center,
            ) {
                Text("‹", color = AppColors.ink, fontSize = 24.sp)
            }
            Text(
                "收银台",
                color = AppColors.ink, fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = ShopFonts.serifFamily,
                modifier = Modifier.align(Alignment.Center),
            )
            // 支付后未直接回跳时由用户主动确认
            Text(
                if (checking) "确认中…" else "我已完成支付",
                color = AppColors.accent,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(enabled = !checking) { finishCheck(silentIfUnpaid = false) },
            )
        }

        AndroidView(
            factory = { c ->
                WebView(c).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // A wide viewport with overview mode makes the page lay out at its own width
                    // and scale to fit the screen.
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true

                    webViewClient = object : WebViewClient() {
                        // Returning true stops the WebView from loading the URL itself, and
                        // returning false lets it proceed.
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                            val u = request.url.toString()
                            // URLs are routed by order. Any URL containing the done path starts a
                            // non-silent check and is never loaded. The WeChat payment host is
                            // reloaded with a Referer header. Other http/https URLs load in place,
                            // and any other scheme goes to the system.
                            if (u.contains("/pay/done")) {
                                // return_url回跳命中:主动向服务端确认一次
                                finishCheck(false)
                            } else if (u.startsWith("https://wx.tenpay.com")) {
                                // 微信H5需要带上Referer
                                view.loadUrl(u, mapOf("Referer" to "https://www.mall.example"))
                            } else {
                                if (u.startsWith("http://") || u.startsWith("https://")) {
                                    return false  // WebView内继续加载
                                }
                                // weixin:// / alipay:// 等外部schema交系统处理
                                try {
                                    // NEW_TASK allows the launch even if c is not an Activity. Any
                                    // failure, such as no app handling the scheme, shows the
                                    // not-installed toast and leaves the page as it is.
                                    c.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(u)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                } catch (e: Exception) {
                                    showToast(c, "未安装对应支付客户端")
                                }
                            }
                            // Reached by every branch except the plain http/https one, so the done
                            // page and the WeChat URL itself are never loaded directly by the
                            // WebView.
                            return true
                        }
                    }
                    // Runs once inside factory, so recomposition never reloads the cashier.
                    loadUrl(payUrl)
                }
            },
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )
    }
}

/**
 * 发起支付:能走APP支付(微信已装且参数有效/支付宝有orderString)就调起SDK,否则退H5收银台兜底。
 *
 * @return APP支付时表示是否已支付;H5兜底时表示是否已进入收银台
 */
suspend fun startPay(
    context: Context,
    repo: ShopRepository,
    nav: NavActions,
    orderId: Int,
    uiChannel: String,
    payUrls: MallPayUrls?,
): Boolean {
    // uiChannel → 接口支付方式:wechat→wx_app / alipay→alipay_app
    val payTypeFromKey = when (uiChannel) {
        "alipay" -> "alipay_app"
        "wechat" -> "wx_app"
        else -> ""
    }
    // 1) 按所选方式请求支付参数
    val resp = repo.callWithRetry { repo.apiPayOrder(orderId, payTypeFromKey) }
    val appData = resp.data
    val activity = context as? Activity
    val payParams = appData?.payParams
    val orderString = appData?.orderString ?: ""
    // Native payment needs an Activity. WeChat also needs valid params and an installed client,
    // and Alipay needs a non-blank orderString. An unknown channel maps to an empty type and is
    // always false. For example, "wechat" without the client installed falls through to the H5
    // path.
    val hasValidParams = activity != null && (
        if (payTypeFromKey == "wx_app") {
            payParams != null && payParams.isValid() && WeChatManager.isWxInstalled()  // 微信已装才走app支付
        } else if (payTypeFromKey == "alipay_app") {
            orderString.isNotBlank()  // 有orderString
        } else {
            false
        }
    )
    if (activity != null && hasValidParams) {
        // Saved before the SDK hand-off so an interrupted payment still leaves a pending record;
        // it is cleared below only when paid is true.
        PendingPayStore.savePendingMall(context, orderId)
        // Only the param for the chosen type is passed. The other gets null or an empty string.
        // confirm fetches the order detail, and only payStatu 1 counts as paid, unlike the cashier
        // poll, which also accepts statu of at least 10.
        val paid = payAndConfirm(
            activity = activity
            ,wxParams = if (payTypeFromKey == "wx_app") payParams else null
            ,orderString = if (payTypeFromKey == "alipay_app") orderString else ""
            ,failMessage = "到账确认中,稍后下拉刷新订单查看"
            ,onMessage = { msg -> showToast(context, msg) }
            ,checkPaid = { repo.apiGetOrder(orderId).data?.payStatu == 1 }
            ,onStatus = {}
        )
        if (paid) PendingPayStore.clearPending(context)
        // Here the result means paid. The H5 path's result means only that the cashier opened.
        return paid
    }
    // 2) 不能走APP支付则退H5兜底,优先用本次返回的链接
    return fetchPayParams(context, repo, nav, orderId, uiChannel, appData?.payUrls ?: payUrls)
}

/**
 * H5支付兜底:按 uiChannel 取 wechat/alipay 链接,进收银台 WebView。
 */
suspend fun fetchPayParams(
    context: Context,
    repo: ShopRepository,
    nav: NavActions,
    orderId: Int,
    uiChannel: String,
    payUrls: MallPayUrls?,
): Boolean {
    // 重新拉一次支付信息,以返回的 payUrls 为准
    val resp = repo.callWithRetry { repo.apiPayOrder(orderId, "") }
    // Asks again with an empty pay type. Links from this response win over the argument, which
    // itself came from startPay's response or its caller.
    val appData = resp.data
    val mix = appData?.payUrls ?: payUrls
    // Any channel other than "wechat" takes the Alipay link.
    var urlRaw: String? = if (uiChannel == "wechat") mix?.wechat else mix?.alipay
    // With no usable link nothing is stored and no navigation happens; the caller just gets false.
    if (urlRaw.isNullOrBlank()) {
        showToast(context, "该支付方式暂不可用,请换一种")
        return false
    }
    // Both values must be set before the push, because ShopPayWebScreen reads payUrl on first
    // composition and payOrderId while polling.
    ShopStateHolder.payUrl = urlRaw!!
    ShopStateHolder.payOrderId = orderId
    // Marks the order pending before the cashier opens, so leaving without paying keeps the record
    // for a later resume.
    PendingPayStore.savePendingMall(context, orderId)
    nav.push(NavDestination.ShopPay)
    return true
}
