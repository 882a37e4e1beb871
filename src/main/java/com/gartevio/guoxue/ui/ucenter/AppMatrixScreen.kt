/*
 * Shows a list of related apps: a fixed card for the current app first, then cards built from a
 * list fetched once from AppVersionRepo.fetchVersion. AppMatrixScreen keeps loading, items and
 * errorMsg as remembered state. A LaunchedEffect fills that state, and the LazyColumn shows
 * exactly one of three things from it: the loading text, the error text, or the fetched cards.
 * Each fetched item becomes an AppCard whose download button opens the item's url with an
 * ACTION_VIEW intent. AppCard draws an icon tile, a title, an optional subtitle and a trailing
 * badge, which it picks from isCurrent and onAction.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Intent
import android.net.Uri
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.AppRecommendItem
import com.gartevio.guoxue.data.AppVersionRepo
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 「中观App」应用矩阵：拉取系列应用列表进行展示 */
@Composable
fun AppMatrixScreen(nav: NavActions) {
    val context = LocalContext.current
    // Nearly every size below goes through ds.dp or ds.sp; the divider and the loading/error rows
    // use fixed dp/sp values instead.
    val ds = rememberDesignScale()

    var loading by remember { mutableStateOf(true) }
    var items by remember { mutableStateOf<List<AppRecommendItem>>(emptyList()) }
    var errorMsg by remember { mutableStateOf<String?>(null) }

    // The Unit key runs the fetch only when the screen enters composition, not on each
    // recomposition; leaving and coming back runs it again.
    LaunchedEffect(Unit) {
        loading = true
        val r = AppVersionRepo.fetchVersion()
        if (r.isSuccess()) {
            // If data or its list is null, the list becomes empty. A successful call with no apps
            // therefore shows only the header and the fixed card, with no error row.
            items = r.data?.list ?: emptyList()
        } else {
            // A blank server message falls back to the generic text, so the error row never
            // renders empty.
            errorMsg = if (r.message.isBlank()) "加载失败" else r.message
        }
        loading = false
    }

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.page)) {
        // 自定义 TitleBar
        Box(
            modifier = Modifier.fillMaxWidth().height(ds.dp(50)).background(ColorPalette.surface)
        ) {
            Text(
                "‹",
                color = ColorPalette.ink,
                fontSize = ds.sp(22),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = ds.dp(14))
                    .clickable { nav.back() }
            )
            Text(
                "中观 APP",
                modifier = Modifier.align(Alignment.Center),
                color = ColorPalette.ink,
                fontSize = ds.sp(16),
                fontWeight = FontWeight.Medium
            )
        }
        // The divider is a literal 1.dp high, so it stays a hairline whatever the design scale.
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.line))
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(ds.dp(18), ds.dp(16), ds.dp(18), ds.dp(16)),
            verticalArrangement = Arrangement.spacedBy(ds.dp(12))
        ) {
            // The header is a plain item, so it scrolls with the cards and gets the same
            // 12dp-scaled spacing as them.
            item {
                Column {
                    Text(
                        "中观系列应用",
                        color = ColorPalette.ink,
                        fontSize = ds.sp(18),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTypography.serifFamily
                    )
                    Spacer(Modifier.height(ds.dp(8)))
                    Text("中观旗下软件，一处了解与下载，账号互通。", color = ColorPalette.textSecondary, fontSize = ds.sp(12))
                    Spacer(Modifier.height(ds.dp(6)))
                }
            }
            // 「中观国学」固定居首，不受网络列表影响
            item {
                AppCard(
                    ds = ds,
                    initial = "观",
                    color = ColorPalette.primary,
                    imageUrl = null,
                    title = "中观国学",
                    subtitle = "线上课程 · 易经/风水/八字/奇门",
                    isCurrent = true
                )
            }
            // Loading is checked before errorMsg. An error can only appear after the fetch
            // finishes, and the fetched cards render only when there is no error.
            if (loading) {
                item {
                    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp), contentAlignment = Alignment.Center) {
                        Text("加载中...", color = ColorPalette.textSecondary, fontSize = 13.sp)
                    }
                }
            } else if (errorMsg != null) {
                item {
                    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp), contentAlignment = Alignment.Center) {
                        Text(errorMsg!!, color = ColorPalette.textSecondary, fontSize = 13.sp)
                    }
                }
            } else {
                // 接口返回的应用列表，按钮为「下载」
                items(items, key = { it.url ?: it.name }) { app ->
                    val onOpen = remember(context, app) {
                        {
                            // This lambda is remembered per context and app, so AppCard gets the
                            // same onAction instance across recompositions. If startActivity
                            // throws, for example when no installed app can handle the link, the
                            // exception is caught and a short toast is shown instead of crashing.
                            try {
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.url)))
                            } catch (e: Exception) {
                                Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show()
                            }
                            // The explicit Unit makes the lambda's result Unit, matching AppCard's
                            // (() -> Unit)? parameter.
                            Unit
                        }
                    }
                    // For fetched apps, the initial is the first character of the name, and an
                    // empty name gives an empty string. A blank icon becomes null, so the tile
                    // shows that initial on gold instead of an image. The empty subtitle hides the
                    // subtitle row.
                    AppCard(
                        ds = ds,
                        initial = app.name.take(1),
                        color = ColorPalette.gold,
                        imageUrl = app.icon.takeIf { it.isNotBlank() },
                        title = app.name,
                        subtitle = "",
                        isCurrent = false,
                        onAction = onOpen
                    )
                }
            }
        }
    }
}

