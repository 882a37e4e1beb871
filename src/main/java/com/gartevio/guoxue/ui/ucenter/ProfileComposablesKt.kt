/*
 * Builds the profile settings screen in Compose. ProfileScaffold picks a layout from the current
 * screen width, puts SettingsList in the navigation slot and ProfileContent in the body.
 * ProfileContent stacks a title, a card of four rows split by dividers, and a hint line. The rows
 * only read the nullable user and forward taps: avatar, nickname and bio taps go to callbacks
 * supplied by the caller, while the phone row and the settings list navigate through NavActions
 * themselves. The changed flag is used only by the avatar row. The only state kept here is the
 * scroll state and the remembered click lambdas.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import coil.compose.AsyncImage

// Route names of the settings links, as Dest names them.
private const val ROUTE_CHANGE_PHONE = "change_phone"
private const val ROUTE_GENERAL_SETTINGS = "settings"
private const val ROUTE_ACCOUNT_SECURITY = "account_security"
private const val ROUTE_ABOUT = "about"

/**
 * ProfileScaffold —— 个人资料页：左侧设置导航 + 资料主体。
 * 资料列表：头像、昵称、手机号、简介。
 */
@Composable
internal fun ProfileScaffold(
    nav: NavActions,
    user: com.gartevio.guoxue.data.UserInfo?,
    changed: Boolean,
    onPickAvatar: () -> Unit,
    onEditNick: () -> Unit,
    onEditBio: () -> Unit,
) {
    // Reading LocalConfiguration subscribes this composable to configuration changes, so a
    // rotation or resize recomposes it and the metrics follow the new width.
    val cfg = LocalConfiguration.current
    // screenWidthDp is in dp, not pixels. The metrics' list width is the first argument to
    // NavScaffold.
    val metrics = LayoutMetrics.forWidth(cfg.screenWidthDp)
    // The list slot always shows SettingsList with the profile entry marked current. The trailing
    // lambda fills the body.
    NavScaffold(
        metrics.list.dp,
        list = { SettingsList(nav) },
    ) {
        // nav is passed down only so PhoneRow can navigate. The other actions stay with the caller
        // as callbacks.
        ProfileContent(user, changed, onPickAvatar, onEditNick, onEditBio, nav)
    }
}
/* -------------------- ProfileScaffold 的私有子件 -------------------- */

/** 资料行之间的 1dp 分割线。 */
@Composable
fun ProfileDivider() {
    // The box fills the card's width after the card's 24dp horizontal padding, so the line stops
    // 24dp short of each card edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFF1E9DB)),
    )
}
/**
 * ProfileContent —— 个人资料页的主体内容区（可纵向滚动）。
 * 标题「个人资料」+ 资料白卡：AvatarPicker、NicknameRow、PhoneRow、BioRow（行间细分隔线）+ 昵称校验提示。
 */
