/*
 * Builds the settings screen in Compose. SettingsPage computes the sidebar width from the current
 * screen width and passes it to NavScaffold, with ProfileMenu as the sidebar and SettingsRoute as
 * the content. Every setting value arrives as a parameter and every change leaves through a
 * callback, so these functions hold no setting state of their own. A toggle or size button changes
 * only after the caller passes the new value back in. SettingsRoute picks GeneralSettings or a
 * TitleBar page depending on whether webViewTitle is null.
 */
@file:JvmName("UCenterKt")

package com.gartevio.guoxue.ui.ucenter

import androidx.compose.animation.core.animateDpAsState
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SerifFamily

/**
 * Settings screen: side menu on the left, general settings or a web content page on the right.
 */

@Composable
fun SettingsPage(
    nav: NavActions,
    fontLevel: Int,
    onSetFontLevel: (Int) -> Unit,
    notify: Boolean,
    onSetNotify: (Boolean) -> Unit,
    cellularPlay: Boolean,
    onSetCellularPlay: (Boolean) -> Unit,
    lpArchive: Boolean,
    onSetLpArchive: (Boolean) -> Unit,
    cacheSize: String,
    onClearCache: () -> Unit,
    webViewTitle: String?,
    onOpenWebView: (String) -> Unit,
    onCloseWebView: () -> Unit,
    onLogout: () -> Unit,
) {
    // Because LocalConfiguration is read here, a change in screen width recomposes the scaffold
    // with a new side width from LayoutMetrics.
    NavScaffold(
        LayoutMetrics.forWidth(LocalConfiguration.current.screenWidthDp).list.dp,
        list = { ProfileMenu(nav, onOpenWebView, onLogout) },
    ) {
        SettingsRoute(webViewTitle, onCloseWebView, fontLevel, onSetFontLevel, notify, onSetNotify, cellularPlay, onSetCellularPlay, lpArchive, onSetLpArchive, cacheSize, onClearCache)
    }
}

@Composable
fun SettingsRoute(
    webViewTitle: String?,
    onCloseWebView: () -> Unit,
    fontLevel: Int,
    onSetFontLevel: (Int) -> Unit,
    notify: Boolean,
    onSetNotify: (Boolean) -> Unit,
    cellularPlay: Boolean,
    onSetCellularPlay: (Boolean) -> Unit,
    lpArchive: Boolean,
    onSetLpArchive: (Boolean) -> Unit,
    cacheSize: String,
    onClearCache: () -> Unit,
) {
    // A non-null title wins, and the same string serves as both the shown title and the key passed
    // to ApiUrls.helpUrlFor. For example, a title of "隐私" yields that entry's help URL, while null
    // falls back to the general settings.
    if (webViewTitle != null) TitleBar(webViewTitle, ApiUrls.helpUrlFor(webViewTitle), onCloseWebView)
    else GeneralSettings(fontLevel, onSetFontLevel, notify, onSetNotify, cellularPlay, onSetCellularPlay, lpArchive, onSetLpArchive, cacheSize, onClearCache)
}

@Composable
fun GeneralSettings(
    fontLevel: Int,
    onSetFontLevel: (Int) -> Unit,
    notify: Boolean,
    onSetNotify: (Boolean) -> Unit,
    cellularPlay: Boolean,
    onSetCellularPlay: (Boolean) -> Unit,
    lpArchive: Boolean,
    onSetLpArchive: (Boolean) -> Unit,
    cacheSize: String,
    onClearCache: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The outer column fills the pane and scrolls. The inner column caps the content at 720dp
        // so cards don't stretch across wide screens, and puts 24dp between the heading, the font
        // card and the switch card.
        Column(
            modifier = Modifier.align(Alignment.TopStart).fillMaxSize().verticalScroll(rememberScrollState())
                .padding(start = 40.dp, top = 24.dp, end = 40.dp, bottom = 32.dp),
        ) {
            Column(modifier = Modifier.widthIn(max = 720.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
                Text("通用", color = ColorPalette.ink, fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = SerifFamily)

                FontSizeSelector(fontLevel, onSetFontLevel)

                // The clip comes before the background and before the clickable rows inside, so
                // both the card fill and the rows' touch ripples stay within the 16dp corners.
                Column(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ColorPalette.card).border(1.dp, ColorPalette.border, RoundedCornerShape(16.dp)),
                ) {
                    SettingsSwitchRow("消息通知", notify, onSetNotify)
                    SettingsSwitchRow("仅 Wi-Fi 下载与播放", cellularPlay, onSetCellularPlay)
                    SettingsSwitchRow("保存到罗盘项目中心", lpArchive, onSetLpArchive)

                    // 清理缓存
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onClearCache() }.padding(horizontal = 22.dp, vertical = 17.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The clickable modifier comes before the padding, so the whole padded row
                        // is the tap target. The weight pushes cacheSize to the right edge, and
                        // that string is shown exactly as the caller formats it.
                        Text("清理缓存", color = ColorPalette.ink, fontSize = 14.5.sp, modifier = Modifier.weight(1f))
                        Text(cacheSize, color = ColorPalette.textSecondary, fontSize = 13.sp)
                    }
                }
            }
        }
    }
}

