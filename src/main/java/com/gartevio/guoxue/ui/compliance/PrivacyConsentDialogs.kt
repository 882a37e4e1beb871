/*
 * Builds a blocking privacy-consent dialog that switches between two screens inside one window
 * that cannot be dismissed: a scrollable policy sheet with agree and decline buttons, and a
 * confirmation shown after a decline. PrivacyConsentDialog owns a single boolean that picks the
 * screen. The sheet's decline button sets it and the confirmation's second button clears it, so
 * the caller's onDecline runs only from the confirmation, while onAgree runs straight from the
 * sheet. All sizes go through the DensityScale from rememberDesignScale, and all colours come from
 * ColorPalette.
 */
@file:JvmName("PrivacyConsentDialogs")

package com.gartevio.guoxue.ui.compliance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// ── Privacy policy sheet with agree / decline buttons ────────────────
@Composable
fun PolicyBody(onDecline: () -> Unit, onAgree: () -> Unit) {
    // Each top-level composable fetches its own scale, while PolicySection takes it as a parameter
    // so its sections match the sheet that calls them.
    val D = rememberDesignScale()
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("隐私政策与用户协议", color = ColorPalette.ink, fontSize = D.sp(17), fontWeight = FontWeight.Bold, fontFamily = TitleFontFamily)
        // Scrollable area holding the summary text and the sections.
        Box(modifier = Modifier.padding(top = D.dp(12)).height(D.dp(230)).verticalScroll(rememberScrollState())) {
            // The enclosing box has a fixed scaled height, so only this column scrolls and the
            // button row below stays in view however long the text grows.
            Column {
                Text(
                    buildAnnotatedString {
                        // Only the two bracketed titles carry URL link annotations, so tapping
                        // them opens the pages through the default URI handler while the rest of
                        // the paragraph stays plain text.
                        append("欢迎使用「青松学堂」。我们非常重视您的个人信息保护。在您使用前，请阅读并同意完整的")
                        withLink(LinkAnnotation.Url("https://www.consent-app.example/legal/privacy", TextLinkStyles(style = SpanStyle(color = ColorPalette.primary, fontWeight = FontWeight.Bold)))) { append("《隐私政策》") }
                        append("与")
                        withLink(LinkAnnotation.Url("https://www.consent-app.example/legal/agreement", TextLinkStyles(style = SpanStyle(color = ColorPalette.primary, fontWeight = FontWeight.Bold)))) { append("《用户协议》") }
                        append("。以下是与您关系最密切的几点：")
                    },
                    color = ColorPalette.inkSoft, fontSize = D.sp(13), lineHeight = D.sp(22),
                )
                // Sections render in call order, and each adds its own top gap, so the stack stays
                // evenly spaced after the intro paragraph.
                PolicySection(D, "登录与账号", "手机号用于短信验证码登录，同时是法律要求的网络实名信息。昵称、头像由您自主填写。")
                PolicySection(D, "排盘功能", "八字、择日等排盘需要您填写的出生日期、时间与出生地。这些信息只用于起盘计算与您自己的案例存档。")
                PolicySection(D, "课程与交易", "购课、购物会记录订单信息；购买实物商品时需要收货姓名、电话与地址，用于发货。")
                PolicySection(D, "稳定性", "App 崩溃时会在本地记录一份日志（含机型与系统版本），在您下次登录后回传，仅用于修复问题。")
                PolicySection(D, "使用情况统计", "使用情况统计（设备标识、App 内操作、系统版本与机型），仅用于产品改进，不与第三方共享。")
                PolicySection(D, "我们不做的事", "不采集您的位置、通讯录、相机、麦克风；不做个性化广告推送；不会把您的个人信息出售或提供给第三方用于营销。")
                PolicySection(D, "第三方 SDK", "微信 SDK 用于分享与支付，仅在您点击同意后才会初始化。")
                Text(
                    "您可以在「我的 → 设置」中随时重新查看这两份文本，也可以在「设置 → 账号与安全」中注销账号。",
                    modifier = Modifier.padding(top = D.dp(10)),
                    color = ColorPalette.textSecondary, fontSize = D.sp(12.5), lineHeight = D.sp(21),
                )
            }
        }
        // The row sits outside the scroll box, so both choices are reachable without scrolling to
        // the end; SpaceBetween puts decline at the left edge and agree at the right.
        Row(modifier = Modifier.fillMaxWidth().padding(top = D.dp(8)), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onDecline) { Text("不同意", color = ColorPalette.textSecondary, fontSize = D.sp(14)) }
            TextButton(onClick = onAgree) { Text("同意并继续", color = ColorPalette.primary, fontSize = D.sp(14), fontWeight = FontWeight.Bold) }
        }
    }
}

