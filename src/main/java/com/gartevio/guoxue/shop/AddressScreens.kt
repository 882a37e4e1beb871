/*
 * The mall's addresses. The list shows the saved addresses, default first (AddressReloadCoroutine);
 * a tap picks one for the order confirm page, and each row can be edited, made the default or
 * deleted. The edit page (a new address when ShopStateHolder.editAddress is null) takes the
 * receiver, phone, region from the province / city / district picker (region/pca.json through
 * RegionLoader) and street, and saves through addressEditSaveCoroutine.
 */
package com.gartevio.guoxue.shop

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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reloads the address list in [scope]; see AddressReloadCoroutine. */
fun loadAddresses(
    scope: CoroutineScope,
    repo: MallRepository,
    list: SnapshotStateList<MallAddress>,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
) {
    // AddressReloadCoroutine returns a callable that is invoked with the launched coroutine's
    // scope, the same way the list screen calls it from LaunchedEffect.
    scope.launch { AddressReloadCoroutine(repo, list, loading, error)(this) }
}

/**
 * Holds the list, loading and error states in remember, so they survive recomposition while the
 * screen stays in composition.
 */
@Composable
fun AddressListScreen(nav: NavActions) {
    val ctx = LocalContext.current
    val repo = remember { MallRepository() }
    val scope = rememberCoroutineScope()
    val list = remember { mutableStateListOf<MallAddress>() }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf(false) }
    // Reloads each time the page shows again, e.g. after the edit page saved.
    LaunchedEffect(Unit) { AddressReloadCoroutine(repo, list, loading, error)(this) }

    Column(Modifier.fillMaxSize().background(AppColors.bg)) {
        ShopTopBar("收货地址", nav)
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // The branches are checked in order and the spinner and error view show only for an
            // empty list, so rows already loaded stay visible while a reload runs or after it
            // fails.
            when {
                loading.value && list.isEmpty() -> CenterBox { CircularProgressIndicator(color = AppColors.red) }
                // Retry reloads into the same list and state holders.
                error.value && list.isEmpty() -> ErrorState(onRetry = { loadAddresses(scope, repo, list, loading, error) })
                list.isEmpty() -> ShopNavigator.showMessage("还没有收货地址")
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // Keying by address id keeps each row's composable state with its address
                    // across reloads.
                    items(list, key = { it.id }) { a ->
                        AddressRow(
                            a, selected = a.id == ShopStateHolder.pickedAddressId,
                            onPick = { ShopStateHolder.pickedAddressId = a.id; nav.pop() },
                            onEdit = { ShopStateHolder.editAddress = a; nav.push(NavDestination.ShopAddressEdit) },
                            onDelete = {
                                scope.launch {
                                    // The list is reloaded whether or not the delete succeeded,
                                    // after the toast.
                                    val r = repo.callWithRetry { api.deleteAddress(a.id) }
                                    StatusViews.showToast(ctx, if (r.isSuccess) "已删除" else "删除失败")
                                    loadAddresses(scope, repo, list, loading, error)
                                }
                            },
                            onSetDefault = if (a.isDefault) null else {
                                { scope.launch { LoadAddressesCoroutine(repo, a, scope, list, loading, error)(this) } }
                            },
                        )
                    }
                }
            }
        }
        // Clearing editAddress before the push makes the edit page open as a new, empty address.
        Box(
            Modifier.fillMaxWidth().background(AppColors.surface).navigationBarsPadding().padding(16.dp)
                .clip(RoundedCornerShape(999.dp)).background(shopCoralGrad)
                .clickable { ShopStateHolder.editAddress = null; nav.push(NavDestination.ShopAddressEdit) }
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center,
        ) { Text("+ 新增收货地址", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold) }
    }
}

