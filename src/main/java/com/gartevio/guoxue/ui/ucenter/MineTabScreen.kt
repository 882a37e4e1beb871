/*
 * Builds the logged-in user centre tab: MineTabScreen picks the login prompt or the logged-in
 * content. MineLoggedInContent first takes name and avatar from AuthStore, then refreshes profile,
 * membership and reminder state from the network in one launched effect. Those values feed a
 * derived ID line and reminder label, which go either to the wide layout or to a lazy column of
 * header, order grid, settings card, app row and bottom spacer. While the content is shown, the
 * status bar is transparent with light icons, and StatusBarRestorer puts the old look back when
 * the content leaves composition. MenuTile, SettingRow, maskPhone and rememberVersionName are
 * shared with the sibling item files.
 */
package com.gartevio.guoxue.ui.ucenter

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.gartevio.guoxue.data.ApiGateway
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.FollowGate
import com.gartevio.guoxue.data.FollowState
import com.gartevio.guoxue.data.MemberMine
import com.gartevio.guoxue.data.MemberRepo
import com.gartevio.guoxue.data.MineMemberCoroutine
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.data.wxRemindStateLambda
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.live.WechatFollowUi
import com.gartevio.guoxue.ui.nav.Dest
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import java.util.Locale
import dates.formatDate

/** One tile of the order grid: icon above a short label. */
@Composable
fun MenuTile(label: String, icon: Int, modifier: Modifier, onClick: () -> Unit) {
    val D = rememberDensityScale()
    // Clip comes before background and clickable so the fill and the press ripple both keep the
    // rounded shape; padding after clickable keeps the inner margin inside the tap area.
    Column(
        modifier
            .clip(RoundedCornerShape(D.dp(13)))
            .background(ColorPalette.cardBg)
            .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(D.dp(13)))
            .clickable(onClick = onClick)
            .padding(horizontal = D.dp(4), vertical = D.dp(11)),
        verticalArrangement = Arrangement.spacedBy(D.dp(6)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(painterResource(icon), label, Modifier.size(D.dp(20)), tint = ColorPalette.brand)
        Text(label, color = ColorPalette.textPrimary, fontSize = D.sp(11.5))
    }
}

/**
 * Shown when no user is signed in: a centred hint and a pill-shaped button that navigates to the
 * login route.
 */
