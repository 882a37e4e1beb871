/*
 * Renders a live room's shelf of courses, goods and coupons in two forms: a modal bottom sheet
 * scaled by the design scale, and a fixed-width overlay panel on the right with a dimmed backdrop.
 * Both keep a selected tab index that starts from ShelfTabHelper.resolveShelfTab. They draw a tab
 * only for each non-empty list, map the index to a list and render each entry with ShelfItemCard.
 * A tap on a course, face course or good goes through openShelfItem, which navigates before the
 * caller's onDismiss runs. rememberShelfState builds a CouponClaimHandler from remembered snapshot
 * lists, a coroutine scope and a Toast callback.
 */
package com.gartevio.guoxue.ui.live

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.LiveShelf
import com.gartevio.guoxue.data.CourseItem as LiveShelfItem
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.shop.ShopStateHolder
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.titleFontFamily
import coil.compose.AsyncImage as RemoteImage
import com.gartevio.guoxue.ToastCallback
import com.gartevio.guoxue.ui.live.CouponClaimStates.Button as ItemAction

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShelfBottomSheet(
    shelf: LiveShelf,
    courseId: Int,
    nav: NavActions,
    onDismiss: () -> Unit,
    initialTab: Int?,
) {
    val scale = rememberDesignScale()
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val handler = rememberShelfState(shelf, courseId, nav)
    // 根据传入的 tab 参数自动定位展示
    var selectedTab by remember {
        // The remember has no keys, so the tab is resolved only on first composition; a later
        // shelf or initialTab does not reset the selection while the sheet stays composed.
        mutableStateOf(ShelfTabHelper.resolveShelfTab(shelf, initialTab))
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = LiveColors.sheetContainer(),
        dragHandle = null,
    ) {
        Column(Modifier.fillMaxWidth().padding(scale.dp(20))) {
            Row(horizontalArrangement = Arrangement.spacedBy(scale.dp(10))) {
                // Each tab is emitted only when its list has entries, so the row can show one, two
                // or three tabs. The index stays fixed per list (0, 1, 2) whichever tabs are
                // hidden.
                if (shelf.courses.isNotEmpty()) ShelfSectionTab(
                    "课程 ${shelf.courses.size}",
                    selectedTab == 0,
                ) { selectedTab = 0 }
                if (shelf.goods.isNotEmpty()) ShelfSectionTab(
                    "好物 ${shelf.goods.size}",
                    selectedTab == 1,
                ) { selectedTab = 1 }
                if (shelf.coupons.isNotEmpty()) ShelfSectionTab(
                    "优惠券 ${shelf.coupons.size}",
                    selectedTab == 2,
                ) { selectedTab = 2 }
            }
            Spacer(Modifier.height(scale.dp(16)))
            // Any index other than 0 or 1 falls to coupons. For example, a resolved tab of 2 shows
            // shelf.coupons and passes isCoupon = true to every card.
            val currentItems = when (selectedTab) {
                0 -> shelf.courses
                1 -> shelf.goods
                else -> shelf.coupons
            }
            LazyColumn(verticalArrangement = Arrangement.spacedBy(scale.dp(14))) {
                items(currentItems) { item ->
                    ShelfItemCard(
                        item = item,
                        isCoupon = selectedTab == 2,
                        action = if (selectedTab == 2) handler.couponStateOf(item) else null,
                        onAction = { handler.claimCoupon(item) },
                        onClick = {
                            if (isCourseType(item)) {
                                // Navigation runs before onDismiss, so the destination is
                                // requested while the sheet is still composed. Coupons and unknown
                                // types fail isCourseType and do nothing on tap.
                                openShelfItem(item, nav)
                                onDismiss()
                            }
                        },
                    )
                }
            }
        }
    }
}

