/*
 * Shows one shop product's detail page, driven by the product id held in ShopStateHolder.
 * ShopProductScreen loads the detail through ShopRepository and turns the ApiResult into loading,
 * notFound, error or detail state, and that state decides which body is drawn. While loading, it
 * shows a preview built from the list card (PriceSection) or a skeleton. Once loaded, ProductInfo
 * lays out images, price, specs, comments and the HTML description. A top bar, a bottom action bar
 * and a SKU sheet float over the body, and confirming the sheet hands the chosen SKU to
 * MallRepository.submit.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch

/**
 * Fixed 52dp column so every item takes the same width in the action bar; the label also serves as
 * the icon's content description.
 */
@Composable
private fun BottomBarItem(text: String, iconRes: Int?, onClick: () -> Unit) {
    Column(
        Modifier.width(52.dp).clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With no icon only the label is drawn, so the item is shorter than items that have one.
        if (iconRes != null) {
            Icon(
                painterResource(iconRes),
                contentDescription = text,
                modifier = Modifier.size(21.dp),
                tint = AppColors.ink2,
            )
        }
        Text(text, modifier = Modifier.padding(top = 2.dp), color = AppColors.ink3, fontSize = 10.5.sp)
    }
}

/**
 * Loading-time preview that copies the top of ProductInfo but reads from the list card, with
 * placeholder lines standing in for the sections not yet fetched.
 */
@Composable
private fun PriceSection(card: ShopProductCard) {
    // Same scroll container and 76dp bottom padding as ProductInfo, so the layout does not jump
    // when the real content replaces it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 76.dp)) {
        // Only one image is passed, so the pager never shows its dots or counter here.
        ImagePager(listOf(card.thumbnail))
        Row(
            Modifier
                .fillMaxWidth()
                .background(shopPanel, RectangleShape)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        "¥${formatPrice(card.price)}",
                        color = shopGold1, fontSize = 28.sp, fontWeight = FontWeight.Bold,
                        fontFamily = ShopFonts.monoFamily,
                    )
                    // The struck-through price appears only when it is higher, e.g. price 99 with
                    // market 129 shows both, while equal prices show only 99.
                    if (card.marketPrice > card.price) {
                        Text(
                            "¥${formatPrice(card.marketPrice)}",
                            color = Color.White.copy(alpha = 0.40f), fontSize = 13.sp,
                            textDecoration = TextDecoration.LineThrough,
                            modifier = Modifier.padding(start = 9.dp, bottom = 3.dp),
                        )
                    }
                }
                Row(
                    Modifier.padding(top = 7.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // A zero or negative sales count hides the sold line entirely.
                    if (card.sales > 0) {
                        Text(
                            "已售 ${StatusViews.formatCount(card.sales)}",
                            color = Color.White.copy(alpha = 0.55f), fontSize = 12.sp,
                            fontFamily = ShopFonts.monoFamily,
                        )
                    }
                    if (card.area.isNotBlank()) {
                        Text(card.area, color = Color.White.copy(alpha = 0.55f), fontSize = 12.sp)
                    }
                }
            }
        }
        Column(Modifier.padding(horizontal = 16.dp, vertical = 14.dp)) {
            Text(
                card.title,
                color = AppColors.ink, fontSize = 21.sp, fontWeight = FontWeight.Black,
                fontFamily = ShopFonts.serifFamily, lineHeight = 28.sp,
            )
            if (card.summary.isNotBlank()) {
                Text(
                    card.summary,
                    color = AppColors.ink2, fontSize = 13.5.sp, lineHeight = 20.sp,
                    modifier = Modifier.padding(top = 9.dp),
                )
            }
        }
        // These skeleton lines mirror the last two bars of ProductSkeleton.
        Column(Modifier.padding(16.dp)) {
            ImagePlaceholder(Modifier.fillMaxWidth().height(14.dp).clip(RoundedCornerShape(5.dp)), "")
            Spacer(Modifier.height(8.dp))
            ImagePlaceholder(Modifier.fillMaxWidth(0.9f).height(14.dp).clip(RoundedCornerShape(5.dp)), "")
        }
    }
}

/**
 * Pure layout: each button only reports its tap, and the caller decides what the buy buttons open.
 */