@Composable
fun ProfileContent(
    user: com.gartevio.guoxue.data.UserInfo?,
    changed: Boolean,
    onPickAvatar: () -> Unit,
    onEditNick: () -> Unit,
    onEditBio: () -> Unit,
    nav: NavActions,
) {
    // The inner Column is aligned TopStart. When the content is narrower than the 720dp cap, it
    // stays at the left edge instead of being centred.
    Box(modifier = Modifier.fillMaxSize()) {
        // verticalScroll comes before padding, so the padding sits inside the scrolled content.
        // The 32dp bottom padding then shows only after scrolling to the end.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 40.dp, top = 24.dp, end = 40.dp, bottom = 32.dp),
        ) {
            // 内容最大宽度 720dp，区间距 20dp。
            Column(
                modifier = Modifier.widthIn(max = 720.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp /* 区间距 */),
            ) {
                // 标题。
                Text(
                    text = "个人资料",
                    color = ColorPalette.ink,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.serifFamily,
                )
                // 资料白卡：圆角 16dp + 1dp 描边。
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(ColorPalette.cardBackground)
                        .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(16.dp))
                        .padding(horizontal = 24.dp),
                ) {
                    // Three dividers sit between the four rows, with none at the top or bottom.
                    // The first and last rows meet the card's border directly, and this call order
                    // sets the on-screen order.
                    AvatarPicker(user, changed, onPickAvatar)
                    ProfileDivider()
                    NicknameRow(user, onEditNick)
                    ProfileDivider()
                    PhoneRow(user, nav)
                    ProfileDivider()
                    BioRow(user, onEditBio)
                }
                // 昵称校验提示。
                Text(
                    text = "昵称不得包含「大师 / 预测 / 改运 / 化解」等字眼，提交后由系统自动校验。",
                    color = ColorPalette.textWeak,
                    fontSize = 12.5.sp,
                    lineHeight = 17.sp,
                )
            }
        }
    }
}
/** 头像选择行 —— 标签 + 62dp 圆形渐变头像（描边）+ 「更换」/「上传中…」；上传中不可点。 */
@Composable
private fun AvatarPicker(user: com.gartevio.guoxue.data.UserInfo?, changed: Boolean, onPick: () -> Unit) {
    // clickable comes before padding, so the tap area includes the 18dp vertical padding. enabled
    // = !changed blocks a second pick while changed is true, and the same flag swaps the label
    // text below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !changed, onClick = onPick /* 点更换选头像 */)
            .padding(vertical = 18.dp /* 行内边 */),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 左标签「头像」。
        Text(
            text = "头像",
            modifier = Modifier.width(120.dp),
            color = ColorPalette.inkCardTop,
            fontSize = 14.5.sp,
        )
        // 圆形渐变头像，外加 2dp 描边。
        Box(
            modifier = Modifier
                .size(62.dp)
                .clip(CircleShape)
                .drawGradientBackground(140f, Pair(0f, Color(0xFFEFE4D0)), Pair(1f, Color(0xFFCDB692)))
                .border(2.dp /* 描边宽 */, ColorPalette.gold, CircleShape),
        ) {
            // A null user or null avatar becomes "", so resolveMediaUrl always receives a String.
            // When it returns null, nothing is drawn over the gradient. The Box is already clipped
            // to a circle, so the image is clipped to it too. The border modifier draws after the
            // content, so the gold ring sits over the image.
            val rawAvatar = user?.avatar ?: ""
            // 能解析出图片地址时叠加已上传头像，否则只显示渐变底。
            ApiUrls.resolveMediaUrl(rawAvatar)?.let { url ->
                AsyncImage(model = url, contentDescription = "头像", modifier = Modifier.fillMaxSize())
            }
        }
        // fillMaxWidth takes the width left after the 120dp label and the 62dp avatar. The text
        // sits just right of the avatar, and the whole row, not just this text, is the tap target.
        Text(
            text = if (changed) "上传中…" else "更换",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp),
            color = ColorPalette.primary,
            fontSize = 13.5.sp,
        )
    }
}
/**
 * NicknameRow —— 「昵称」可点行。
 * 左 120dp 标签「昵称」+ 值框（userName，空则「未设置」）+ 尾「›」；点整行唤起昵称编辑器。
 */
@Composable
private fun NicknameRow(user: com.gartevio.guoxue.data.UserInfo?, onEdit: () -> Unit) {
    // This row has no enabled flag, so it stays tappable even while the avatar upload flag is
    // true.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onEdit /* 点整行唤昵称编辑器 */)
            .padding(vertical = 14.dp /* 行内边 */),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 标签「昵称」。
        Text(
            text = "昵称",
            modifier = Modifier.width(120.dp),
            color = ColorPalette.inkCardTop,
            fontSize = 14.5.sp,
        )
        // 值框：高 44dp、圆角 12dp。
        Box(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(ColorPalette.fieldBackground)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // A null user or userName becomes "". Because takeIf uses isNotBlank, a name of only
            // spaces such as "  " also shows 未设置. Unlike BioRow, the colour stays ink either way.
            val nick = user?.userName ?: ""
            // 空白昵称显示「未设置」。
            Text(
                text = nick.takeIf { it.isNotBlank() } ?: "未设置",
                color = ColorPalette.ink,
                fontSize = 14.5.sp,
            )
        }
        // 尾部「›」。
        Text(
            text = "›",
            modifier = Modifier.padding(start = 10.dp),
            color = Color(0xFFC2B8A4),
            fontSize = 16.sp,
        )
    }
}

/**
 * PhoneRow —— 「手机号」可点行。
 * 左 120dp 标签「手机号」+ 脱敏值（maskPhone）+ 尾「›」；点整行经 nav 跳改绑手机页。
 */
