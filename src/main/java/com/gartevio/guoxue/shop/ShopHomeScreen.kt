/*
 * The shop's front page: a header with the back arrow, the search entry and the user menu (cart,
 * orders, addresses, invoices, benefits), then the featured row, the category grid and the
 * featured products two to a row. The data comes from ShopHomeLoadCoroutine, which shows the
 * cached copy from ShopStateHolder at once and refreshes it.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

@Composable
fun ShopHomeScreen(nav: NavActions) {
    val repo = remember { ShopRepository() }
    val data = remember { mutableStateOf(ShopStateHolder.homeCache) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf(false) }
    val reload = remember { mutableIntStateOf(0) }
    LaunchedEffect(reload.intValue) { ShopHomeLoadCoroutine(repo, error, data, loading) }

    Column(Modifier.fillMaxSize().background(AppColors.bg)) {
        ShopHeader(nav)
        val home = data.value
        when {
            home == null && loading.value -> CenterBox { CircularProgressIndicator(color = AppColors.red) }
            home == null -> ErrorState(onRetry = { reload.intValue++ })
            else -> LazyColumn(Modifier.fillMaxSize()) {
                if (home.featured.isNotEmpty()) item { ShopFeaturedSection(home.featured, nav) }
                if (home.categories.isNotEmpty()) item { ShopCategorySection(nav, home.categories) }
                item { ShopSectionTitle("精选好物") }
                val rows = home.featured.chunked(2)
                items(rows.size) { index -> ShopProductRow(rows[index], nav) }
                if (home.featured.isEmpty()) item { StatusViews.EmptyHint("暂无精选好物") }
            }
        }
    }
}

@Composable
private fun ShopHeader(nav: NavActions) {
    val menuOpen = remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth().background(AppColors.surface).statusBarsPadding().padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(40.dp).clickable { nav.pop() }, contentAlignment = Alignment.Center) {
            Text("‹", color = AppColors.ink, fontSize = 26.sp)
        }
        Box(
            Modifier.weight(1f).height(38.dp).clip(RoundedCornerShape(999.dp)).background(AppColors.inputBackground)
                .clickable { nav.push(NavDestination.ShopSearch) }.padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) { Text("搜好物…", color = AppColors.ink4, fontSize = 14.sp) }
        Box {
            Box(Modifier.size(40.dp).clickable { menuOpen.value = true }, contentAlignment = Alignment.Center) {
                Text("☰", color = AppColors.ink, fontSize = 20.sp)
            }
            UserMenu(menuOpen, nav)
        }
    }
}

@Composable
private fun UserMenu(menuOpen: MutableState<Boolean>, nav: NavActions) {
    val content = remember(nav) { UserMenuContent(menuOpen, nav) }
    DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
        content(this)
    }
}

@Composable
private fun ShopFeaturedSection(products: List<ShopProductCard>, nav: NavActions) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        products.take(6).forEach { p ->
            Column(Modifier.width(132.dp).clickable { ShopNavigator.openProduct(p, nav) }) {
                ProductImage(p.thumbnail, Modifier.fillMaxWidth().aspectRatio(1f), 10)
                Text(p.title, color = AppColors.ink, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(top = 6.dp))
                Text("¥${formatPrice(p.price)}", color = AppColors.red, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                    fontFamily = ShopFonts.monoFamily)
            }
        }
    }
}

@Composable
private fun ShopCategorySection(nav: NavActions, categories: List<ShopCategory>) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        categories.chunked(4).forEach { row ->
            Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                row.forEach { c ->
                    Column(
                        Modifier.weight(1f).clickable {
                            ShopStateHolder.catId = c.id
                            ShopStateHolder.catName = c.name
                            nav.push(NavDestination.ShopCategory)
                        },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        ProductImage(c.icon, Modifier.size(44.dp), 50, c.name.take(1))
                        Text(c.name, color = AppColors.ink2, fontSize = 12.sp, modifier = Modifier.padding(top = 5.dp))
                    }
                }
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
private fun ShopSectionTitle(title: String) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = AppColors.ink, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold, fontFamily = ShopFonts.serifFamily)
    }
}

@Composable
private fun ShopProductRow(row: List<ShopProductCard>, nav: NavActions) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        row.forEach { p ->
            Column(
                Modifier.weight(1f).clip(RoundedCornerShape(12.dp)).background(AppColors.surface)
                    .clickable { ShopNavigator.openProduct(p, nav) },
            ) {
                ProductImage(p.thumbnail, Modifier.fillMaxWidth().aspectRatio(1f), 0)
                Column(Modifier.padding(10.dp)) {
                    Text(p.title, color = AppColors.ink, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 2,
                        overflow = TextOverflow.Ellipsis, fontFamily = ShopFonts.serifFamily)
                    Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.Bottom) {
                        Text("¥${formatPrice(p.price)}", color = AppColors.red, fontSize = 16.sp, fontWeight = FontWeight.Bold,
                            fontFamily = ShopFonts.monoFamily)
                        Spacer(Modifier.weight(1f))
                        if (p.sales > 0) Text("已售 ${StatusViews.formatCount(p.sales)}", color = AppColors.ink3, fontSize = 11.sp)
                    }
                }
            }
        }
        if (row.size == 1) Spacer(Modifier.weight(1f))
    }
}
