/*
 * Renders the textbook claim flow: a screen that loads one classroom's claim info and the user's
 * shipping addresses, then lets the user submit a claim, plus cards for addresses and past claim
 * records. PickupScreen keeps its state in remembered MutableState objects and passes them to the
 * suspend loaders load and loadAddresses, which write results back so Compose recomposes. Loading
 * runs once on entry, again on retry, and the info is reloaded after a successful claim.
 * AddressCard, OrderCard and SectionHeader are stateless and driven only by their parameters and
 * callbacks.
 */
package com.gartevio.guoxue.shop

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch

/**
 * Shows the claim screen for one classroomId, picking the visible branch in this order: logged
 * out, loading, error or missing info, then the address card with an optional submit bar. A claim
 * goes through a confirmation dialog and claimTextbook, and a successful claim reloads the info.
 */
@Composable
fun PickupScreen(classroomId: Int, nav: NavActions) {
    val context = LocalContext.current
    val repo = remember { MallRepository() }
    val scope = rememberCoroutineScope()
    // Read during composition, but the startup effect below is keyed on Unit, so a later change in
    // login state does not rerun the loads by itself.
    val loggedIn = AuthStore.isLoggedIn()

    var loading by remember { mutableStateOf(true) }
    // Info, error, address and the loaded flag are held as MutableState objects rather than only
    // delegated vars, so the top-level suspend loaders can receive them and write results
    // directly.
    val infoState = remember { mutableStateOf<TextbookInfo?>(null) }
    val info by infoState
    val errState = remember { mutableStateOf<String?>(null) }
    val err by errState
    val addressesLoadedState = remember { mutableStateOf(false) }
    val addressesLoaded by addressesLoadedState
    val addressState = remember { mutableStateOf<MallAddress?>(null) }
    val address by addressState
    var confirmOpen by remember { mutableStateOf(false) }
    var submitting by remember { mutableStateOf(false) }

    // Runs once when the screen enters composition. Addresses load in a separate coroutine that
    // runs alongside the info load, and both are awaited before loading turns false, so the
    // address card has its result when shown. When logged out, loading is only cleared and
    // nothing is fetched.
    LaunchedEffect(Unit) {
        if (loggedIn) {
            val addressJob = scope.launch { loadAddresses(repo, addressState, addressesLoadedState) }
            load(classroomId, infoState, errState)
            addressJob.join()
        }
        loading = false
    }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().background(AppColors.bg)) {
            ShopTopBar("领取教材", nav)
            when {
                !loggedIn -> LoginRequired(nav)
                loading -> CenterBox { CircularProgressIndicator() }
                // Checked before the content branch, with err tested first: load keeps the
                // previous info on failure, so a failed reload still lands here even though info
                // is non-null.
                err != null || info == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(err ?: "加载失败", color = AppColors.ink3, fontSize = 15.sp)
                        Text(
                            "点击重试",
                            modifier = Modifier
                                .padding(top = 10.dp)
                                .clip(RoundedCornerShape(999.dp))
                                .background(AppColors.surface)
                                .clickable {
                                    // Retry runs both loads one after the other in a single
                                    // coroutine, so the spinner stays up until both finish, unlike
                                    // the startup effect.
                                    scope.launch {
                                        loading = true
                                        load(classroomId, infoState, errState)
                                        loadAddresses(repo, addressState, addressesLoadedState)
                                        loading = false
                                    }
                                }
                                .padding(horizontal = 20.dp, vertical = 8.dp),
                            color = AppColors.red,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                else -> {
                    // Non-null here because the previous branch already catches info == null.
                    val it = info!!
                    // Both flags must equal 1. Any other value, for example enabled 1 with
                    // canClaim 0, hides the whole submit bar and leaves only the address card.
                    val canClaim = it.enabled == 1 && it.canClaim == 1
                    LazyColumn(
                        Modifier.weight(1f).fillMaxWidth(),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        item {
                            // empty receives addressesLoaded, which is true when the fetch
                            // succeeded. With a null address, true means the list came back empty
                            // and false means the fetch failed, and the card picks its message
                            // from that.
                            AddressCard(
                                address = address,
                                empty = addressesLoaded,
                                onSelect = { nav.pickAddress() },
                                onAdd = { nav.pickAddress() }
                            )
                        }
                    }
                    if (canClaim) {
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .background(AppColors.surface)
                                .navigationBarsPadding()
                        ) {
                            Spacer(Modifier.fillMaxWidth().height(1.dp).background(AppColors.divider))
                            Text(
                                "提交后可在「我的订单」查看发货与物流",
                                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                                color = AppColors.ink3,
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center
                            )
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 10.dp)
                                    .height(48.dp)
                                    .clip(RoundedCornerShape(999.dp))
                                    .background(shopCoralGrad)
                                    .clickable(enabled = !submitting) {
                                        if (address == null) {
                                            Toast.makeText(context, "请先选择收货地址", Toast.LENGTH_SHORT).show()
                                        } else {
                                            confirmOpen = true
                                        }
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // The label follows submitting, which is true only between the
                                // start and the end of the claim request.
                                Text(
                                    if (submitting) "提交中…" else "提交领取",
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    letterSpacing = 4.sp
                                )
                            }
                        }
                    }
                }
            }
        }

        // Drawn over the column inside the outer Box. It also requires a non-null address, so if
        // the address becomes null while the flag is set, the dialog is hidden instead of being
        // shown without one.
        if (confirmOpen && address != null) {
            // a captures the address at this composition, so the claim sends the same id whose
            // details the dialog message displays.
            val a = address!!
            ConfirmDialog(
                onConfirm = {
                    confirmOpen = false
                    scope.launch {
                        // The dialog is closed before the request starts. submitting then disables
                        // the submit button until the response arrives.
                        submitting = true
                        val r = ShopApiCaller.requestApi { claimTextbook(classroomId, a.id) }
                        submitting = false
                        // The server message is shown whenever it is non-blank, on success and on
                        // failure alike.
                        if (r.msg.isNotBlank()) {
                            Toast.makeText(context, r.msg, Toast.LENGTH_SHORT).show()
                        }
                        // Only a successful claim reloads the info, so the screen reflects the new
                        // enabled and canClaim values. A failure leaves the current info in place,
                        // and the user can submit again.
                        if (r.isSuccess) {
                            loading = true
                            load(classroomId, infoState, errState)
                            loading = false
                        }
                    }
                },
                onDismiss = { confirmOpen = false },
                title = "确认领取教材",
                msg = "教材将寄往:\n${a.name}  ${a.tel}\n${a.fullAddress}\n\n每期限领 1 次,提交后不可修改。",
                confirmText = "确认领取"
            )
        }
    }
}

