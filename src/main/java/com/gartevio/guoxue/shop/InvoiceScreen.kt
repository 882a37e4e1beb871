/*
 * Shows the user's invoice records and lets them apply for an invoice on a paid order, within one
 * screen that switches between a list, an order picker and an application form. InvoiceScreen
 * holds the current mode and the loaded lists. It fetches invoices from ShopRepository on entry,
 * and fetches invoiceable orders only when the apply button is pressed. Picking an order opens
 * PickedOrderDetail, which wraps InvoiceForm and calls applyInvoice; a true result sends the
 * screen back to the list and reloads it. InvoiceForm prefills from and saves to the
 * "mall_invoice" SharedPreferences through loadInvoiceInfo and saveInvoiceInfo, so the last header
 * entered comes back next time.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Renders a bold grey caption with more space below it than above.
 */
@Composable
fun TipText(text: String) {
    Text(text, Modifier.padding(top = 6.dp, start = 4.dp, bottom = 8.dp), color = AppColors.ink3, fontSize = 13.sp,
        fontWeight = FontWeight.Bold)
}

/**
 * Labelled text input: the label sits above a rounded, bordered box, and the caller fully controls
 * the text through value and onValueChange.
 */
@Composable
fun LabeledField(label: String, value: String, onValueChange: (String) -> Unit, placeholder: String) {
    Column(Modifier.padding(bottom = 13.dp)) {
        Text(label, color = AppColors.ink3, fontSize = 12.sp)
        Box(
            Modifier.padding(top = 6.dp).fillMaxWidth().clip(RoundedCornerShape(10.dp))
                .background(AppColors.surface).border(1.dp, AppColors.border, RoundedCornerShape(10.dp))
                .padding(horizontal = 12.dp, vertical = 12.dp)
        ) {
            // The placeholder is drawn first in the same Box and only while value is empty. The
            // text field is drawn after it and sits on top, so the cursor appears over the
            // placeholder and typing the first character removes it.
            if (value.isEmpty()) Text(placeholder, color = AppColors.ink4, fontSize = 14.sp)
            BasicTextField(
                value = value, onValueChange = onValueChange, modifier = Modifier.fillMaxWidth().heightIn(min = 0.dp),
                textStyle = TextStyle(color = AppColors.ink, fontSize = 14.sp),
                cursorBrush = SolidColor(AppColors.red)
            )
        }
    }
}

/**
 * Card for one invoice record. Type 2 gets the enterprise badge and blue text; any other type
 * value falls back to the personal badge. The action row appears only for status 1 with a
 * non-blank pdfUrl. Status 0 shows a waiting note, and any other status shows neither.
 */
