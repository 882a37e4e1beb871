/*
 * Builds the two-pane certificate screen. CertificateScreen sizes the panel from the current
 * screen width and gives NavScaffold CertPage as the list pane and CertContent as the detail pane.
 * CertPage shows a header, then a spinner, the error text, an empty hint or a lazy list built from
 * list, selectedId and onSelect. The caller sends the chosen certificate back as selectedId and
 * selectedDetail. CertContent draws that certificate with a save button, and its click handler and
 * permission-result handler share one set of per-certificate state holders.
 */
package com.gartevio.guoxue.ui.ucenter

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CertDetail
import com.gartevio.guoxue.data.CertItem
import android.graphics.Rect
import android.os.Build
import android.widget.Toast
import androidx.compose.ui.layout.boundsInWindow
import com.gartevio.guoxue.ui.common.gxHoverFillEnabled
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import kotlin.math.roundToInt
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavScaffold
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.LocalScreenSize
import com.gartevio.guoxue.ui.theme.TitleFontFamily

// 右侧详情：选中证书时显示证书图 + 「保存图片」按钮；未选中时列表非空显示加载圈，否则留空底色。
@androidx.compose.runtime.Composable
fun CertContent(list: List<com.gartevio.guoxue.data.CertItem>, detail: com.gartevio.guoxue.data.CertDetail?) {
    // The branches are checked in order and detail wins. A non-null detail is drawn even when list
    // is empty. If detail is null, a non-empty list shows a spinner. If both are absent, only the
    // surface colour is drawn. For example, list of 3 and detail null gives the spinner.
    if (detail != null) {
        val context = androidx.compose.ui.platform.LocalContext.current
        val activity = context as? android.app.Activity
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        // These three holders are keyed on detail.id, so picking another certificate starts
        // saving, message and done fresh. A spinner or message left from the previous certificate
        // does not carry over.
        val saving = androidx.compose.runtime.remember(detail.id) { androidx.compose.runtime.mutableStateOf(false) }
        val message = androidx.compose.runtime.remember(detail.id) { androidx.compose.runtime.mutableStateOf<Rect?>(null) }
        val done = androidx.compose.runtime.remember(detail.id) { androidx.compose.runtime.mutableStateOf(false) }
        // The handler captures the same holders that onSave gets, so the permission result and the
        // button click read and write shared state. Every captured value is a remember key, so a
        // change in any of them builds a new handler.
        val capture: () -> Unit = {
            val rect = message.value
            if (activity != null && rect != null) {
                captureCertificate(context, activity, rect, detail.certNo, scope, { saving.value = it }) {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
        val onResult: (Boolean) -> Unit = { granted ->
            // done marks a save that waits for this permission result.
            if (done.value) {
                done.value = false
                if (granted) capture() else Toast.makeText(context, "需要存储权限才能保存到相册", Toast.LENGTH_SHORT).show()
            }
        }
        // The RequestPermission contract delivers a Boolean grant result to onResult. The launcher
        // itself goes into onSave so the click can start the request.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onResult)
        // The column scrolls vertically, so the 780dp certificate, the button and the spacers may
        // be taller than the pane. The 40dp padding applies inside the surface background.
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .background(com.gartevio.guoxue.ui.theme.ColorPalette.surface)
                .verticalScroll(rememberScrollState())
                .padding(40.dp),
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
            androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(40.dp))
            // The callback is rebuilt only when the message holder changes. onGloballyPositioned
            // calls it with the certificate's layout coordinates after each placement.
            val onPositioned: (androidx.compose.ui.layout.LayoutCoordinates) -> Unit = { coords ->
                // Each window-space edge is rounded to the nearest whole pixel.
                val b = coords.boundsInWindow()
                message.value = Rect(b.left.roundToInt(), b.top.roundToInt(), b.right.roundToInt(), b.bottom.roundToInt())
            }
            // The certificate keeps a fixed width of 780dp whatever the pane width is.
            CertificateContent(detail, androidx.compose.ui.Modifier.width(780.dp).onGloballyPositioned(onPositioned))
            androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(28.dp))
            // Keyed on every captured value so the click always holds the current launcher,
            // certificate and coroutine scope.
            val onSave: () -> Unit = {
                // Nothing happens while a save is running. Below Android 10 the storage write
                // permission has to be granted first.
                if (!saving.value) {
                    if (Build.VERSION.SDK_INT >= 29 || context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
                        capture()
                    } else {
                        done.value = true
                        launcher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            }
            // 保存图片按钮：保存中禁用点击并显示加载圈
            Box(
                modifier = androidx.compose.ui.Modifier
                    .size(160.dp, 46.dp)
                    .clip(androidx.compose.foundation.shape.RoundedCornerShape(23.dp))
                    .background(if (saving.value) com.gartevio.guoxue.ui.theme.ColorPalette.border else com.gartevio.guoxue.ui.theme.ColorPalette.primary)
                    .clickable(enabled = !saving.value, onClick = onSave),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                // While saving is true, the box is greyed and clickable is disabled. This blocks a
                // second save until the first one clears the flag.
                if (saving.value) {
                    CircularProgressIndicator(
                        modifier = androidx.compose.ui.Modifier.size(18.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        text = "保存图片",
                        color = Color.White,
                        fontSize = 14.5.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                    )
                }
            }
            androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(40.dp))
        }
    } else if (list.isNotEmpty()) {
        // 有证书但详情尚未就绪
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .background(com.gartevio.guoxue.ui.theme.ColorPalette.surface),
            contentAlignment = androidx.compose.ui.Alignment.Center,
        ) {
            CircularProgressIndicator(color = com.gartevio.guoxue.ui.theme.ColorPalette.primary)
        }
    } else {
        // With no list and no detail, the pane is just filled with the surface colour, so it still
        // matches the other states' background.
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .background(com.gartevio.guoxue.ui.theme.ColorPalette.surface),
        )
    }
}