/**
 * Fetches the address list through repo.callWithRetry and chooses one address to show. A null data
 * payload counts as an empty list, which yields a null address. For example, with list [id 3
 * default, id 7], pickedAddressId 7 gives 7, 0 gives 3, no default gives the first entry, and an
 * empty list gives null.
 */
suspend fun loadAddresses(
    repo: MallRepository,
    address: MutableState<MallAddress?>,
    addressesLoaded: MutableState<Boolean>
) {
    val r = repo.callWithRetry { repo.fetchAddresses() }
    val list = r.data ?: emptyList()
    // Only values above zero count as a pick, so 0 or a negative id falls through to the default
    // address.
    val picked = ShopStateHolder.pickedAddressId
    // The picked address wins, then the default one, then the first in the list
    address.value = list.find { picked > 0 && it.id == picked }
        ?: list.find { it.isDefault } ?: list.firstOrNull()
    // Set from the call result, not from the list size, so a successful empty response reads as
    // loaded and a failed one as not loaded.
    addressesLoaded.value = r.isSuccess
}

/**
 * Loads the classroom's textbook info into info and clears err only when the call succeeds with
 * non-null data. On any failure the old info is kept, and err gets the server message, or the
 * fallback text when that message is blank.
 */
suspend fun load(classroomId: Int, info: MutableState<TextbookInfo?>, err: MutableState<String?>) {
    val r = ShopApiCaller.requestApi { fetchTextbookInfo(classroomId) }
    if (r.isSuccess && r.data != null) {
        info.value = r.data; err.value = null
    } else {
        err.value = r.msg.ifBlank { "加载失败" }
    }
}

/**
 * Shows the chosen address, or a prompt whose wording depends on empty when there is none. A tap
 * calls onAdd when address is null and onSelect otherwise, so one surface serves both actions.
 */
