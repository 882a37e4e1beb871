/*
 * Builds the settings page in Compose. The page can appear as a single scrolling pane, as a
 * handoff to a split-pane layout, or as a full-screen web page for the two document rows.
 * SettingsScreen owns all the state. It reads saved values from the "gx_settings" preferences and
 * from CompassProjectStore, and writes each change back before updating its local copy. Rows are
 * drawn with SettingsItem and SwitchItem under a SubPageHeader. TitleBar hosts a WebView whose
 * LoadingWebViewClient clears a spinner flag. The cache row shows a size measured by
 * computeDirectorySize and is reset by clearCache.
 */
@file:JvmName("SettingsScreenKt2")

package com.gartevio.guoxue.ui.ucenter

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.animation.core.animateDpAsState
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.gartevio.guoxue.data.CompassProjectStore
import com.gartevio.guoxue.data.SessionStore
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.offline.OfflineConfig
import com.gartevio.guoxue.offline.rememberOfflineAwareLogout
import com.gartevio.guoxue.ui.nav.AppNavigator
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavPanes
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDensityScale
import java.io.File

/**
 * Draws a header above a WebView that loads trailing, covering the WebView with an opaque spinner
 * until the client reports a finished page. When trailing is null, no URL is loaded, so nothing
 * clears the loading flag.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun TitleBar(title: String, trailing: String?, onBack: () -> Unit) {
    val scale = rememberDensityScale()
    // Starts true and is set false only by LoadingWebViewClient.onPageFinished.
    val loading = remember { mutableStateOf(true) }
    Column(
        Modifier
            .fillMaxSize()
            .background(ColorPalette.Background)
    ) {
        SubPageHeader(scale, title, onBack)
        Box(Modifier.fillMaxSize()) {
            // The factory runs once, when the view is created, so a later change to trailing does
            // not load a new page; onRelease destroys the WebView when it leaves composition.
            AndroidView(
                factory = { ctx: Context ->
                    WebView(ctx).apply {
                        settings.javaScriptEnabled = true
                        webViewClient = LoadingWebViewClient(loading)
                        trailing?.let { loadUrl(it) }
                    }
                },
                modifier = Modifier.fillMaxSize(),
                onRelease = { view: WebView -> view.destroy() }
            )
            // The overlay uses the page background colour, so it hides the WebView completely
            // instead of dimming it.
            if (loading.value) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(ColorPalette.Background),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = ColorPalette.Primary)
                }
            }
        }
    }
}

/**
 * A tappable row: the title takes the remaining width, then an optional accent-coloured value and
 * an optional chevron follow. The row stays clickable whatever enabled is set to; callers pass
 * false on the last row of a card.
 */
@Composable
fun SettingsItem(s: DensityScale, title: String, value: String? = null, showChevron: Boolean = true, enabled: Boolean = true, onClick: () -> Unit) {
    Column {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = s.dp(17), vertical = s.dp(16)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title, Modifier.weight(1f), color = ColorPalette.TextPrimary, fontSize = s.sp(15))
            if (value != null) {
                Text(value, Modifier.padding(end = s.dp(6)), color = ColorPalette.Accent, fontSize = s.sp(13))
            }
            if (showChevron) Text("›", color = Color(0xFFC9C0AE), fontSize = s.sp(16))
        }
        // enabled draws the bottom divider
        if (enabled) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = s.dp(17))
                    .height(1.dp)
                    .background(ColorPalette.Divider)
            )
        }
    }
}

/**
 * Picks one of three layouts and returns early from the first two. An open document outside the
 * split layout gets a full-screen TitleBar. The split layout delegates to SettingsSplitScreen with
 * every value and setter. Otherwise the single-pane list is built.
 */