// ─── 货架内容（课程/好物） ───────────────────────────────────────────────────
@Composable
fun ShelfContent(
    shelf: LiveShelf,
    courseId: Int,
    nav: NavActions,
    onDismiss: () -> Unit,
    initialTab: Int?,
) {
    val coroutineScope = rememberCoroutineScope()
    val handler = rememberShelfState(shelf, courseId, nav)
    // 根据传入的 tab 参数自动定位展示
    var selectedTab by remember {
        mutableStateOf(ShelfTabHelper.resolveShelfTab(shelf, initialTab))
    }

    // The backdrop and the panel are stacked in one Box. The backdrop fills the screen and closes
    // on tap, and the panel row is drawn over it.
    Box(Modifier.fillMaxSize()) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color(0x80140E0A))
                .clickable(onClick = onDismiss),
        )
        Row(Modifier.fillMaxSize()) {
            // The weighted spacer takes all width left over after the 560.dp column, which pins
            // the panel to the right edge. The visible strip on the left is the dismissing
            // backdrop.
            Spacer(Modifier.weight(1f))
            Column(
                modifier = Modifier
                    .width(560.dp)
                    .fillMaxHeight()
                    .shadow(30.dp, ambientColor = Color(0xCC140E0A), spotColor = Color(0xCC140E0A))
                    .background(LiveColors.cardFill())
                    // 拦截面板内点击，避免触发遮罩关闭
                    .clickable {},
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(70.dp)
                        .padding(horizontal = 26.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "本场推荐",
                        fontWeight = FontWeight.Bold,
                        fontFamily = titleFontFamily(),
                        fontSize = 19.sp,
                        color = LiveColors.ink(),
                    )
                    Spacer(Modifier.width(10.dp))
                    // Shows shelf.itemCount as given, not the sum of the three list sizes.
                    Text(
                        text = "老师挂载 · ${shelf.itemCount} 件",
                        fontSize = 12.sp,
                        color = LiveColors.textSecondary(),
                    )
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = "✕",
                        fontSize = 18.sp,
                        color = LiveColors.textSecondary(),
                        modifier = Modifier.clickable { onDismiss() },
                    )
                }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(LiveColors.cardStroke()),
                )
                // The weighted column takes the height left under the 70.dp header and the 1.dp
                // divider. The inner LazyColumn's own weight then fills what remains below the
                // tabs.
                Column(Modifier.weight(1f)) {
                    Spacer(Modifier.height(18.dp))

                    // 三个 tab 切换
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        if (shelf.courses.isNotEmpty()) ShelfSectionTab(
                            "课程 ${shelf.courses.size}",
                            selectedTab == 0,
                        ) { selectedTab = 0 }
                        if (shelf.goods.isNotEmpty()) ShelfSectionTab(
                            "好物 ${shelf.goods.size}",
                            selectedTab == 1,
                        ) { selectedTab = 1 }
                        if (shelf.coupons.isNotEmpty()) ShelfSectionTab(
                            "优惠券 ${shelf.coupons.size}",
                            selectedTab == 2,
                        ) { selectedTab = 2 }
                    }
                    Spacer(Modifier.height(16.dp))

                    // 根据当前 tab 展示对应内容
                    val currentItems = when (selectedTab) {
                        0 -> shelf.courses
                        1 -> shelf.goods
                        else -> shelf.coupons
                    }
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentPadding = PaddingValues(start = 26.dp, top = 22.dp, end = 26.dp, bottom = 22.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                    ) {
                        items(currentItems) { item ->
                            ShelfItemCard(
                                item = item,
                                isCoupon = selectedTab == 2,
                                action = if (selectedTab == 2) handler.couponStateOf(item) else null,
                                onAction = { handler.claimCoupon(item) },
                                onClick = {
                                    if (isCourseType(item)) {
                                        // Only course-type items react to a tap. The panel is
                                        // closed after navigate is called, in the same order as in
                                        // the bottom sheet.
                                        openShelfItem(item, nav)
                                        onDismiss()
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

/** 单条货架条目卡片 */
@Composable
fun ShelfItemCard(
    item: LiveShelfItem,
    isCoupon: Boolean,
    action: ItemAction?,
    onAction: () -> Unit,
    onClick: () -> Unit,
) {
    // Draws one row: a left visual (coupon amount, "券" badge or cover), a title and price column
    // that takes the free width, and a right pill. The pill is either the caller's action or the
    // fixed "去看".
    val s = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(s.dp(14)))
            .background(LiveColors.cardFill())
            .border(1.dp, LiveColors.cardStroke(), RoundedCornerShape(s.dp(14)))
            .clickable { onClick() }
            .padding(s.dp(14)),
        horizontalArrangement = Arrangement.spacedBy(s.dp(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isCoupon) {
            // 优先展示现价，没有现价时展示原价
            val amount = if (item.price > 0.0) item.price else item.originalPrice
            // When both prices are zero or negative, the amount badge gives way to a 44-unit "券"
            // tile.
            if (amount > 0.0) {
                Column(
                    modifier = Modifier.width(s.dp(72)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = formatPrice(amount),
                        color = LiveColors.gold(),
                        fontSize = s.sp(26),
                        fontWeight = FontWeight.Black,
                    )
                }
            } else {
                Box(
                    modifier = Modifier
                        .size(s.dp(44))
                        .clip(RoundedCornerShape(s.dp(10)))
                        .background(Color(0x1AB23A2E)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "券",
                        color = LiveColors.gold(),
                        fontSize = s.sp(17),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        } else {
            // ApiUrls.imageUrl may return null. In that case the box keeps only its gradient fill
            // and no RemoteImage is composed.
            val coverUrl = ApiUrls.imageUrl(item.cover)
            Box(
                modifier = Modifier
                    .size(s.dp(64))
                    .clip(RoundedCornerShape(s.dp(10)))
                    .gradientBackground(
                        135f,
                        0f to Color(0xFFE9DCC6),
                        1f to Color(0xFFD6BF98),
                    ),
            ) {
                if (coverUrl != null) {
                    RemoteImage(
                        coverUrl,
                        item.title,
                        Modifier.fillMaxWidth().height(s.dp(64)),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only explainStatus == 1 adds the "讲解中" badge and its 8-unit spacer before the
                // title; any other value leaves the title flush left.
                if (item.explainStatus == 1) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(s.dp(5)))
                            .background(LiveColors.gold())
                            .padding(horizontal = s.dp(8), vertical = s.dp(3)),
                    ) {
                        Text(
                            text = "讲解中",
                            color = Color.White,
                            fontSize = s.sp(10),
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Spacer(Modifier.width(s.dp(8)))
                }
                // The title is cut to one line with an ellipsis, so long titles never push the
                // price row down.
                Text(
                    text = item.title,
                    color = LiveColors.ink(),
                    fontSize = s.sp(15),
                    fontWeight = FontWeight.Bold,
                    fontFamily = titleFontFamily(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            val price = item.price
            val originalPrice = item.originalPrice
            // The price row appears when either price is positive; with both at zero or below, the
            // column holds only the title.
            if (price > 0.0 || originalPrice > 0.0) {
                Spacer(Modifier.height(s.dp(6)))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(s.dp(6)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This uses the same fallback as the coupon amount: price 0.0 with
                    // originalPrice 50.0 shows "¥" plus formatPrice(50.0).
                    Text(
                        text = "¥" + formatPrice(if (price > 0.0) price else originalPrice),
                        color = LiveColors.gold(),
                        fontSize = s.sp(16),
                        fontWeight = FontWeight.Black,
                    )
                    // The struck-through original appears only when a real current price exists
                    // and the original is higher. price 99.0 with originalPrice 199.0 shows ¥99
                    // then a struck ¥199; price 0.0 shows no strike.
                    if (price > 0.0 && originalPrice > price) {
                        Text(
                            text = "¥" + formatPrice(originalPrice),
                            color = LiveColors.textSecondary(),
                            fontSize = s.sp(12),
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                }
            }
        }
        // The action style picks the pill background: "primary" is gold, "pending" is a
        // translucent red, and any other string gets only a 1.dp stroke. Only this pill has its
        // own click target, separate from the card's onClick.
        if (action != null) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(s.dp(18)))
                    .then(
                        when (action.style) {
                            "primary" -> Modifier.background(LiveColors.gold())
                            "pending" -> Modifier.background(Color(0x80B23A2E))
                            else -> Modifier.border(1.dp, LiveColors.cardStroke(), RoundedCornerShape(s.dp(18)))
                        },
                    )
                    .clickable { onAction() }
                    .padding(horizontal = s.dp(18), vertical = s.dp(9)),
            ) {
                // Text turns secondary only for style "muted"; every other style, including an
                // unlisted one, uses white text.
                Text(
                    text = action.text,
                    color = if (action.style == "muted") LiveColors.textSecondary() else Color.White,
                    fontSize = s.sp(13),
                    fontWeight = FontWeight.Bold,
                )
            }
        } else {
            // This fallback pill has no clickable of its own, so a tap on it reaches the card's
            // onClick.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(s.dp(18)))
                    .background(LiveColors.gold())
                    .padding(horizontal = s.dp(18), vertical = s.dp(9)),
            ) {
                Text(
                    text = "去看",
                    color = Color.White,
                    fontSize = s.sp(13),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/** 货架面板内部 tab（课程/好物/优惠券） */
@Composable
fun ShelfSectionTab(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The pill is 44 units high with a 22-unit corner, so it is fully rounded at its ends. The
    // selected state swaps the stroked card fill for solid gold and bold white text.
    val s = rememberDesignScale()
    Box(
        modifier = Modifier
            .height(s.dp(44))
            .clip(RoundedCornerShape(s.dp(22)))
            .then(
                if (isSelected) {
                    Modifier.background(LiveColors.gold())
                } else {
                    Modifier
                        .background(LiveColors.cardFill())
                        .border(1.dp, LiveColors.cardStroke(), RoundedCornerShape(s.dp(22)))
                },
            )
            .clickable { onClick() }
            .padding(horizontal = s.dp(20)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            fontSize = s.sp(14),
            color = if (isSelected) Color.White else LiveColors.ink(),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/**
 * Returns true for exactly the three types openShelfItem handles, so a card tap never reaches
 * openShelfItem with a type it ignores.
 */
fun isCourseType(item: LiveShelfItem): Boolean =
    item.type == "course" || item.type == "face_course" || item.type == "good"

/** 根据条目类型跳转 */
fun openShelfItem(
    item: LiveShelfItem,
    nav: NavActions,
) {
    // Any type other than the three listed falls through the when without navigating.
    when (item.type) {
        "course", "face_course" -> nav.navigate(NavDestination.CourseDetail(item.id.toString(), false))
        "good" -> {
            // The shared shop holder gets the product id, and any earlier pay URL is cleared to
            // null, before ShopProduct is pushed. The destination itself carries no id.
            ShopStateHolder.productId = item.id
            ShopStateHolder.payUrl = ""
            nav.navigate(NavDestination.ShopProduct)
        }
    }
}

/** 创建并记住货架的领券处理器 */
@Composable
fun rememberShelfState(
    shelf: LiveShelf,
    courseId: Int,
    nav: NavActions,
): CouponClaimHandler {
    // Keyed on shelf, so a new shelf object starts an empty notice list.
    val couponNotices = remember(shelf) { SnapshotStateMap<Int, String>() }
    // Has no key, so claimed entries survive a shelf change for as long as this call stays
    // composed, and the rebuilt handler below receives the same list.
    val couponClaimed = remember { SnapshotStateMap<Int, Boolean>() }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // A new CouponClaimHandler is built whenever shelf, courseId or nav changes. context is not a
    // key, so the Toast lambda keeps the context captured when the handler was last built.
    return remember(shelf, courseId, nav) {
        CouponClaimHandler(
            couponNotices,
            couponClaimed,
            courseId,
            nav,
            coroutineScope,
            ToastCallback(context, 1),
        )
    }
}