@Composable
private fun BottomActionBar(
    modifier: Modifier,
    onService: () -> Unit,
    onCart: () -> Unit,
    onBuy: () -> Unit,
    onBuyNow: () -> Unit,
) {
    // navigationBarsPadding comes after background, so the surface colour also fills the area
    // behind the system navigation bar.
    Column(modifier.fillMaxWidth().background(AppColors.surface, RectangleShape).navigationBarsPadding()) {
        // 1dp hairline divider along the top edge of the bar.
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.hair, RectangleShape))
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BottomBarItem("客服", R.drawable.ic_st_qa) { onService() }
            BottomBarItem("购物车", R.drawable.ic_disc_q_goods) { onCart() }
            Spacer(Modifier.width(8.dp))
            // Both pill buttons have weight 1f, so they split equally whatever width is left after
            // the two fixed 52dp items and the spacers.
            Box(
                Modifier
                    .weight(1f).height(46.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(shopGoldGrad)
                    .clickable { onBuy() },
                contentAlignment = Alignment.Center,
            ) { Text("加入购物车", color = shopInkOnGold, fontSize = 15.sp, fontWeight = FontWeight.Bold) }
            Spacer(Modifier.width(10.dp))
            Box(
                Modifier
                    .weight(1f).height(46.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(shopCoralGrad)
                    .clickable { onBuyNow() },
                contentAlignment = Alignment.Center,
            ) { Text("立即购买", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold) }
        }
    }
}

/**
 * Round translucent button for the top bar. Text takes priority over the icon, and if both are
 * null the circle is drawn empty but still clickable.
 */
@Composable
private fun TopBarButton(text: String?, iconRes: Int? = null, onClick: () -> Unit) {
    Box(
        Modifier
            .size(38.dp)
            .clip(CircleShape)
            .background(Color(0x99FFFFFF), RectangleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        if (text != null) {
            Text(text, color = AppColors.ink, fontSize = 24.sp)
        } else if (iconRes != null) {
            Icon(
                painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppColors.ink,
            )
        }
    }
}

/**
 * Star row: filled count is star clamped to 0..5, empty count is 5 - star clamped to 0..5. For
 * example 3 gives ★★★☆☆, 7 gives five filled and none empty, and -2 gives none filled and five
 * empty.
 */
@Composable
fun ReviewItem(c: GoodComment) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ProductImage(c.avatar, Modifier.size(28.dp).clip(RoundedCornerShape(999.dp)), 50)
            Text(c.user, modifier = Modifier.padding(start = 8.dp), color = AppColors.ink2, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.weight(1f))
            Text(
                "★".repeat(c.star.coerceIn(0, 5)) + "☆".repeat((5 - c.star).coerceIn(0, 5)),
                color = Color(0xFFF5A623), fontSize = 12.sp,
            )
        }
        // A review with blank text shows only the avatar, name and star row.
        if (c.content.isNotBlank()) {
            Text(c.content, modifier = Modifier.padding(top = 6.dp), color = AppColors.ink, fontSize = 13.5.sp, lineHeight = 20.sp)
        }
    }
}

/**
 * Renders an HTML fragment in a WebView whose creation is put off by one composition.
 */
@Composable
private fun DetailWebView(html: String) {
    // ready starts false, so the first composition returns early and draws only a 220dp blank box
    // in place of the WebView.
    var ready by remember { mutableStateOf(false) }
    // The effect runs after the first composition is applied. Setting ready then recomposes, and
    // the WebView is built on that second pass.
    LaunchedEffect(Unit) { ready = true }
    if (!ready) { Box(Modifier.fillMaxWidth().height(220.dp)); return }

    // Rebuilt only when html changes. It wraps the fragment in a full document with a device-width
    // viewport and CSS that scales every image to at most the container width.
    val page = remember(html) {
        """<!doctype html><html><head><meta charset="utf-8">
        <meta name="viewport" content="width=device-width,initial-scale=1">
        <style>html,body{margin:0;padding:0}body{font-size:15px;color:#333;line-height:1.7;word-wrap:break-word}
        img{max-width:100%!important;height:auto;display:block;margin:0 auto}</style></head>
        <body>$html</body></html>"""
    }
    // loadDataWithBaseURL is given no base URL, so relative paths inside the HTML have nothing to
    // resolve against.
    AndroidView(
        factory = { ctx -> WebView(ctx) },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        update = { it.loadDataWithBaseURL(null, page, "text/html", "utf-8", null) },
    )
}