@Composable
private fun PhoneRow(user: com.gartevio.guoxue.data.UserInfo?, nav: NavActions) {
    // The lambda is remembered with nav as the key. clickable gets the same instance across
    // recompositions, and a new NavActions instance yields a fresh lambda bound to it.
    val onClick = remember(nav) { { nav.navTo(ROUTE_CHANGE_PHONE) } }
    // This row uses 18dp vertical padding, not the 14dp of the nickname and bio rows, because it
    // has no 44dp value box to give it height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick /* 点整行 → 改绑手机页 */)
            .padding(vertical = 18.dp /* 行内边 */),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 标签「手机号」。
        Text(
            text = "手机号",
            modifier = Modifier.width(120.dp),
            color = ColorPalette.inkCardTop,
            fontSize = 14.5.sp,
        )
        // A null user or tel becomes "" before it goes to maskPhone. weight(1f) gives the masked
        // text all the width left after the 120dp label and the trailing arrow.
        val phone = user?.tel ?: ""
        // 脱敏手机号，占满剩余宽度。
        Text(
            text = maskPhone(phone),
            modifier = Modifier.weight(1f),
            color = ColorPalette.textSecondary,
            fontSize = 14.sp,
        )
        // 尾部「›」。
        Text(text = "›", color = Color(0xFFC2B8A4), fontSize = 16.sp)
    }
}

/**
 * BioRow —— 「简介」可点行。
 * 左 120dp 标签「简介」+ 值框（signature，空则提示文案，weak）+ 尾「›」；点整行编辑简介。
 */
@Composable
private fun BioRow(user: com.gartevio.guoxue.data.UserInfo?, onEdit: () -> Unit) {
    // The row aligns to the top, not the centre, because the value box grows with a multi-line
    // bio. The label and arrow each get 12dp of top padding, matching the box's 12dp vertical
    // padding, so they line up with the first text line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onEdit /* 点整行编辑简介 */)
            .padding(vertical = 14.dp /* 行内边 */),
        verticalAlignment = Alignment.Top,
    ) {
        // 标签「简介」（顶部对齐，下移 12dp 与值框首行齐平）。
        Text(
            text = "简介",
            modifier = Modifier
                .width(120.dp)
                .padding(top = 12.dp),
            color = ColorPalette.inkCardTop,
            fontSize = 14.5.sp,
        )
        // sig is tested for blankness twice, once for the fallback text and once for the colour. A
        // signature of only spaces therefore shows the hint in the weak colour, never a blank box.
        val sig = user?.signature ?: ""
        // 值框：最小高 44dp、圆角 12dp，多行简介可撑高。
        Box(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 44.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(ColorPalette.fieldBackground)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // 空白简介显示提示文案（weak），有值墨色。
            Text(
                text = sig.takeIf { it.isNotBlank() } ?: "写一句自我介绍，同学在课堂互动里会看到。",
                color = if (sig.isBlank()) ColorPalette.textWeak else ColorPalette.ink,
                fontSize = 14.sp,
                lineHeight = 22.sp,
            )
        }
        // 尾部「›」。
        Text(
            text = "›",
            modifier = Modifier.padding(start = 10.dp, top = 12.dp),
            color = Color(0xFFC2B8A4),
            fontSize = 16.sp,
        )
    }
}

/**
 * SettingsList —— 设置导航列表，「个人资料」为当前项。
 * 4 项：个人资料 / 通用 / 账号与安全 / 关于。
 */
@Composable
fun SettingsList(nav: NavActions) {
    // 缓存 4 项点击回调，重组不重建。
    val goProfile = remember { {} }
    // goProfile above is an unkeyed no-op because the profile entry is the current page. The other
    // three lambdas are keyed on nav so they always navigate with the current instance.
    val goGeneral = remember(nav) { { nav.navTo(ROUTE_GENERAL_SETTINGS) } }
    val goSecurity = remember(nav) { { nav.navTo(ROUTE_ACCOUNT_SECURITY) } }
    val goAbout = remember(nav) { { nav.navTo(ROUTE_ABOUT) } }
    // The list and its SettingsRow objects are rebuilt on every recomposition, but they carry the
    // remembered lambdas. The boolean is true only for 个人资料, the entry this screen belongs to.
    SettingsScreen(
        nav,
        listOf(
            SettingsRow("个人资料", true, null, goProfile),
            SettingsRow("通用", false, null, goGeneral),
            SettingsRow("账号与安全", false, null, goSecurity),
            SettingsRow("关于示例书院", false, null, goAbout),
        ),
    )
}