/** 正文字号 selector: preview text plus four size buttons. */
@Composable
fun FontSizeSelector(fontLevel: Int, onSetFontLevel: (Int) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ColorPalette.card).border(1.dp, ColorPalette.border, RoundedCornerShape(16.dp)).padding(20.dp),
    ) {
        Text("正文字号", color = ColorPalette.inkMuted, fontSize = 13.5.sp)
        Spacer(Modifier.height(10.dp))
        // The index is clamped to 0..3, so an out-of-range fontLevel cannot throw. For example,
        // fontLevel 5 previews at 21.sp, but no button below matches i == 5, so none is
        // highlighted.
        val sizes = listOf(14.sp, 16.sp, 18.sp, 21.sp)
        Text("天行健，君子以自强不息。", color = ColorPalette.ink, fontSize = sizes[fontLevel.coerceIn(0, 3)], fontFamily = SerifFamily)
        Spacer(Modifier.height(6.dp))
        Text("预览：课程正文、笔记与图文都会按此字号显示。", color = ColorPalette.textHint, fontSize = 11.sp)
        Spacer(Modifier.height(14.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The button index i is the level sent to onSetFontLevel, so 小 is 0 and 特大 is 3, in
            // the same order as sizes. Each button takes an equal share of the row width.
            listOf("小", "标准", "大", "特大").forEachIndexed { i, label ->
                val sel = i == fontLevel
                Box(
                    modifier = Modifier.weight(1f).clip(RoundedCornerShape(10.dp)).background(if (sel) ColorPalette.primary else ColorPalette.line).clickable { onSetFontLevel(i) }.padding(vertical = 9.dp),
                    contentAlignment = Alignment.Center,
                ) { Text(label, color = if (sel) Color.White else ColorPalette.inkSoft, fontSize = 13.sp) }
            }
        }
    }
}

@Composable
fun ProfileMenu(nav: NavActions, onOpenWebView: (String) -> Unit, onLogout: () -> Unit) {
    // Only 通用 is given true, and its click does nothing. 服务协议 and 隐私 are raised through
    // onOpenWebView with their own labels rather than through nav, so those labels must match what
    // ApiUrls.helpUrlFor expects once they come back as webViewTitle.
    val rows = listOf(
        SettingsRow("通用", true, null) { },
        SettingsRow("账号与安全", false, null) { nav.openAccountSecurity() },
        SettingsRow("帮助中心", false, null) { nav.openHelpCenter() },
        SettingsRow("服务协议", false, null) { onOpenWebView("服务协议") },
        SettingsRow("隐私", false, null) { onOpenWebView("隐私") },
        SettingsRow("关于清源学堂", false, "v${rememberVersionName()}") { nav.openAbout() },
    )
    SettingsScreen(nav, rows, footer = { LogoutButton(onLogout) })
}

/** Rounded outlined 退出登录 button at the bottom of the menu. */
@Composable
fun LogoutButton(onLogout: () -> Unit) {
    // The outer padding comes before the clip and the clickable, so the 14dp margins are not
    // tappable. The last vertical padding lies inside the clickable area and enlarges the tap
    // target.
    Box(
        modifier = Modifier.padding(horizontal = 14.dp).padding(bottom = 14.dp).fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .border(1.dp, Color(0xFFDED5C3), RoundedCornerShape(24.dp))
            .clickable { onLogout() }
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) { Text("退出登录", color = ColorPalette.textSecondary, fontSize = 14.5.sp) }
}

@Composable
fun SettingsSwitchRow(label: String, checked: Boolean, onChecked: (Boolean) -> Unit) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onChecked(!checked) }.padding(horizontal = 22.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, color = ColorPalette.ink, fontSize = 14.5.sp, modifier = Modifier.weight(1f))
            // Switch track 44x26 with an animated knob
            val knobOffset by animateDpAsState(if (checked) 20.dp else 2.dp, label = "knob")
            Box(modifier = Modifier.size(44.dp, 26.dp).clip(RoundedCornerShape(13.dp)).background(if (checked) ColorPalette.primary else Color(0xFFDDD5C6))) {
                Box(modifier = Modifier.offset(x = knobOffset).size(22.dp).clip(CircleShape).background(Color.White))
            }
        }
        // A 1dp divider, inset 22dp on both sides, follows every switch row, including the last
        // one in a card.
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 22.dp).height(1.dp).background(ColorPalette.divider))
    }
}