/**
 * Square image pager. An empty list is replaced by a single empty-string entry, so there is always
 * at least one page.
 */
@Composable
private fun ImagePager(images: List<String>) {
    val shown = if (images.isEmpty()) listOf("") else images
    val pagerState = rememberPagerState(pageCount = { shown.size })
    Box(Modifier.fillMaxWidth().aspectRatio(1f).background(shopPanel, RectangleShape)) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            ProductImage(shown[page], Modifier.fillMaxSize(), 0, "产品大图")
        }
        // Dots and the counter appear only with two or more images.
        if (shown.size > 1) {
            // 指示点跟随 pagerState.currentPage 反应
            Row(
                Modifier.align(Alignment.BottomCenter).padding(bottom = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                for (i in shown.indices) {
                    // The current page's dot is drawn 14dp wide against 6dp for the rest, and it
                    // moves as currentPage changes.
                    val active = i == pagerState.currentPage
                    Box(
                        Modifier
                            .size(width = if (active) 14.dp else 6.dp, height = 6.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(
                                if (active) Color.White else Color(0x80FFFFFF),
                                RectangleShape),
                    )
                }
            }
            // currentPage is zero-based, so the first of three images reads "1 / 3".
            Text(
                "${pagerState.currentPage + 1} / ${shown.size}",
                modifier = Modifier
                    .align(Alignment.BottomEnd).padding(14.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color(0x66000000), RectangleShape)
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = Color.White, fontSize = 12.sp, fontFamily = ShopFonts.monoFamily,
            )
        }
    }
}

/**
 * Full product body. It is drawn only once detail has loaded, and its upper part matches
 * PriceSection so the swap from the preview looks seamless.
 */
