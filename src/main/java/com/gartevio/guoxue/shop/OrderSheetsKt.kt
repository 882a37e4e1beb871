/*
 * Builds the order confirmation screen and the small sheets and rows it uses, all drawn with
 * Jetpack Compose. OrderConfirmScreen loads the cart, addresses and coupons once. It then derives
 * every amount in cents from that state and shows the coupon and invoice sheets while their flags
 * are set. Submitting creates an order whose result opens PayMethodSheet, and both paying and
 * dismissing that sheet lead to the order list. The helpers take all state as parameters and
 * report choices only through callbacks, so the screen owns every selection.
 */
@file:JvmName("OrderSheetsKt")

package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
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
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch

/**
 * Label on the left takes the spare width so the value sits at the right edge; topPadding is a
 * Float converted to dp, and bold switches the value to 17sp bold for the grand total.
 */
@Composable
@JvmName("showLabelValueRow")
fun showLabelValueRow(label: String, value: String, valueColor: Color, topPadding: Float = 0f, bold: Boolean = false) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = topPadding.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f), color = AppColors.ink2, fontSize = 14.sp)
        Text(
            value,
            color = valueColor,
            fontSize = if (bold) 17.sp else 14.sp,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Medium,
            fontFamily = ShopFonts.monoFamily,
        )
    }
}

/**
 * Fixed label with a caller-supplied slot at the right, used by the screen to show the delivery
 * choice.
 */
@Composable
fun showDeliveryMethodSection(content: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("配送方式", modifier = Modifier.weight(1f), color = AppColors.ink2, fontSize = 14.sp)
        content()
    }
}

/**
 * Shows the coupons with the saving each gives on goodsCents (in cents); every tap, including the
 * "不使用" option that passes null, goes to onPick, so closing the sheet is up to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showCouponSheet(
    coupons: List<MallCouponDto>,
    picked: MallCouponDto?,
    goodsCents: Long,
    onDismiss: () -> Unit,
    onPick: (MallCouponDto?) -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true), containerColor = AppColors.bg) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp).navigationBarsPadding()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("选择优惠券", modifier = Modifier.weight(1f), color = AppColors.ink, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // Highlighted in red only while no coupon is picked, so it doubles as the "no
                // coupon" selection marker.
                Text("不使用", modifier = Modifier.clickable { onPick(null) }.padding(6.dp), color = if (picked == null) AppColors.red else AppColors.ink3, fontSize = 13.sp)
            }
            Spacer(Modifier.height(12.dp))
            coupons.forEach { c ->
                // the coupon's discount is the share of the goods amount that is still paid
                val reduce = goodsCents - Math.round(c.discount * goodsCents)
                // Selection is matched by couponId, not by object identity, so a coupon list
                // rebuilt with equal ids still shows its tick.
                val selected = picked?.couponId == c.couponId
                Row(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp).clip(RoundedCornerShape(12.dp)).background(AppColors.white).clickable { onPick(c) }.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(c.name.ifBlank { "商城券" }, color = AppColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        Text("有效期至 ${c.validTo.take(10)} · 本单立省\u00A5${formatPrice(reduce)}", modifier = Modifier.padding(top = 4.dp), color = AppColors.ink3, fontSize = 11.5.sp)
                    }
                    Text(if (selected) "✓" else "", color = AppColors.red, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
            }
            // Only the header and this hint are shown when the list is empty.
            if (coupons.isEmpty()) Text("暂无可用商城券", modifier = Modifier.padding(vertical = 18.dp), color = AppColors.ink4, fontSize = 13.sp)
        }
    }
}

/**
 * TextbookForm is seeded with initial, and its result goes to onPick; "不开票" calls onNone instead
 * so the caller can clear the invoice, and the caller closes the sheet in each callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showInvoiceSheet(
    initial: InvoiceInfo,
    onDismiss: () -> Unit,
    onNone: () -> Unit,
    onPick: (InvoiceInfo) -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true), containerColor = AppColors.bg) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp).navigationBarsPadding()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("发票信息", modifier = Modifier.weight(1f), color = AppColors.ink, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text("不开票", modifier = Modifier.clickable { onNone() }.padding(6.dp), color = AppColors.ink3, fontSize = 13.sp)
            }
            Spacer(Modifier.height(12.dp))
            InvoiceForm(initial = initial, title = "确定", onSubmit = { onPick(it) })
            Text("提交订单后自动登记开票申请,支付完成后商家开具电子发票", color = AppColors.ink4, fontSize = 11.sp, modifier = Modifier.padding(top = 10.dp))
        }
    }
}

/**
 * All screen state lives in remembered values here, and the amounts below are recomputed from them
 * on every recomposition.
 */