// 左侧：标题栏「‹ 我的证书」+ 证书数；下方 加载 / 出错 / 空 占位或证书列表。
@androidx.compose.runtime.Composable
fun CertPage(
    nav: com.gartevio.guoxue.ui.nav.NavActions,
    list: List<com.gartevio.guoxue.data.CertItem>,
    loading: Boolean,
    errorMsg: String?,
    selectedId: Int?,
    onSelect: (com.gartevio.guoxue.data.CertItem) -> Unit,
) {
    // The header row takes its natural height, and the state box or list below fills the rest.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.page)
    ) {
        // 标题栏：「‹ 我的证书」+ 右侧证书数
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back handler is built once per nav instance and wired to the "‹" glyph only, so
            // just that glyph is tappable.
            val onBack: () -> Unit = { nav.pop() }
            Text(
                text = "\u2039",
                color = Color(0xFF3A352D),
                fontSize = 22.sp,
                modifier = Modifier.clickable(onClick = onBack)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = "我的证书",
                color = ColorPalette.ink,
                fontSize = 20.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                fontFamily = TitleFontFamily,
            )
            // The weighted spacer takes the leftover width and pushes the count to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // The count is hidden for an empty list. With 3 items it reads "3 张".
            if (list.isNotEmpty()) {
                Text(
                    text = "${list.size} 张",
                    color = ColorPalette.textSecondary,
                    fontSize = 12.5.sp,
                )
            }
        }
        when {
            // The order sets priority: loading, then error, then empty, then the list. A non-null
            // errorMsg hides even a non-empty list, and loading=true hides both.
            loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = ColorPalette.primary) }
            errorMsg != null -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(errorMsg, color = ColorPalette.textSecondary, fontSize = 13.sp) }
            list.isEmpty() -> Box(modifier = Modifier.fillMaxSize().padding(40.dp), contentAlignment = Alignment.Center) { Text("暂无证书，完成学习即可申领", color = ColorPalette.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center) }
            else -> {
                // The row builder is rebuilt whenever list, selectedId or onSelect changes, so a
                // new selection moves the highlight.
                // There is no top padding because the header already ends with 16dp of bottom
                // padding.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 18.dp),
                ) {
                    items(
                        count = list.size,
                        key = { list[it].id },
                        contentType = ContentTypeLambda(NoContentTypeLambda, list),
                        itemContent = CertLazyItem(list, selectedId, onSelect).content,
                    )
                }
            }
        }
    }
}

// 证书卡：左侧「证」徽标，右侧标题 + 颁发日期；选中时高亮底色与描边。
@androidx.compose.runtime.Composable
fun CertCard(cert: com.gartevio.guoxue.data.CertItem, selected: Boolean, onClick: () -> Unit) {
    // Modifier order matters here. The 8dp bottom padding sits outside clip, background, border
    // and clickable, so the gap between cards is neither highlighted nor tappable. clickable comes
    // before the inner 12dp padding, so the padded area also responds to taps. gxHoverFill gets
    // false when the card is selected.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) ColorPalette.highlight else Color.Transparent)
            .border(1.dp, if (selected) Color(0xFFE3CFC0) else Color.Transparent, RoundedCornerShape(12.dp))
            .gxHoverFillEnabled(!selected)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The fixed 78×56dp badge has a gold gradient when selected. Otherwise it uses the surface
        // colour with a thin border, drawn inside its own 8dp rounded clip.
        Box(
            modifier = Modifier
                .size(78.dp, 56.dp)
                .clip(RoundedCornerShape(8.dp))
                .then(
                    if (selected) {
                        Modifier.background(Brush.linearGradient(listOf(Color(0xFFF2D79A), Color(0xFFDBB463))))
                    } else {
                        Modifier
                            .background(ColorPalette.surface)
                            .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(8.dp))
                    }
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "证",
                color = if (selected) Color(0xFF5A3A12) else Color(0xFFC2B8A4),
                fontSize = 20.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                fontFamily = TitleFontFamily,
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            // ifBlank also replaces a whitespace-only title with "结业证书". Long titles stop at two
            // lines with an ellipsis.
            Text(
                text = cert.title.ifBlank { "结业证书" },
                color = if (selected) ColorPalette.ink else Color(0xFF3A352D),
                fontSize = 13.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                fontFamily = TitleFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(5.dp))
            // The issue date goes through formatDate and is followed by "颁发".
            Text(text = "${formatDate(cert.issuedTime)} 颁发", color = Color(0xFFA89E8C), fontSize = 11.sp)
        }
    }
}

// 证书页：左栏列表 + 右栏详情，面板宽度取当前屏幕宽度（未知时按 1366）。
@androidx.compose.runtime.Composable
fun CertificateScreen(
    nav: NavActions,
    certs: List<CertItem>,
    loading: Boolean,
    errorMsg: String?,
    selectedId: Int?,
    selectedDetail: CertDetail?,
    onSelect: (CertItem) -> Unit,
) {
    // LocalScreenSize may give null, and then 1366 is used as the width for the list pane.
    val screenSize = LocalScreenSize.current
    NavScaffold(
        listWidth = LayoutMetrics.forWidth(screenSize?.width ?: 1366).list.dp,
        list = { CertPage(nav = nav, list = certs, loading = loading, errorMsg = errorMsg, selectedId = selectedId, onSelect = onSelect) },
        detail = { CertContent(list = certs, detail = selectedDetail) }
    )
}