@Composable
fun ProductInfo(product: ShopProductDetail, ctx: Context, services: List<String>, nav: NavActions) {
    val tag = "招牌 · 师傅都在用"
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 76.dp)) {
        ImagePager(product.images)
        Row(
            Modifier
                .fillMaxWidth()
                .background(shopPanel, RectangleShape)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.Bottom) {
                    // The price shown is the cheapest SKU's price and that SKU's market price.
                    // With no SKUs, minByOrNull gives null and the product's own prices are used.
                    val minSku = product.skus.minByOrNull { it.price }
                    val displayPrice = minSku?.price ?: product.price
                    val displayMarket = minSku?.marketPrice ?: product.marketPrice
                    Text(
                        "¥${formatPrice(displayPrice)}",
                        color = shopGold1, fontSize = 28.sp,
                        fontFamily = ShopFonts.monoFamily, fontWeight = FontWeight.Bold,
                    )
                    // "起" marks a from-price only when there is more than one SKU. For example,
                    // SKUs at 88 and 120 show ¥88 followed by 起.
                    if (product.skus.size > 1) {
                        Text(
                            "起",
                            color = shopGold1.copy(alpha = 0.75f), fontSize = 13.sp,
                            modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
                        )
                    }
                    // Compares the pair chosen above, so the strike-through belongs to the same
                    // SKU as the displayed price.
                    if (displayMarket > displayPrice) {
                        Text(
                            "¥${formatPrice(displayMarket)}",
                            color = Color.White.copy(alpha = 0.40f), fontSize = 13.sp,
                            textDecoration = TextDecoration.LineThrough,
                            modifier = Modifier.padding(start = 9.dp, bottom = 3.dp),
                        )
                    }
                }
                Row(
                    Modifier.padding(top = 7.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // Same rules as the preview: sold count only when positive, area only when not
                    // blank.
                    if (product.sales > 0) {
                        Text(
                            "已售 ${StatusViews.formatCount(product.sales)}",
                            color = Color.White.copy(alpha = 0.55f), fontSize = 12.sp,
                            fontFamily = ShopFonts.monoFamily,
                        )
                    }
                    if (product.area.isNotBlank()) {
                        Text(product.area, color = Color.White.copy(alpha = 0.55f), fontSize = 12.sp)
                    }
                }
            }
            if (tag.isNotBlank()) {
                Text(
                    tag,
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(shopGoldGrad)
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    color = shopInkOnGold, fontSize = 10.sp, fontWeight = FontWeight.Bold,
                    fontFamily = ShopFonts.monoFamily,
                )
            }
        }
        Column(Modifier.padding(horizontal = 16.dp, vertical = 14.dp)) {
            Text(
                product.title,
                color = AppColors.ink, fontSize = 21.sp, fontWeight = FontWeight.Black,
                fontFamily = ShopFonts.serifFamily, lineHeight = 28.sp,
            )
            if (product.summary.isNotBlank()) {
                Text(product.summary, color = AppColors.ink2, fontSize = 13.5.sp, lineHeight = 20.sp,
                    modifier = Modifier.padding(top = 9.dp))
            }
        }
        // The first bullet is always the freight entry: the fee when freight is above zero,
        // otherwise the free-shipping label. The fixed service labels follow it in their given
        // order.
        val bullets = listOf(if (product.freight > 0.0) "运费 ¥${formatPrice(product.freight)}" else "包邮") + services
        if (bullets.isNotEmpty()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                for (b in bullets) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A 6dp square rotated 45° draws a small diamond marker; SectionTitle uses
                        // the same shape at 7dp.
                        Box(Modifier.size(6.dp).rotate(45f).background(shopGreen, RectangleShape))
                        Text(b, modifier = Modifier.padding(start = 6.dp), color = AppColors.ink2, fontSize = 12.5.sp,
                            fontWeight = FontWeight.Medium)
                    }
                }
            }
        }

        // 规格参数 卡片
        SectionTitle("规格参数")
        SpecificationList(product)

        // Comments are keyed by the id in ShopStateHolder, the same id the screen used to load
        // this detail.
        CommentSection(ShopStateHolder.productId, nav)

        // 图文详情
        SectionTitle("商品详情")
        // Blank content shows the empty state and never creates a WebView.
        if (product.content.isNotBlank()) {
            DetailWebView(product.content)
        } else {
            EmptyState("暂无图文详情")
        }
    }
}

/**
 * Placeholder shaped like ProductInfo: a square image area, the 64dp price band, two title bars
 * and two text lines.
 */
@Composable
private fun ProductSkeleton() {
    Column(Modifier.fillMaxSize()) {
        ImagePlaceholder(Modifier.fillMaxWidth().aspectRatio(1f), "产品大图")
        Box(Modifier.fillMaxWidth().height(64.dp).background(shopPanel, RectangleShape))
        Column(Modifier.padding(16.dp)) {
            ImagePlaceholder(Modifier.fillMaxWidth(0.85f).height(22.dp).clip(RoundedCornerShape(6.dp)), "")
            Spacer(Modifier.height(10.dp))
            ImagePlaceholder(Modifier.fillMaxWidth(0.6f).height(22.dp).clip(RoundedCornerShape(6.dp)), "")
            Spacer(Modifier.height(18.dp))
            ImagePlaceholder(Modifier.fillMaxWidth().height(14.dp).clip(RoundedCornerShape(5.dp)), "")
            Spacer(Modifier.height(8.dp))
            ImagePlaceholder(Modifier.fillMaxWidth(0.9f).height(14.dp).clip(RoundedCornerShape(5.dp)), "")
        }
    }
}

/**
 * Section heading made of a gold diamond marker and a serif title, with padding matched to the
 * comment header in CommentSection.
 */
@Composable
private fun SectionTitle(title: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(7.dp).rotate(45f).background(AppColors.gold, RectangleShape))
        Text(
            title,
            color = AppColors.ink, fontSize = 17.sp, fontWeight = FontWeight.ExtraBold,
            fontFamily = ShopFonts.serifFamily,
            modifier = Modifier.padding(start = 9.dp),
        )
    }
}

