/*
 * Builds the account and security settings screen: a navigation scaffold with a settings menu on
 * one side and, on the other, either the account details or a help web page. AccountScreen picks
 * layout metrics from the screen width and passes the same callbacks down to both panes.
 * AccountPage chooses what to show by whether a web page title is present. Every row in the
 * account cards is a SettingsItem whose click either navigates through NavActions or passes a page
 * title to onOpenWebView.
 */
@file:JvmName("AccountSettingsKt")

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 账号与安全页面：左侧为设置菜单，右侧为账号内容或网页 */
@Composable
fun AccountScreen(nav: NavActions, user: UserInfo?, onDeleteAccount: () -> Unit, webViewTitle: String?, onOpenWebView: (String) -> Unit, onCloseWebView: () -> Unit) {
    val cfg = LocalConfiguration.current
    // The metrics come from the current width in dp, so a configuration change such as rotation
    // recomposes the screen with the layout for the new width.
    val lm = LayoutMetrics.forWidth(cfg.screenWidthDp)
    NavScaffold(
        listWidth = lm.list.dp,
        list = { SettingsMenu(nav = nav, onOpenWebView = onOpenWebView) },
        detail = { AccountPage(nav = nav, user = user, onDeleteAccount = onDeleteAccount, webViewUrl = webViewTitle, onOpenWebView = onOpenWebView, onCloseWebView = onCloseWebView) },
    )
}

/** 账号与安全：展示脱敏手机号、登录密码重置、协议入口与注销账号 */
@Composable
private fun AccountContent(nav: NavActions, user: UserInfo?, onDeleteAccount:  () -> Unit, onOpenWebView: (String) -> Unit) {
    Box(Modifier.fillMaxSize()) {
        // The padding comes after verticalScroll, so it sits inside the scrolled content and
        // scrolls with it instead of framing the viewport.
        Column(Modifier.align(Alignment.TopStart).fillMaxSize().verticalScroll(rememberScrollState()).padding(start = 40.dp, top = 24.dp, end = 40.dp, bottom = 32.dp)) {
            // The 720 dp cap keeps the cards narrow on wide screens, and spacedBy puts 20 dp
            // between the heading, the two cards and the closing note.
            Column(Modifier.widthIn(max = 720.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
                Text("账号与安全", color = ColorPalette.ink, fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.serifFamily)
                Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ColorPalette.card).border(1.dp, ColorPalette.border, RoundedCornerShape(16.dp)).padding(horizontal = 24.dp)) {
                    // A null user and a null tel both become an empty string, so maskPhone always
                    // receives a non-null value.
                    val tel = user?.tel.orEmpty()
                    val maskedTel = maskPhone(tel)
                    SettingsItem("手机号", maskedTel, valueColor = ColorPalette.textSecondary, onClick = { nav.push(NavDestination.ChangePhone) })
                    Divider()
                    SettingsItem("登录密码", "可重置", valueColor = ColorPalette.primary, onClick = { nav.push(NavDestination.ResetPwd) })
                }
                Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ColorPalette.card).border(1.dp, ColorPalette.border, RoundedCornerShape(16.dp)).padding(horizontal = 24.dp)) {
                    // The same title string is later given to ApiUrls.helpUrlFor to choose which
                    // page to load.
                    SettingsItem("隐私政策", "", showArrow = true, onClick = { onOpenWebView("隐私政策") })
                    Divider()
                    SettingsItem("用户协议", "", showArrow = true, onClick = { onOpenWebView("用户协议") })
                    Divider()
                    // The value is empty, so only the arrow shows; the primary color on the title
                    // sets this row apart from the others.
                    SettingsItem("注销账号", "", showArrow = true,
                        valueColor = ColorPalette.primary, titleColor = ColorPalette.primary, onClick = onDeleteAccount
                    )
                }
                Text("注销后已购课程、学习记录与证书将不可恢复。", color = ColorPalette.textWeak, fontSize = 12.5.sp)
            }
        }
    }
}

/** 有网页标题时显示对应网页，否则显示账号内容 */
@Composable
private fun AccountPage(nav: NavActions, user: UserInfo?, onDeleteAccount: () -> Unit, webViewUrl: String?, onOpenWebView: (String) -> Unit, onCloseWebView: () -> Unit) {
    // Only null shows the account content; any non-null title, even an empty one, shows the web
    // page with a close action.
    if (webViewUrl != null) {
        TitleBar(webViewUrl, ApiUrls.helpUrlFor(webViewUrl), onCloseWebView)
    } else {
        AccountContent(nav = nav, user = user, onDeleteAccount = onDeleteAccount, onOpenWebView = onOpenWebView)
    }
}

@Composable
private fun Divider() {
    Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
}

@Composable
private fun SettingsMenu(nav: NavActions, onOpenWebView: (String) -> Unit) {
    // Only the row for this screen has true as its second argument, and its click does nothing.
    val items = listOf(
        SettingsRow("个人资料", false, null, onTap = { nav.replaceTop(NavDestination.ProfileEdit) }),
        SettingsRow("通用", false, null, onTap = { nav.replaceTop(NavDestination.SettingsHelp) }),
        SettingsRow("账号与安全", true, null, onTap = {}),
        SettingsRow("隐私", false, null, onTap = { onOpenWebView("隐私协议") }),
    )
    SettingsScreen(nav = nav, sections = items)
}

@Composable
@JvmName("SettingsItem")
fun SettingsItem(
    title: String,
    value: String,
    showArrow: Boolean = false,
    valueColor: Color = ColorPalette.textSecondary,
    titleColor: Color = ColorPalette.ink,
    onClick: (() -> Unit)?,
) {
    Row(
        Modifier.fillMaxWidth().let { if (onClick != null) it.clickable { onClick() } else it }.padding(vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = titleColor, fontSize = 14.5.sp)
        // This weighted spacer takes up the free width and pushes the value and the arrow to the
        // trailing edge.
        Box(Modifier.weight(1f))
        // With an empty value, no Text is emitted at all, so the arrow rows have no blank gap
        // before the chevron.
        if (value.isNotEmpty()) {
            Text(value, color = valueColor, fontSize = 14.sp)
        }
        if (showArrow) {
            Text("›", color = Color(0xFFC2B8A4), fontSize = 16.sp, modifier = Modifier.padding(start = 8.dp))
        }
    }
}