@Composable
fun SettingsScreen(nav: AppNavigator) {
    // A non-null value means a document is open; in the split layout it is passed down instead of
    // replacing the screen.
    var docTitle by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // The session is cleared before navigation is told about the logout; the lambda is handed to
    // rememberOfflineAwareLogout, and the logout controls call the function it returns.
    val logoutWithCacheCheck: suspend () -> Unit = {
        SessionStore.logout()
        nav.onLogout()
    }
    val onLogout = rememberOfflineAwareLogout(doLogout = logoutWithCacheCheck)
    val context = LocalContext.current
    val layoutMode = LocalLayoutMode.current

    // Outside the split layout an open document replaces the whole screen
    if (layoutMode != LayoutMode.SPLIT && docTitle != null) {
        // onBack clears docTitle, which recomposes this screen back to the settings list.
        TitleBar(docTitle!!, ApiUrls.helpUrlFor(docTitle), onBack = { docTitle = null })
        return
    }

    // Defaults to true when nothing has been saved yet; remember reads the preference only once
    // per time the screen enters composition.
    var notifySound by remember {
        mutableStateOf(context.getSharedPreferences("gx_settings", Context.MODE_PRIVATE).getBoolean("notify_sound", true))
    }
    // The offline cache's own Wi-Fi-only preference, so the download requirements follow it.
    var wifiOnly by remember { mutableStateOf(OfflineConfig.isWifiOnly()) }
    var saveToProjects by remember { mutableStateOf(CompassProjectStore.isSaveEnabled(context)) }
    // Measured once. For example, 524288 bytes is below 1048576 and shows "512 KB", while 1572864
    // bytes gives 1.5, which "%.0f" rounds to "2 MB".
    val cacheSize = remember {
        val bytes = computeDirectorySize(context.cacheDir)
        mutableStateOf(
            if (bytes < 1048576L) "%.0f KB".format(bytes / 1024.0)
            else "%.0f MB".format(bytes / 1048576.0)
        )
    }
    val prefs = remember { context.getSharedPreferences("gx_settings", Context.MODE_PRIVATE) }
    // Index into the four sizes below, from 0 to 3; the default of 1 matches the second label.
    var fontLevel by remember { mutableStateOf(prefs.getInt("font_level", 1)) }

    // Each setter passed down saves its value first and then updates local state, the same order
    // the single-pane rows use.
    if (NavPanes.isSplit(NavPanes.Family.SETTINGS_FAMILY, layoutMode)) {
        SettingsPage(
            nav,
            fontLevel,
            { level ->
                prefs.edit().putInt("font_level", level).apply()
                fontLevel = level
            },
            notifySound,
            { on ->
                context.getSharedPreferences("gx_settings", Context.MODE_PRIVATE).edit().putBoolean("notify_sound", on).apply()
                notifySound = on
            },
            wifiOnly,
            { OfflineConfig.setWifiOnly(it); wifiOnly = it },
            saveToProjects,
            { on ->
                CompassProjectStore.setSaveEnabled(context, on)
                saveToProjects = on
            },
            cacheSize.value,
            { clearCache(cacheSize, context) },
            docTitle,
            { docTitle = it },
            { docTitle = null },
            onLogout
        )
        return
    }

    val scale = rememberDensityScale()
    Column(
        Modifier
            .fillMaxSize()
            .background(ColorPalette.Background)
    ) {
        SubPageHeader(scale, "软件设置", onBack = { nav.back() })
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = scale.dp(18), vertical = scale.dp(16)),
            verticalArrangement = Arrangement.spacedBy(scale.dp(14))
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(scale.dp(14)))
                    .background(ColorPalette.Surface)
                    .padding(scale.dp(14))
            ) {
                Text("正文字号", color = ColorPalette.TextLabel, fontSize = scale.sp(13.5))
                Spacer(Modifier.height(scale.dp(10)))
                Text(
                    "天行健，君子以自强不息。",
                    color = ColorPalette.TextPrimary,
                    fontSize = scale.sp(listOf(14, 16, 18, 21)[fontLevel.coerceIn(0, 3)]),
                    fontFamily = TitleFontFamily
                )
                Spacer(Modifier.height(scale.dp(6)))
                Text("预览：课程正文、笔记与图文都会按此字号显示。", color = ColorPalette.TextHint, fontSize = scale.sp(11))
                Spacer(Modifier.height(scale.dp(12)))
                Row(horizontalArrangement = Arrangement.spacedBy(scale.dp(8))) {
                    // A label's index is the value stored as font_level, so this list must keep
                    // the same order as the size list above.
                    listOf("小", "标准", "大", "特大").forEachIndexed { index, label ->
                        val selected = index == fontLevel
                        Box(
                            Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(scale.dp(10)))
                                .background(if (selected) ColorPalette.Primary else ColorPalette.Background)
                                .clickable {
                                    prefs.edit().putInt("font_level", index).apply()
                                    fontLevel = index
                                }
                                .padding(vertical = scale.dp(8)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(label, color = if (selected) Color.White else ColorPalette.TextMuted, fontSize = scale.sp(12.5))
                        }
                    }
                }
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(scale.dp(14)))
                    .background(ColorPalette.Surface)
            ) {
                SettingsItem(scale, "账号与安全") { nav.go("account_security") }
                // The preference is written before the state changes, so the value survives
                // leaving the screen.
                SwitchItem(scale, "消息通知", notifySound) { on ->
                    context.getSharedPreferences("gx_settings", Context.MODE_PRIVATE).edit().putBoolean("notify_sound", on).apply()
                    notifySound = on
                }
                SwitchItem(scale, "仅 Wi-Fi 下载与播放", wifiOnly) { OfflineConfig.setWifiOnly(it); wifiOnly = it }
                SwitchItem(scale, "保存到罗盘项目中心", saveToProjects) { on ->
                    CompassProjectStore.setSaveEnabled(context, on)
                    saveToProjects = on
                }
                // As the last row of its card, it passes enabled = false so no divider is drawn
                // under it.
                SettingsItem(scale, "清理缓存", cacheSize.value, enabled = false) { clearCache(cacheSize, context) }
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(scale.dp(14)))
                    .background(ColorPalette.Surface)
            ) {
                SettingsItem(scale, "意见反馈") { nav.go("feedback") }
                SettingsItem(scale, "服务协议") { docTitle = "服务协议" }
                SettingsItem(scale, "隐私政策") { docTitle = "隐私政策" }
                // The version shown is fixed text, not read from the package.
                SettingsItem(scale, "关于我们", "v5.0.0", enabled = false) { nav.go("about") }
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(scale.dp(14)))
                    .background(ColorPalette.Surface)
                    .clickable { onLogout() }
                    .padding(scale.dp(16)),
                contentAlignment = Alignment.Center
            ) {
                Text("退出登录", color = ColorPalette.Accent, fontSize = scale.sp(15))
            }
        }
    }
}