@Composable
fun ShopProductScreen(nav: NavActions) {
    // The Android context is passed on to ProductInfo and to MallRepository.submit when an order
    // is placed.
    val ctx = LocalContext.current
    // Both repositories are remembered, so recomposition reuses the same instances instead of
    // creating new ones.
    val repo = remember { ShopRepository() }
    val globalMall = remember { MallRepository() }
    val scope = rememberCoroutineScope()

    var detail by remember { mutableStateOf<ShopProductDetail?>(null) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf(false) }
    var notFound by remember { mutableStateOf(false) }
    val services = listOf("正品保障", "厂家直发", "7 天退换")

    // Read once per composition and used as the effect key, so a new product id starts a new load.
    val id = ShopStateHolder.productId

    // Resets all three flags before fetching, so a retry from the error state goes back to the
    // loading view. It reads productId again at call time rather than using id.
    suspend fun load() {
        loading = true; error = false; notFound = false
        val res = repo.productDetail(ShopStateHolder.productId)
        // Success stores the detail. Unauthorized and HTTP 404 or 400 count as not found. Any
        // other HTTP code, e.g. 500, and network failures count as a retryable error.
        when {
            res.isSuccess -> detail = res.data
            res.code == 401 -> notFound = true
            res.code == 404 || res.code == 400 -> notFound = true
            else -> error = true
        }
        // Cleared only after the result is mapped, so the body never briefly shows the empty
        // fourth branch between states.
        loading = false
    }

    // Relaunches whenever id changes. The load runs in the effect's own coroutine, so a change of
    // id cancels the load still in flight for the previous id.
    LaunchedEffect(id) { load() }

    val sheetModeState = remember { mutableStateOf<CartAction?>(null) }
    var sheetMode by sheetModeState

    Box(Modifier.fillMaxSize().background(AppColors.bg, RectangleShape)) {
        // Branches are checked in order: loading, then notFound, then error, then detail. A
        // finished load with no flag set and no detail draws no body.
        when {
            loading -> {
                // 列表页带来的卡片与当前商品一致时先用它占位，否则显示骨架
                val preview = ShopStateHolder.productBrief?.takeIf { it.id == ShopStateHolder.productId }
                // PriceSection returns Unit, so let yields non-null when a preview exists, and the
                // skeleton is drawn only when preview is null.
                preview?.let { PriceSection(it) } ?: ProductSkeleton()
            }
            notFound -> CenterBox { Text("拍品或商品不存在或未公开") }
            error   -> ErrorState(onRetry = { scope.launch { load() } })
            detail != null -> ProductInfo(detail!!, ctx, services, nav)
        }

        // Drawn after the body inside the same Box, so the buttons float over the top of the
        // image.
        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TopBarButton("‹", onClick = { nav.back() })
            Spacer(Modifier.weight(1f))
            // Share does nothing until a detail has loaded.
            TopBarButton(null, R.drawable.ic_share, onClick = { detail?.let { shareProduct(ctx, it) } })
            Spacer(Modifier.width(8.dp))
            TopBarButton(null, R.drawable.ic_disc_q_goods, onClick = { nav.openCart() })
        }

        // The action bar exists only with loaded detail. Every buy path therefore has a product,
        // and ProductInfo's 76dp bottom padding keeps content visible above the bar.
        if (detail != null) {
            BottomActionBar(
                Modifier.align(Alignment.BottomCenter),
                onService = { detail?.let { contactService(ctx, it) } },
                onCart = { nav.openCart() },
                onBuy = remember(nav) { ShopCartAction(1, sheetModeState, nav) },
                onBuyNow = remember(nav) { ShopBuyAction(1, sheetModeState, nav) },
            )
        }

        // Copied to a local so the null check smart-casts. A non-null mode means the SKU sheet is
        // open.
        val mode = sheetMode
        if (mode != null) {
            val product = detail
            if (product != null) {
                // Dismissing clears the mode. Confirming clears it first, then submits with mode,
                // which was captured before clearing, so submit still receives AddToCart or
                // BuyNow.
                SkuSheet(product, mode, { sheetMode = null }) { sku, count ->
                    sheetMode = null
                    scope.launch { globalMall.submit(ctx, mode, sku, count, nav) }
                }
            }
        }
    }
}

/**
 * Two-column table of the product fields that have values, with a fallback message when none do.
 */