@Composable
fun LoggedOutContent(nav: NavActions) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("登录后查看订单/收藏/证书等更多内容", color = ColorPalette.textSecondary, fontSize = 14.sp)
            Spacer(Modifier.height(18.dp))
            Box(
                Modifier.clip(RoundedCornerShape(20.dp))
                    .background(ColorPalette.brand)
                    .clickable { nav.goto(Dest.LOGIN.route) }
                    .padding(horizontal = 28.dp, vertical = 10.dp),
            ) {
                Text("去登录", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

/** A settings list row: icon badge, title, optional value and a chevron, with an optional divider below. */
@Composable
fun SettingRow(title: String, value: String, icon: Int, showDivider: Boolean, onClick: () -> Unit) {
    val D = rememberDensityScale()
    Column {
        Row(
            Modifier.fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = D.dp(14), vertical = D.dp(13)),
            horizontalArrangement = Arrangement.spacedBy(D.dp(12)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier.size(D.dp(30))
                    .clip(RoundedCornerShape(D.dp(9)))
                    .background(Color(0xFFFAF3E8)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(painterResource(icon), title, Modifier.size(D.dp(16)), tint = ColorPalette.brand)
            }
            // The weight gives the title all spare width, which pushes the value and the chevron
            // to the end of the row.
            Text(title, Modifier.weight(1f), color = ColorPalette.textPrimary, fontSize = D.sp(13.5))
            // Callers pass an empty or blank value to hide this text, for example an unread count
            // of zero or reminder info that has not loaded yet.
            if (value.isNotBlank()) {
                Text(value, color = ColorPalette.textTertiary, fontSize = D.sp(11.5))
            }
            Text("›", color = Color(0xFFCDC2AE), fontSize = D.sp(16))
        }
        if (showDivider) {
            // The divider starts 14 units in, the same as the row's horizontal padding, so it
            // lines up with the left edge of the icon badge.
            Box(
                Modifier.fillMaxWidth()
                    .padding(start = D.dp(14))
                    .height(1.dp)
                    .background(Color(0xFFF1E9DB)),
            )
        }
    }
}

/**
 * Holds all user-centre state. Name and avatar start from AuthStore so the header has something to
 * show before the profile request returns. userId starts at 0, which idLine treats as unknown.
 */
@Composable
fun MineLoggedInContent(nav: NavActions) {
    val D = rememberDensityScale()
    var username by remember { mutableStateOf(AuthStore.username) }
    var avatar by remember { mutableStateOf(AuthStore.avatar) }
    var userId by remember { mutableIntStateOf(0) }
    val unread by NotifyCenter.total.collectAsState()
    var member by remember { mutableStateOf<MemberMine?>(null) }
    var wxRemind by remember { mutableStateOf<WxRemindInfo?>(null) }
    var wxRemindOpen by remember { mutableStateOf(false) }
    // The reminder dialog is composed only while wxRemindOpen is true. Its first callback closes
    // it and its second replaces wxRemind, so the row label below is recomputed from the new
    // value.
    if (wxRemindOpen) {
        WechatFollowUi(wxRemind, false, { wxRemindOpen = false }, { wxRemind = it })
    }
    // Copied to a local val so the null check smart-casts. The label stays empty until the
    // reminder info loads, and SettingRow then hides it.
    val currentRemind = wxRemind
    val wxRemindLabel = when {
        currentRemind == null -> ""
        FollowGate.resolveStatus(currentRemind) == FollowState.DONE -> "已开启"
        else -> "未开启"
    }

    // The header runs under the status bar; its colour and icon style are put back on leave
    val view = LocalView.current
    // Keyed on Unit, so it runs once on entry. If the view's context is not an Activity there is
    // no window to change, and an empty dispose is returned.
    DisposableEffect(Unit) {
        val window = (view.context as? Activity)?.window ?: return@DisposableEffect onDispose { }
        val controller = WindowCompat.getInsetsController(window, view)
        // The current colour and icon style are captured before they are overwritten so that
        // dispose can restore them.
        val prevColor = window.statusBarColor
        val prevLight = controller.isAppearanceLightStatusBars
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        controller.isAppearanceLightStatusBars = false
        // The restorer is this effect's dispose result, so leaving composition puts back the
        // captured colour and icon style.
        StatusBarRestorer(prevColor, prevLight, window, controller)
    }

    // Runs once per entry into composition, with the requests made one after another. Each result
    // is applied only when it is ok and has data; otherwise the earlier value stays.
    LaunchedEffect(Unit) {
        AuthRepository.profile().takeIf { it.ok }?.data?.let { user ->
            username = user.user_name
            avatar = user.avatar
            userId = user.id
        }
        // A failed membership lookup only leaves the member line empty
        runCatching {
            MemberRepo.safeCall(MineMemberCoroutine()).takeIf { it.ok }?.data
        }.getOrNull()?.let { member = it }
        ApiGateway.safeCall { wxRemindStateLambda() }.takeIf { it.ok }?.data?.let { wxRemind = it.withFallbacks() }
    }

    // Example: userId 1024 and a vip member with permanent 0 and expireAt above 0 give "ID 1024 ·
    // ", then the plan name, the expiry phrase and formatDate(expireAt). With permanent 1 or
    // expireAt 0 the long-term phrase is used instead. A null member or level "none" leaves only
    // the ID part, and userId 0 shows the generic learner label.
    val idLine = buildString {
        append(if (userId > 0) "ID $userId" else "青禾学员")
        val plan = member
        if (plan != null && plan.level != "none") {
            val planName = MembershipUtils.resolveBundleTitle(plan, "会员")
            append(
                if (plan.permanent != 1 && plan.expireAt > 0L) " · " + planName + "有效期至 " + formatDate(plan.expireAt)
                else " · " + planName + "长期有效"
            )
        }
    }

    val layoutMode = LocalLayoutMode.current
    // Non-phone layouts pass the same derived values to MineWideContent and return early, so the
    // lazy column below is composed only on phones. The badge is the upper-cased level for vip or
    // svip, and null for any other level.
    if (layoutMode != LayoutMode.PHONE) {
        val shownName = maskPhone(username).ifBlank { "学员" }
        val badge = member?.level
            ?.takeIf { it == "vip" || it == "svip" }
            ?.uppercase(Locale.ROOT)
        MineWideContent(
            nav,
            layoutMode,
            shownName,
            badge,
            idLine,
            MembershipUtils.membershipCardText(member),
            ApiUrls.fullUrl(avatar),
            unread,
            wxRemindLabel,
            { wxRemindOpen = true },
        )
        return
    }

    // Each section is its own lazy item, in this order: header, orders, settings, app matrix,
    // bottom spacer.
    LazyColumn(Modifier.fillMaxSize().background(ColorPalette.pageBg)) {
        item { UserHeaderItem(D, nav, avatar, username, idLine, member) }
        item { OrderMenuItem(D, nav) }
        item { SettingsMenuItem(D, nav, wxRemindLabel, unread) { wxRemindOpen = true } }
        item { AppMatrixItem(D, nav) }
        item { SpacerItem(D) }
    }
}

/**
 * Entry point of the tab: reads AuthStore.isLoggedIn at composition time to choose between the
 * login prompt and the logged-in content.
 */
@Composable
fun MineTabScreen(nav: NavActions) {
    if (!AuthStore.isLoggedIn) {
        Column(Modifier.fillMaxSize().background(ColorPalette.pageBg)) {
            LoggedOutContent(nav)
        }
    } else {
        MineLoggedInContent(nav)
    }
}

/** Hides the middle four digits when the name is an 11-digit phone number. */
fun maskPhone(name: String): String =
    if (name.length == 11 && name.all { it.isDigit() }) name.replaceRange(3, 7, "****").toString()
    else name

/**
 * Reads the installed package's version name once, because remember has no keys. A failed lookup
 * or a null versionName both give an empty string, and the about row then shows only the "v "
 * prefix.
 */
@Composable
fun rememberVersionName(): String {
    val context = LocalContext.current
    return remember {
        runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }.getOrDefault("")
    }
}