@Composable
fun InvoiceOrderCard(o: MallInvoice, ctx: Context) {
    Column(
        Modifier.fillMaxWidth().padding(bottom = 12.dp).clip(RoundedCornerShape(14.dp))
            .background(AppColors.surface).padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(if (o.type == 2) "企业" else "个人",
                Modifier.clip(RoundedCornerShape(5.dp))
                    .background(Color(if (o.type == 2) 0x1FB68F36 else 0x1FD85A30))
                    .padding(horizontal = 7.dp, vertical = 2.dp),
                color = if (o.type == 2) AppColors.blue else AppColors.red, fontSize = 10.sp,
                fontWeight = FontWeight.Bold)
            // weight(1f) lets the title take the leftover width, and maxLines = 1 keeps a long
            // title from pushing the amount off the row.
            Text(o.title, Modifier.padding(start = 8.dp).weight(1f), color = AppColors.ink, fontSize = 15.sp,
                fontWeight = FontWeight.Bold, maxLines = 1)
            Text("¥" + o.amount, color = AppColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold,
                fontFamily = numberFont())
        }
        // The tax line is left out when taxNo is blank, so no bare label is shown.
        if (!o.taxNo.isBlank()) {
            Text("税号 " + o.taxNo, Modifier.padding(top = 7.dp), color = AppColors.ink3, fontSize = 12.sp,
                fontFamily = numberFont())
        }
        Row(Modifier.padding(top = 7.dp), verticalAlignment = Alignment.CenterVertically) {
            // o.time is in seconds; formatDateTime turns a zero or negative time into an empty
            // string.
            Text("订单 No.${o.orderNo} · ${formatDateTime(o.time)}", Modifier.weight(1f), color = AppColors.ink4,
                fontSize = 11.sp)
        }
        if (o.statu == 0) {
            Text("商家将在订单支付后为您开具电子发票", Modifier.padding(top = 8.dp), color = AppColors.ink4, fontSize = 11.sp)
        } else if (o.statu == 1 && !o.pdfUrl.isBlank()) {
            Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Box(
                    Modifier.weight(1f).height(36.dp).clip(RoundedCornerShape(999.dp))
                        .border(1.dp, AppColors.red, RoundedCornerShape(999.dp))
                        .clickable { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(o.pdfUrl))) },
                    contentAlignment = Alignment.Center
                ) {
                    Text("下载查看", color = AppColors.red, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
                Box(
                    Modifier.weight(1f).height(36.dp).clip(RoundedCornerShape(999.dp)).background(goldBrush())
                        .clickable {
                            // Shares the URL itself as plain text, not the file. createChooser
                            // with a null title always shows the system picker rather than reusing
                            // a default app.
                            val send = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, o.pdfUrl)
                            }
                            ctx.startActivity(Intent.createChooser(send, null))
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text("转发", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Shows the chosen order's number, paid price and optional title above an InvoiceForm, and submits
 * the form to repo.applyInvoice. onClick receives the Boolean that call returns.
 */
@Composable
fun PickedOrderDetail(o: MallInvoiceOrder, onClick: (Boolean) -> Unit) {
    val ctx = LocalContext.current
    val repo = remember { ShopRepository() }
    val scope = rememberCoroutineScope()
    // submitting blocks a second applyInvoice while one is in flight; taps during that time are
    // ignored.
    var submitting by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppColors.surface).padding(14.dp)
        ) {
            Text("开票订单", color = AppColors.ink4, fontSize = 11.sp)
            Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("No." + o.no, Modifier.weight(1f), color = AppColors.ink2, fontSize = 13.sp,
                    fontFamily = numberFont())
                Text("¥" + o.payPrice, color = AppColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold,
                    fontFamily = numberFont())
            }
            if (!o.title.isBlank()) Text(o.title, Modifier.padding(top = 5.dp), color = AppColors.ink, fontSize = 13.sp,
                maxLines = 1)
        }
        Spacer(Modifier.height(14.dp))
        // loadInvoiceInfo reads the saved header on every recomposition, but InvoiceForm uses it
        // only to seed its remembered fields the first time.
        InvoiceForm(loadInvoiceInfo(ctx), onSubmit = { info ->
            if (!submitting) {
                submitting = true
                scope.launch {
                    val ok = repo.applyInvoice(o, info)
                    // submitting is cleared before onClick, so if the result is false and the form
                    // stays on screen, the user can tap submit again.
                    submitting = false
                    onClick(ok)
                }
            }
        })
    }
}

/**
 * Editable invoice header with a personal/enterprise toggle, a title field, a tax number field
 * shown only for enterprise, and an optional email. The button first saves the entered values
 * through saveInvoiceInfo, then passes them to onSubmit; the title parameter only changes the
 * button text.
 */