@Composable
fun AddressCard(
    address: MallAddress?,
    empty: Boolean,
    onSelect: () -> Unit,
    onAdd: () -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.surface)
            .clickable { if (address == null) onAdd() else onSelect() }
            .padding(16.dp)
    ) {
        Text("收货地址", color = AppColors.ink3, fontSize = 13.sp, letterSpacing = 2.sp)
        if (address == null) {
            Row(Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    if (empty) "还没有收货地址,点此新增" else "地址加载失败,点此新增或重试",
                    modifier = Modifier.weight(1f),
                    color = AppColors.red,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                Text("›", color = AppColors.ink3, fontSize = 20.sp)
            }
        } else {
            Row(Modifier.fillMaxWidth().padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(address.name, color = AppColors.ink, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        Text(
                            address.tel,
                            modifier = Modifier.padding(start = 12.dp),
                            color = AppColors.ink2,
                            fontSize = 14.sp
                        )
                        // The badge appears only for an address flagged isDefault.
                        if (address.isDefault) {
                            Text(
                                text = "默认",
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .clip(RoundedCornerShape(5.dp))
                                    .background(AppColors.redBg)
                                    .padding(horizontal = 7.dp, vertical = 2.dp),
                                color = AppColors.red,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                    Text(
                        address.fullAddress,
                        modifier = Modifier.padding(top = 6.dp),
                        color = AppColors.ink2,
                        fontSize = 13.sp,
                        lineHeight = 19.sp
                    )
                }
                Text("›", modifier = Modifier.padding(start = 8.dp), color = AppColors.ink3, fontSize = 20.sp)
            }
            Text("更换地址", modifier = Modifier.padding(top = 8.dp), color = AppColors.ink3, fontSize = 12.sp)
        }
    }
}

/**
 * Shows one claim record with a status badge, time, receiver and tracking details. The raw status
 * is trimmed and mapped to a PickupStatus for colours. The badge text comes from statusText and
 * falls back to a label chosen from the same trimmed key. Unknown keys map to OTHER and a generic
 * label.
 */
@Composable
fun OrderCard(claim: TextbookClaim, onClick: () -> Unit, onViewLogistics: () -> Unit) {

    // Trimmed once, so the colour mapping and the label fallback see the same key; for example, "
    // shipped " still maps to SHIPPED.
    val statusKey = claim.status.trim()
    val status = when (statusKey) {
        "picked" -> PickupStatus.PICKED
        "shipped" -> PickupStatus.SHIPPED
        "signed" -> PickupStatus.SIGNED
        "pending" -> PickupStatus.PENDING
        else -> PickupStatus.OTHER
    }
    val (fg, bg) = when (status) {
        PickupStatus.SIGNED -> AppColors.green to AppColors.greenBg
        PickupStatus.SHIPPED -> AppColors.blue to AppColors.blueBg
        PickupStatus.PENDING -> AppColors.warn to AppColors.warnBg
        // PICKED and OTHER share the same muted colours.
        PickupStatus.PICKED -> AppColors.ink3 to AppColors.surface2
        PickupStatus.OTHER -> AppColors.ink3 to AppColors.surface2
    }

    // The whole card is clickable only when orderId is positive. Records without an order id
    // render as static cards.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.surface)
            .clickable(enabled = claim.orderId > 0) { onClick() }
            .padding(16.dp)
    ) {
        // A blank modeText falls back by mode: exactly "pickup" gives the on-site label, and any
        // other value, including blank, gives the delivery label.
        val modeText = claim.modeText.ifBlank { if (claim.mode == "pickup") "现场领取" else "快递寄送" }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "第 ${claim.seq} 次 · $modeText",
                modifier = Modifier.weight(1f),
                color = AppColors.ink,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = claim.statusText.ifBlank {
                    when (statusKey) {
                        "pending" -> "待发货"
                        "signed" -> "已签收"
                        "picked" -> "现场已领"
                        "shipped" -> "已发货"
                        else -> "处理中"
                    }
                },
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(bg)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = fg,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
        if (claim.createdAt.isNotBlank()) {
            Text(
                claim.createdAt,
                modifier = Modifier.padding(top = 4.dp),
                color = AppColors.ink4,
                fontSize = 12.sp
            )
        }
        // The receiver block appears only when name or address has text; a phone number alone is
        // not enough.
        claim.receiver?.takeIf { it.name.isNotBlank() || it.address.isNotBlank() }?.let { r ->
            Text(
                "${r.name}  ${r.tel}",
                modifier = Modifier.padding(top = 8.dp),
                color = AppColors.ink2,
                fontSize = 13.sp
            )
            // Blank parts are dropped before joining. For example, a blank region with address "X"
            // gives "X" with no leading space, and if both are blank no line is drawn.
            val line = listOf(r.region, r.address).filter { it.isNotBlank() }.joinToString(" ")
            if (line.isNotBlank()) {
                Text(
                    line,
                    modifier = Modifier.padding(top = 2.dp),
                    color = AppColors.ink2,
                    fontSize = 13.sp,
                    lineHeight = 19.sp
                )
            }
        }
        // The logistics row needs a non-blank tracking number. company may be blank, in which case
        // the text begins with the separator spaces.
        claim.logistics?.takeIf { it.trackingNo.isNotBlank() }?.let { l ->
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .height(1.dp)
                    .background(AppColors.divider)
            )
            Row(Modifier.fillMaxWidth().padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                // Takes the remaining width and is cut to one line with an ellipsis, so the button
                // to its right keeps its space.
                Text(
                    "${l.company}  ${l.trackingNo}",
                    modifier = Modifier.weight(1f),
                    color = AppColors.ink2,
                    fontSize = 13.sp,
                    fontFamily = ShopFonts.monoFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Like the card tap, the logistics button is offered only for a positive orderId.
                if (claim.orderId > 0) {
                    Text(
                        "查看物流",
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .border(1.dp, AppColors.border, RoundedCornerShape(999.dp))
                            .clickable { onViewLogistics() }
                            .padding(horizontal = 12.dp, vertical = 5.dp),
                        color = AppColors.ink2,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Draws a centered title on a rounded surface card, with no click handling.
 */
@Composable
fun SectionHeader(title: String) {
    Box(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.surface)
            .padding(horizontal = 16.dp, vertical = 26.dp), contentAlignment = Alignment.Center
    ) {
        Text(title, color = AppColors.ink2, fontSize = 14.sp, textAlign = TextAlign.Center)
    }
}

/** A claim record's state as the card colours it. */
enum class PickupStatus { PICKED, SHIPPED, SIGNED, PENDING, OTHER }