@Composable
fun AddressEditScreen(nav: NavActions) {
    val ctx = LocalContext.current
    val repo = remember { MallRepository() }
    val scope = rememberCoroutineScope()
    // Read once when the page composes; a later change to ShopStateHolder does not touch this
    // page.
    val edit = remember { ShopStateHolder.editAddress }
    // Each field starts from the edited address or blank; the address's county fills the district
    // field.
    val name = remember { mutableStateOf(edit?.name ?: "") }
    val phone = remember { mutableStateOf(edit?.tel ?: "") }
    val province = remember { mutableStateOf(edit?.province ?: "") }
    val city = remember { mutableStateOf(edit?.city ?: "") }
    val district = remember { mutableStateOf(edit?.county ?: "") }
    val detail = remember { mutableStateOf(edit?.address ?: "") }
    val isDefault = remember { mutableStateOf(edit?.isDefault ?: false) }
    val saving = remember { mutableStateOf(false) }
    // True while the region picker overlay is shown.
    val picking = remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize().background(AppColors.bg)) {
        ShopTopBar(if (edit == null) "新增地址" else "编辑地址", nav)
        Column(Modifier.fillMaxWidth().padding(12.dp).clip(RoundedCornerShape(12.dp)).background(AppColors.surface)) {
            AddressField("收货人", name, "姓名")
            AddressField("手机号", phone, "11 位手机号")
            // Tapping anywhere in the region row opens the picker.
            Row(Modifier.fillMaxWidth().clickable { picking.value = true }.padding(horizontal = 14.dp, vertical = 14.dp)) {
                Text("所在地区", color = AppColors.ink2, fontSize = 14.sp, modifier = Modifier.width(76.dp))
                // Only non-blank parts are joined, e.g. "P", "C" and "" give "P C"; with none the
                // placeholder is shown.
                val region = listOf(province.value, city.value, district.value).filter { it.isNotBlank() }.joinToString(" ")
                Text(region.ifBlank { "选择省 / 市 / 区" }, color = if (region.isBlank()) AppColors.ink4 else AppColors.ink, fontSize = 14.sp, modifier = Modifier.weight(1f))
                Text("›", color = AppColors.ink3, fontSize = 16.sp)
            }
            AddressField("详细地址", detail, "街道、门牌号")
            Row(Modifier.fillMaxWidth().clickable { isDefault.value = !isDefault.value }.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("设为默认地址", color = AppColors.ink2, fontSize = 14.sp, modifier = Modifier.weight(1f))
                Text(if (isDefault.value) "●" else "○", color = if (isDefault.value) AppColors.red else AppColors.ink4, fontSize = 16.sp)
            }
        }
        Box(
            Modifier.fillMaxWidth().padding(16.dp).clip(RoundedCornerShape(999.dp)).background(shopCoralGrad)
                .clickable(enabled = !saving.value) {
                    // The first failing check wins and its tip is shown as a toast.
                    val tip = when {
                        name.value.isBlank() -> "请填写收货人"
                        // The trimmed phone must be 1 followed by ten digits, eleven in all:
                        // "12345678901" passes, "0123456789" fails.
                        !Regex("^1\\d{10}$").matches(phone.value.trim()) -> "请填写正确的手机号"
                        // Only the province is required; city and district may stay blank.
                        province.value.isBlank() -> "请选择所在地区"
                        detail.value.isBlank() -> "请填写详细地址"
                        else -> null
                    }
                    if (tip != null) StatusViews.showToast(ctx, tip)
                    else {
                        // Set before the coroutine starts, so the button is disabled and shows
                        // 保存中… at once; the saving state is handed to the save coroutine.
                        saving.value = true
                        scope.launch { addressEditSaveCoroutine(repo, edit, ctx, nav, name, phone, province, city, district, detail, isDefault, saving) }
                    }
                }
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center,
        ) { Text(if (saving.value) "保存中…" else "保存", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold) }
        // Only an existing address can be deleted from here.
        if (edit != null) {
            Text("删除地址", color = AppColors.ink3, fontSize = 14.sp,
                modifier = Modifier.align(Alignment.CenterHorizontally).clickable { scope.launch { deleteAddressJob(repo, edit, ctx, nav) } }.padding(12.dp))
        }
    }
    // Placed after the Column, so the picker is drawn over the whole page.
    if (picking.value) {
        RegionPicker(onDismiss = { picking.value = false }) { p, c, d ->
            province.value = p; city.value = c; district.value = d; picking.value = false
        }
    }
}

/**
 * One labelled single-line input followed by a divider inset from the left edge.
 */
@Composable
private fun AddressField(label: String, value: MutableState<String>, hint: String) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = AppColors.ink2, fontSize = 14.sp, modifier = Modifier.width(76.dp))
        Box(Modifier.weight(1f)) {
            // BasicTextField has no placeholder, so the hint is drawn underneath it in the same
            // Box and only while the value is empty.
            if (value.value.isEmpty()) Text(hint, color = AppColors.ink4, fontSize = 14.sp)
            BasicTextField(value.value, { value.value = it }, singleLine = true, textStyle = TextStyle(color = AppColors.ink, fontSize = 14.sp),
                modifier = Modifier.fillMaxWidth())
        }
    }
    Box(Modifier.fillMaxWidth().padding(start = 14.dp).height(1.dp).background(AppColors.hair))
}

/** Province, then city (skipped for a lone placeholder city), then district. */
@Composable
private fun RegionPicker(onDismiss: () -> Unit, onPick: (String, String, String) -> Unit) {
    val ctx = LocalContext.current
    // The region data is loaded once per picker; a load failure leaves an empty list, so there is
    // nothing to choose.
    val provinces = remember { runCatching { RegionLoader(ctx).load() }.getOrDefault(emptyList()) }
    val selProv = remember { mutableStateOf<RegionData.Province?>(null) }
    val selCity = remember { mutableStateOf<RegionData.City?>(null) }
    // The dimmed backdrop fills the screen, and a tap on it closes the picker without picking.
    Box(Modifier.fillMaxSize().background(Color(0x99000000)).clickable { onDismiss() }, contentAlignment = Alignment.BottomCenter) {
        Column(
            Modifier.fillMaxWidth().height(420.dp).clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(AppColors.surface).clickable(enabled = false) {}.padding(vertical = 10.dp),
        ) {
            // The current selections decide the stage: no province lists provinces, no city lists
            // that province's cities, otherwise that city's districts.
            val prov = selProv.value
            val city = selCity.value
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                // Tapping the province crumb clears both selections and starts again from the
                // province list.
                Text(prov?.name ?: "请选择", color = AppColors.ink, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.clickable { selProv.value = null; selCity.value = null })
                // The city crumb is hidden for a placeholder city name.
                if (prov != null && city != null && !RegionData.isPlaceholderCity(city.name)) {
                    Text(city.name, color = AppColors.ink, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                        modifier = Modifier.clickable { selCity.value = null })
                }
            }
            LazyColumn(Modifier.fillMaxSize()) {
                when {
                    prov == null -> items(provinces) { p -> RegionRow(p.name, SelectProvinceAction(p, selProv, selCity)) }
                    city == null -> items(prov.cities) { c -> RegionRow(c.name, SelectCityAction(prov, c, selCity)) }
                    else -> items(city.districts) { d -> RegionRow(d, AreaPickAction(onPick, prov, city, d)) }
                }
            }
        }
    }
}

/**
 * Internal, so AddressRows' RegionOptionRow can reuse it.
 */
@Composable
internal fun RegionRow(name: String, onClick: () -> Unit) {
    // The clickable comes before the padding, so the whole padded, full-width row responds to a
    // tap.
    Text(name, color = AppColors.ink, fontSize = 14.sp, modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp))
}