@Composable
fun InvoiceForm(initial: InvoiceInfo, title: String = "提交申请", onSubmit: (InvoiceInfo) -> Unit) {
    val ctx = LocalContext.current
    // Any stored type other than 2 is treated as 1, so the toggle always has exactly one option
    // selected.
    var type by remember { mutableStateOf(if (initial.type == 2) 2 else 1) }
    var headTitle by remember { mutableStateOf(initial.title) }
    var taxNo by remember { mutableStateOf(initial.taxNo) }
    var email by remember { mutableStateOf(initial.email) }

    Column(Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Each pair is a type code and its label. Tapping a box sets type, which recolours
            // both boxes and switches the title placeholder.
            listOf(1 to "个人", 2 to "企业").forEach { (t, l) ->
                Box(
                    Modifier.weight(1f).height(40.dp).clip(RoundedCornerShape(10.dp))
                        .background(if (type == t) AppColors.hair else AppColors.surface)
                        .border(1.dp, if (type == t) AppColors.red else AppColors.border, RoundedCornerShape(10.dp))
                        .clickable { type = t },
                    contentAlignment = Alignment.Center
                ) {
                    Text(l, color = if (type == t) AppColors.red else AppColors.ink2, fontSize = 14.sp,
                        fontWeight = if (type == t) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }
        Spacer(Modifier.height(14.dp))
        LabeledField("发票抬头", headTitle, { headTitle = it }, if (type == 2) "公司全称" else "姓名")
        // Switching back to personal hides this field but keeps taxNo in state, and that value is
        // still put into InvoiceInfo on submit.
        if (type == 2) LabeledField("税号", taxNo, { taxNo = it }, "纳税人识别号")
        LabeledField("接收邮箱(选填)", email, { email = it }, "电子发票发送邮箱")
        Spacer(Modifier.height(8.dp))
        Box(
            Modifier.fillMaxWidth().height(46.dp).clip(RoundedCornerShape(999.dp)).background(goldBrush())
                .clickable {
                    // Because saving happens before onSubmit, the entered header is prefilled next
                    // time even if the application itself fails.
                    val info = InvoiceInfo(type = type, title = headTitle, taxNo = taxNo, email = email)
                    saveInvoiceInfo(ctx, info)
                    onSubmit(info)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Top-level invoice screen driven by mode. "list" shows invoice cards and the apply button, "pick"
 * shows invoiceable orders, and "form" shows PickedOrderDetail for picked. The form branch needs
 * both mode "form" and a non-null picked; with picked null, the list branch is drawn instead.
 * Leaving "pick" or "form" through the top bar or system back always returns to "list" and clears
 * picked.
 */
@Composable
fun InvoiceScreen(nav: NavActions) {
    val ctx = LocalContext.current
    val repo = remember { ShopRepository() }
    val scope = rememberCoroutineScope()
    val loggedIn = AuthStore.isLoggedIn()
    var loading by remember { mutableStateOf(true) }
    var invoices by remember { mutableStateOf<List<MallInvoice>>(emptyList()) }
    var orders by remember { mutableStateOf<List<MallInvoiceOrder>>(emptyList()) }
    var mode by remember { mutableStateOf("list") }
    var picked by remember { mutableStateOf<MallInvoiceOrder?>(null) }
    var fetchingOrders by remember { mutableStateOf(false) }

    // Enabled only outside the list, so back on the list falls through to the default handler,
    // just as the top bar's back calls nav.back() there.
    BackHandler(enabled = mode != "list") {
        mode = "list"
        picked = null
    }

    // Keyed on Unit, so it runs once each time the screen enters composition. A prefilled order
    // from ShopStateHolder opens the form directly, and clearing it afterwards stops a later visit
    // from reopening the same order. The invoice list still loads in the background, so it is
    // ready when the form closes.
    LaunchedEffect(Unit) {
        // Logged-out users get the login prompt, and loading is cleared because no fetch will
        // start.
        if (!loggedIn) { loading = false; return@LaunchedEffect }
        val order = ShopStateHolder.invoicePrefill
        if (order != null) {
            picked = order
            mode = "form"
            ShopStateHolder.invoicePrefill = null
        }
        scope.launch {
            invoices = repo.listInvoices()
            loading = false
        }
    }

    Column(Modifier.fillMaxSize().background(AppColors.bg)) {
        ShopTopBar(when (mode) {
            "form" -> "申请开票"
            "pick" -> "选择开票订单"
            else -> "我的发票"
        }) {
            if (mode == "list") nav.back()
            else {
                mode = "list"
                picked = null
            }
        }

        if (!loggedIn) LoginRequired(nav)
        else if (mode == "form" && picked != null) {
            // Only a true result leaves the form and reloads the list behind the spinner; a false
            // result keeps the form open with its inputs.
            PickedOrderDetail(picked!!) { ok ->
                if (ok) {
                    mode = "list"
                    loading = true
                    scope.launch {
                        invoices = repo.listInvoices()
                        loading = false
                    }
                }
            }
        } else if (mode == "pick") {
            Box(Modifier.weight(1f)) {
                // orders is filled only by the apply button on the list, so this branch shows
                // whatever that fetch returned.
                if (orders.isEmpty()) StatusViews.EmptyHint("暂无可开票的订单(需已支付且未开票)")
                else LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp)) {
                    items(orders) { o ->
                        Row(
                            Modifier.fillMaxWidth().padding(bottom = 12.dp).clip(RoundedCornerShape(12.dp))
                                .background(AppColors.surface)
                                .clickable {
                                    picked = o
                                    mode = "form"
                                }
                                .padding(14.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text("No." + o.no, Modifier.weight(1f), color = AppColors.ink2, fontSize = 13.sp,
                                fontFamily = numberFont())
                            Text("¥" + o.payPrice, color = AppColors.ink, fontSize = 15.sp,
                                fontWeight = FontWeight.Bold, fontFamily = numberFont())
                        }
                    }
                }
            }
        } else {
            if (loading) CenterBox { CircularProgressIndicator(color = AppColors.red) }
            else {
                Column(Modifier.weight(1f)) {
                    if (invoices.isEmpty()) {
                        Box(Modifier.weight(1f)) { StatusViews.EmptyHint("还没有发票记录") }
                    } else {
                        LazyColumn(Modifier.weight(1f), contentPadding = PaddingValues(12.dp)) {
                            items(invoices) { o -> InvoiceOrderCard(o, ctx) }
                        }
                    }
                    // The apply button sits below the list or empty hint, outside the scrolling
                    // area, and is padded above the navigation bar.
                    Box(
                        Modifier.fillMaxWidth().background(AppColors.bg).navigationBarsPadding().padding(16.dp)
                    ) {
                        Box(
                            Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(999.dp))
                                .background(goldBrush())
                                .clickable(enabled = !fetchingOrders) {
                                    fetchingOrders = true
                                    scope.launch {
                                        orders = repo.invoiceableOrders()
                                        fetchingOrders = false
                                        mode = "pick"
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(if (fetchingOrders) "加载中…" else "＋ 申请开票", color = Color.White,
                                fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
    }
}

// ========================================================================
// Helpers
// ========================================================================

// ts is in seconds
fun formatDateTime(ts: Long): String {
    // Non-positive timestamps return an empty string instead of a formatted time.
    if (ts <= 0L) return ""
    // Date takes milliseconds, so ts = 90 becomes Date(90000), 90 seconds after the epoch.
    // SimpleDateFormat formats in the device's default time zone; Locale.CHINA affects only
    // locale-dependent symbols.
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(ts * 1000))
}

/**
 * Reads the header last stored by saveInvoiceInfo from the same "mall_invoice" file and keys; with
 * nothing stored, it returns type 1 and empty strings. Mode 0 is Context.MODE_PRIVATE, and each ?:
 * "" covers getString's nullable result.
 */
fun loadInvoiceInfo(ctx: Context): InvoiceInfo {
    val sp = ctx.getSharedPreferences("mall_invoice", 0)
    return InvoiceInfo(
        type = sp.getInt("type", 1),
        title = sp.getString("title", "") ?: "",
        taxNo = sp.getString("tax_no", "") ?: "",
        email = sp.getString("email", "") ?: ""
    )
}

/**
 * Writes all four fields in one edit. apply() updates the in-memory preferences at once and writes
 * to disk in the background, so a loadInvoiceInfo right after sees the new values.
 */
fun saveInvoiceInfo(ctx: Context, info: InvoiceInfo) {
    ctx.getSharedPreferences("mall_invoice", 0).edit()
        .putInt("type", info.type).putString("title", info.title)
        .putString("tax_no", info.taxNo).putString("email", info.email).apply()
}

/** The invoice page's figures font and the gold of its buttons. */
fun numberFont() = ShopFonts.monoFamily

fun goldBrush() = shopGoldGrad