/**
 * A stateless toggle row: a tap anywhere calls onCheckedChange(!checked), so the caller must store
 * the new value or the switch will not move. The knob animates between x = 2 and x = 20 scaled dp
 * inside a 44-wide track; at 20 its 22-dp width ends at 42, leaving a 2-dp margin on the right
 * that matches the left one.
 */
@Composable
fun SwitchItem(s: DensityScale, title: String, checked: Boolean, enabled: Boolean = true, onCheckedChange: (Boolean) -> Unit) {
    Column {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onCheckedChange(!checked) }
                .padding(horizontal = s.dp(17), vertical = s.dp(14)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title, Modifier.weight(1f), color = ColorPalette.TextPrimary, fontSize = s.sp(15))
            val knobX by animateDpAsState(if (checked) s.dp(20) else s.dp(2), label = "knob")
            Box(
                Modifier
                    .size(width = s.dp(44), height = s.dp(26))
                    .clip(RoundedCornerShape(s.dp(13)))
                    .background(if (checked) ColorPalette.Primary else Color(0xFFDDD5C6))
            ) {
                Box(
                    Modifier
                        .offset(x = knobX, y = s.dp(2))
                        .size(s.dp(22))
                        .clip(CircleShape)
                        .background(Color.White)
                )
            }
        }
        // enabled draws the bottom divider
        if (enabled) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = s.dp(17))
                    .height(1.dp)
                    .background(ColorPalette.Divider)
            )
        }
    }
}

/**
 * Emits two siblings, a 50-dp bar and a 1-dp divider, so it relies on a Column parent to stack
 * them. Padding is applied before clickable, so only the back glyph itself responds to taps.
 */
@Composable
fun SubPageHeader(s: DensityScale, title: String, onBack: () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(s.dp(50))
            .background(ColorPalette.Surface)
    ) {
        Text(
            "‹",
            Modifier
                .align(Alignment.CenterStart)
                .padding(start = s.dp(14))
                .clickable(onClick = onBack),
            color = ColorPalette.TextPrimary,
            fontSize = s.sp(22)
        )
        Text(
            title,
            Modifier.align(Alignment.Center),
            color = ColorPalette.TextPrimary,
            fontSize = s.sp(16),
            fontWeight = FontWeight.SemiBold
        )
    }
    Box(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(ColorPalette.Divider)
    )
}

/**
 * Deletes the app cache directory, then creates a throwaway WebView to clear the WebView cache,
 * including its disk files. runCatching hides any failure, so the label is set to "0 MB" and the
 * toast is shown even when deletion fails part way.
 */
fun clearCache(cacheSize: MutableState<String>, ctx: Context) {
    runCatching {
        ctx.cacheDir.deleteRecursively()
        WebView(ctx).clearCache(true)
    }
    cacheSize.value = "0 MB"
    Toast.makeText(ctx, "缓存已清理", Toast.LENGTH_SHORT).show()
}

/**
 * Adds up file lengths by recursion. A missing path counts as 0, and a directory whose listFiles
 * returns null adds nothing.
 */
fun computeDirectorySize(dir: File): Long {
    if (!dir.exists()) return 0
    var size: Long = 0
    if (dir.isDirectory) {
        dir.listFiles()?.forEach { child -> size += computeDirectorySize(child) }
    } else size += dir.length()
    return size
}