// Full-screen backdrop in the theme's scrim colour.
@Composable
fun ConsentBackdrop() {
    Box(Modifier.fillMaxSize().background(ColorPalette.scrim))
}

/**
 * Stacks a bold title over its body in one full-width column, and the top padding separates
 * consecutive sections.
 */
@Composable fun PolicySection(D: DensityScale, title: String, body: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = D.dp(11))) {
        Text(title, color = ColorPalette.ink, fontSize = D.sp(13), fontWeight = FontWeight.Bold)
        Text(body, color = ColorPalette.inkSoft, fontSize = D.sp(12.5), lineHeight = D.sp(21))
    }
}

// Strong decline confirmation — only reachable AFTER the user taps 不同意.
@Composable
fun DeclineConfirm(onAgree: () -> Unit, onDecline: () -> Unit) {
    val D = rememberDesignScale()
    // Unlike the policy sheet, this text has no scroll area or fixed height, so the column grows
    // to fit it.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text("确认不同意？", color = ColorPalette.ink, fontSize = D.sp(17), fontWeight = FontWeight.Bold, fontFamily = TitleFontFamily)
        Text(
            "您需要同意《隐私政策》与《用户协议》后才能使用「青松学堂」的课程、排盘与商城功能。若您不同意，我们将不会收集您的任何个人信息，App 也将退出。",
            modifier = Modifier.padding(top = D.dp(10)),
            color = ColorPalette.inkSoft, fontSize = D.sp(13), lineHeight = D.sp(22),
        )
        // onDecline is the final exit handed in by the caller. When PrivacyConsentDialog supplies
        // onAgree, it only flips back to the policy sheet and accepts nothing.
        Row(modifier = Modifier.fillMaxWidth().padding(top = D.dp(14)), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onDecline) { Text("退出应用", color = ColorPalette.textSecondary, fontSize = D.sp(14)) }
            TextButton(onClick = onAgree) { Text("再看看", color = ColorPalette.primary, fontSize = D.sp(14), fontWeight = FontWeight.Bold) }
        }
    }
}

// Consent dialog: shows the policy sheet, or the decline confirmation once the user taps 不同意.
@Composable
fun PrivacyConsentDialog(onAgree: () -> Unit, onDecline: () -> Unit) {
    val D = rememberDesignScale()
    // remember keeps the flag across recompositions but not after the dialog leaves composition,
    // so a dialog shown again starts on the policy sheet.
    var confirming by remember { mutableStateOf(false) }
    // With an empty dismiss callback and both dismiss flags off, back presses and outside taps do
    // nothing. The dialog changes only through its buttons and stays up until the caller stops
    // composing it. The window takes the screen's width, not the platform's default dialog width:
    // the card below is a fraction of it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        // The card takes 88% of the available width, so a 360 dp width gives about 317 dp. Clip
        // comes before background so the fill follows the rounded corners.
        Box(
            modifier = Modifier.fillMaxWidth(0.88f)
                .clip(RoundedCornerShape(D.dp(14)))
                .background(ColorPalette.surface)
                .padding(horizontal = D.dp(20), vertical = D.dp(18)),
        ) {
            // Both screens swap inside the same card and window, so flipping the flag only
            // recomposes this branch.
            if (confirming) {
                DeclineConfirm(onAgree = { confirming = false }, onDecline = onDecline)
            } else {
                PolicyBody(onDecline = { confirming = true }, onAgree = onAgree)
            }
        }
    }
}

// 启动流程里对同一弹窗与遮罩的叫法。
@Composable
fun PrivacyConsentScreen(onAgree: () -> Unit, onDecline: () -> Unit) = PrivacyConsentDialog(onAgree, onDecline)

@Composable
fun PrivacyConsentBackdrop() = ConsentBackdrop()