@Composable
fun OrderConfirmScreen(nav: NavActions) {
    val ctx = LocalContext.current
    val repo = remember { MallRepository() }
    val scope = rememberCoroutineScope()
    // A lifecycle-bound scope, unlike scope, is not cancelled when this composable leaves
    // composition, so the payment call below can finish after navigation starts.
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    val items = remember { mutableStateListOf<MallCartItem>() }
    var address by remember { mutableStateOf<MallAddress?>(null) }
    var remark by remember { mutableStateOf("") }
    var invoice by remember { mutableStateOf<InvoiceInfo?>(null) }
    var invoiceOpen by remember { mutableStateOf(false) }
    var loading by remember { mutableStateOf(true) }
    var submitting by remember { mutableStateOf(false) }
    var payOrder by remember { mutableStateOf<MallOrderCreateResp?>(null) }
    var coupons by remember { mutableStateOf<List<MallCouponDto>>(emptyList()) }
    var pickedCoupon by remember { mutableStateOf<MallCouponDto?>(null) }
    var couponOpen by remember { mutableStateOf(false) }

    // Runs once when the screen enters composition; the three loads run one after another, and the
    // loading flag drops only after all have returned.
    LaunchedEffect(Unit) {
        loading = true
        // The ids come as a comma-separated string; parts that are not integers are dropped, so a
        // blank string also yields an empty set.
        val ids = ShopStateHolder.orderCartIds.split(",").mapNotNull { it.toIntOrNull() }.toSet()
        val res = repo.callWithRetry { repo.cartList() }
        // On failure the list stays empty, which later makes the submit button do nothing.
        if (res.isSuccess && res.data != null) {
            items.clear()
            val cartItems = res.data!!.list
            // an empty id set means the whole cart is ordered
            items.addAll(if (ids.isEmpty()) cartItems else cartItems.filter { ids.contains(it.cartId) })
        }
        val aRes = repo.callWithRetry { repo.addressList() }
        val list = aRes.data ?: emptyList()
        // Preference order: the address picked elsewhere, then the default one, then the first;
        // null only when the list is empty.
        address = list.firstOrNull { it.id == ShopStateHolder.pickedAddressId } ?: list.firstOrNull { it.isDefault } ?: list.firstOrNull()
        coupons = repo.callWithRetry { repo.coupons() }.data?.coupons ?: emptyList()
        loading = false
    }

    // Each line's price times its quantity, in cents; for example 12.5 × 2 becomes 2500.
    val goodsCents = items.sumOf { Math.round(100 * it.price * it.num) }
    // Freight is the highest single item's freight, not a sum: items with 5.0 and 8.0 give 800
    // cents; no items gives 0.
    val freightCents = items.maxOfOrNull { Math.round(it.freight * 100) } ?: 0L
    // With discount 0.9 and goods 10000 cents this is 9000, so discountCents is 1000 and payable
    // is 9000 plus freight; without a coupon nothing is deducted.
    val afterCoupon = pickedCoupon?.let { Math.round(it.discount * goodsCents) } ?: goodsCents
    val discountCents = goodsCents - afterCoupon
    val payable = afterCoupon + freightCents

    // Copied to a local so the callbacks keep the order number after payOrder is set back to null.
    val pending = payOrder
    if (pending != null) {
        // Both callbacks clear payOrder first so the sheet closes at once; picking a method sends
        // the payment and then opens the order list once the call returns, whatever its result.
        showPayMethodSheet(
            pending.payPrice,
            { payOrder = null; nav.openOrderList() },
            { method ->
                payOrder = null
                lifecycleScope.launch {
                    nav.openOrderList()
                    startPay(ctx, ShopRepository(), nav, pending.orderId, method, pending.payUrls)
                }
            },
        )
    }
    if (invoiceOpen) {
        // Opens with the current invoice or, when none is set, with defaultInvoiceInfo built from
        // the context; every outcome closes the sheet.
        showInvoiceSheet(initial = invoice ?: loadInvoiceInfo(ctx), onDismiss = { invoiceOpen = false }, onNone = { invoice = null ;invoiceOpen = false }, onPick = { invoice = it ;invoiceOpen = false })
    }
    if (couponOpen) {
        // Picking or dropping a coupon also closes the sheet, and the amounts above update on the
        // next recomposition.
        showCouponSheet(coupons = coupons, picked = pickedCoupon, goodsCents = goodsCents, onDismiss = { couponOpen = false }, onPick = { pickedCoupon = it ;couponOpen = false })
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.bg)) {
        ShopTopBar("确认订单", nav)
        if (loading) {
            CenterBox { CircularProgressIndicator(color = AppColors.red) }
            // Returning here skips the list and the bottom bar while data loads, leaving only the
            // title bar and the spinner.
            return
        }

        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth(), contentPadding = PaddingValues(16.dp)) {
            item {
                // Tapping the address card always goes to address selection, whether or not an
                // address is set.
                Column(modifier = Modifier.fillMaxWidth().clickable { nav.pickAddress() }.padding(16.dp), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                    if (address == null) {
                        Text("添加收货地址", color = AppColors.ink, fontSize = 15.sp)
                    } else {
                        // Missing region parts are skipped and the rest joined with no separator.
                        Text(listOf(address!!.province, address!!.city, address!!.district, address!!.township).filterNotNull().joinToString(""), color = AppColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        Text(address!!.detail, color = AppColors.ink2, fontSize = 12.sp)
                        Text(address!!.name + "  " + address!!.phone, color = AppColors.ink3, fontSize = 11.sp)
                    }
                }
            }

            item {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    items.forEach {
                        Column {
                            Text(it.title, color = AppColors.ink, fontSize = 13.sp)
                            if (it.spec != null) Text(it.spec!!, color = AppColors.ink3, fontSize = 11.sp)
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text("\u00A5", color = AppColors.red, fontSize = 11.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 2.dp))
                                Text(formatPrice(it.price), color = AppColors.red, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = ShopFonts.monoFamily, modifier = Modifier.padding(start = 2.dp))
                                Spacer(Modifier.weight(1f))
                                Text("×${it.qty}", color = AppColors.ink3, fontSize = 12.sp, fontFamily = ShopFonts.monoFamily)
                            }
                        }
                        HorizontalDivider(color = AppColors.line, thickness = 0.5.dp, modifier = Modifier.padding(top = 12.dp))
                    }
                }
            }

            item {
                Column {
                    Row(modifier = Modifier.fillMaxWidth().clickable { couponOpen = true }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("商城券", modifier = Modifier.weight(1f), color = AppColors.ink2, fontSize = 14.sp)
                        // Shows the deduction when a coupon is picked; otherwise the text tells
                        // apart an empty coupon list from one the user chose not to use.
                        Text(pickedCoupon?.let { "- \u00A5" + formatPrice(discountCents) } ?: if (coupons.isEmpty()) "暂无可用商城券" else "不使用", color = AppColors.ink3, fontSize = 12.sp)
                    }
                    showDeliveryMethodSection { Text("快递", color = AppColors.ink, fontSize = 14.sp) }
                    Row(modifier = Modifier.fillMaxWidth().clickable { invoiceOpen = true }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("发票信息", modifier = Modifier.weight(1f), color = AppColors.ink2, fontSize = 14.sp)
                        Text(invoice?.title ?: "不开票", color = AppColors.ink3, fontSize = 12.sp)
                    }
                }
            }

            item {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    showLabelValueRow(label = "商品总额", value = "\u00A5" + formatPrice(goodsCents), valueColor = AppColors.ink)
                    showLabelValueRow(label = "运费", value = "+ \u00A5" + formatPrice(freightCents), valueColor = AppColors.ink)
                    // The coupon row appears only when the deduction is positive, so a coupon that
                    // saves nothing adds no row.
                    if (discountCents > 0) showLabelValueRow(label = "商城券", value = "- \u00A5" + formatPrice(discountCents), valueColor = AppColors.red)
                    showLabelValueRow(label = "合计", value = "\u00A5" + formatPrice(payable), valueColor = AppColors.red, bold = true)
                }
            }

            item {
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("买家留言", modifier = Modifier.width(80.dp), color = AppColors.ink, fontSize = 14.sp)
                    OutlinedTextField(value = remark, onValueChange = { remark = it }, placeholder = { Text("给商家留言(选填)", color = AppColors.ink4, fontSize = 13.sp) }, colors = TextFieldDefaults.colors(focusedContainerColor = AppColors.white, unfocusedContainerColor = AppColors.white, unfocusedIndicatorColor = Color.Transparent, focusedIndicatorColor = Color.Transparent), modifier = Modifier.weight(1f))
                }
            }
        }

        Column(modifier = Modifier.fillMaxWidth().background(AppColors.white).navigationBarsPadding()) {
            Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.line))
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Column {
                    Text("实付款", color = AppColors.ink3, fontSize = 11.sp)
                    Text("\u00A5" + formatPrice(payable), color = AppColors.red, fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = ShopFonts.monoFamily)
                }
                Spacer(Modifier.weight(1f))
                Box(
                    modifier = Modifier.height(46.dp).clip(RoundedCornerShape(999.dp)).background(shopCoralGrad).clickable {
                        // Copied to a local so the smart cast to non-null holds inside the
                        // coroutine.
                        val addr = address
                        // Taps are ignored while a submit is running or when no items loaded; with
                        // no address the tap opens address selection instead of submitting.
                        if (!submitting && items.isNotEmpty()) {
                            if (addr == null) {
                                nav.pickAddress()
                            } else {
                                scope.launch {
                                    submitting = true
                                    // Sends each cart id with its quantity, the coupon id or null,
                                    // the invoice or null, and the remark.
                                    val r = repo.callWithRetry { repo.orderSubmit(items.map { SubmitOrderItemDto(it.cartId, it.qty) }, addr.id, pickedCoupon?.couponId, invoice, remark) }
                                    submitting = false
                                    // A successful result sets payOrder, which opens the payment
                                    // sheet on the next recomposition; on failure the user can tap
                                    // again because submitting is already reset.
                                    val created = r.data
                                    if (r.isSuccess && created != null && !created.needPay) {
                                        StatusViews.toast(ctx, "下单成功"); nav.pop(); nav.toOrderDetail(created.orderId)
                                    } else if (r.isSuccess) payOrder = created
                                    else StatusViews.toast(ctx, r.msg.ifBlank { "下单失败" })
                                }
                            }
                        }
                    }.padding(horizontal = 32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(if (submitting) "提交中…" else "提交订单", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