@Composable
private fun SpecificationList(product: ShopProductDetail) {
    val specs: MutableList<Pair<String, String>> = mutableListOf()
    if (product.spec.isNotBlank()) specs += "规格" to product.spec
    if (product.unit.isNotBlank()) specs += "单位" to product.unit
    // Weight is printed with formatPrice plus " kg" and is left out when it is zero or negative.
    if (product.weight > 0.0) specs += "重量" to formatPrice(product.weight) + " kg"
    if (product.origin.isNotBlank()) specs += "产地" to product.origin
    // Stock is listed only when positive and falls back to the unit 件 when unit is blank, e.g.
    // stock 12 with no unit reads "12 件".
    if (product.stock > 0) {
        val u = product.unit.ifBlank { "件" }
        specs += "库存" to "${product.stock} $u"
    }
    if (specs.isEmpty()) { EmptyState("暂无规格参数"); return }
    // Pairs up entries for two per row. For example, five specs make rows of 2, 2 and 1.
    val rows = specs.chunked(2)

    Column(
        Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.surface, RectangleShape),
    ) {
        rows.forEachIndexed { index, row ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 13.dp)) {
                for (pair in row) {
                    Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                        Text(pair.first, color = AppColors.ink3, fontSize = 14.sp,
                            modifier = Modifier.width(56.dp))
                        Text(pair.second, color = AppColors.ink, fontSize = 14.sp,
                            modifier = Modifier.weight(1f), fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }
                }
                // A lone last entry gets a weighted spacer beside it, so it keeps half the width
                // instead of stretching across the row.
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
            // Dividers go only between rows, never after the last one.
            if (index < rows.lastIndex) {
                Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.hair, RectangleShape))
            }
        }
    }
}

/**
 * Inline review preview. It draws nothing until the comments have loaded, and nothing when the
 * summary total is zero or less.
 */
@Composable
private fun CommentSection(productId: Int, nav: NavActions) {
    val globalMall = remember { MallRepository() }
    // The state is keyed by productId, so a different id starts from null and never shows the
    // previous product's reviews.
    var data by remember(productId) { mutableStateOf<GoodCommentsData?>(null) }
    LaunchedEffect(productId) { data = globalMall.goodComments(productId) }
    val current = data ?: return
    if (current.summary.count <= 0) return

    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(7.dp).rotate(45f).background(AppColors.accent, RectangleShape))
        Text("宝贝评价", modifier = Modifier.padding(start = 9.dp), color = AppColors.ink, fontSize = 17.sp,
            fontWeight = FontWeight.ExtraBold, fontFamily = ShopFonts.serifFamily)
        Text("(${current.summary.count})", modifier = Modifier.padding(start = 4.dp), color = AppColors.ink3, fontSize = 13.sp)
        // The score is shown to one decimal place, e.g. 4.66 becomes ★4.7. format uses the default
        // locale, so some locales print a comma as the separator.
        Text("★${"%.1f".format(current.summary.avgStar)}", modifier = Modifier.padding(start = 10.dp),
            color = Color(0xFFF5A623), fontSize = 13.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.weight(1f))
        // Opens the full comment list for the same productId this section loaded.
        Text(
            "查看全部 ›",
            color = AppColors.ink3, fontSize = 13.sp,
            modifier = Modifier.clickable { nav.goodComments(productId) },
        )
    }
    Column(Modifier.padding(horizontal = 16.dp)) {
        // Every entry in the loaded list is drawn inline in the page's scroll column, with no
        // paging in this section.
        current.list.forEach { c -> ReviewItem(c) }
    }
}

/** Shares the product's title and price through the system share sheet. */
private fun shareProduct(ctx: Context, product: ShopProductDetail) {
    val send = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(android.content.Intent.EXTRA_TEXT, "${product.title} ¥${formatPrice(product.price)}")
    }
    runCatching { ctx.startActivity(android.content.Intent.createChooser(send, "分享商品").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)) }
}

/** Copies the product's name and number for the customer-service chat. */
private fun contactService(ctx: Context, product: ShopProductDetail) {
    val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
    cm.setPrimaryClip(android.content.ClipData.newPlainText("product", "${product.title}(商品编号 ${product.id})"))
    StatusViews.toast(ctx, "商品信息已复制,可发送给客服")
}