/** 应用卡片；isCurrent=true 显示「当前」，否则有 onAction 时显示「下载」。 */
@Composable
@JvmName("AppCard")
fun AppCard(
    ds: DensityScale,
    initial: String,
    color: Color,
    imageUrl: String?,
    title: String,
    subtitle: String,
    isCurrent: Boolean,
    onAction: (() -> Unit)? = null
) {
    // The same 14-unit rounded shape is used for both clip and border, so the surface fill and the
    // outline line up. The highlight border marks the current app.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(ds.dp(14)))
            .background(ColorPalette.surface)
            .border(
                1.dp,
                if (isCurrent) ColorPalette.highlight else ColorPalette.border,
                RoundedCornerShape(ds.dp(14))
            )
            .padding(ds.dp(15)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // imageUrl 非空则用网络图，否则显示首字色块
        Box(
            modifier = Modifier.size(ds.dp(52)).clip(RoundedCornerShape(ds.dp(14))).background(color),
            contentAlignment = Alignment.Center
        ) {
            // The image fills the 52-unit tile, and the tile's background colour shows behind it
            // until the image draws.
            if (imageUrl != null) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = title,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                Text(
                    initial,
                    color = Color.White,
                    fontSize = ds.sp(24),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.serifFamily
                )
            }
        }
        Spacer(Modifier.width(ds.dp(14)))
        // weight(1f) gives the text column whatever width the tile, spacers and badge leave over.
        // A long title is then cut with an ellipsis rather than pushing the badge off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title,
                color = ColorPalette.ink,
                fontSize = ds.sp(15),
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // A blank subtitle skips both the spacer and the text, so a lone title stays centred
            // against the tile.
            if (subtitle.isNotBlank()) {
                Spacer(Modifier.height(ds.dp(5)))
                Text(
                    subtitle,
                    color = ColorPalette.textSecondary,
                    fontSize = ds.sp(11),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        Spacer(Modifier.width(ds.dp(8)))
        // isCurrent wins over onAction, so the current app never shows a download button. A card
        // with isCurrent false and no onAction shows no badge at all.
        if (isCurrent) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(ds.dp(16)))
                    .border(1.dp, ColorPalette.border, RoundedCornerShape(ds.dp(16)))
                    .padding(horizontal = ds.dp(16), vertical = ds.dp(6))
            ) {
                Text("当前", color = ColorPalette.textSecondary, fontSize = ds.sp(12))
            }
        } else if (onAction != null) {
            // The modifier order is clip, then background, then clickable, then padding. This
            // makes the whole rounded pill, padding included, the touch target, and keeps the
            // ripple clipped to the rounded shape.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(ds.dp(16)))
                    .background(ColorPalette.primary)
                    .clickable(onClick = onAction)
                    .padding(horizontal = ds.dp(16), vertical = ds.dp(7))
            ) {
                Text("下载", color = Color.White, fontSize = ds.sp(12))
            }
        }
    }
}
