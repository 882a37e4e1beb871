/*
 * Builds the sign-in screen from stateless Compose functions. Every value shown arrives as a
 * parameter and every user action leaves through a callback, so the caller owns all form state and
 * must feed edits back in for the fields to change. AuthContent packs its inputs into
 * AuthFormValues and AuthFormCallbacks and passes them to LoginContent. LoginContent shows either
 * the password field or the code field, depending on byPwd, and routes each callback to its field,
 * button, checkbox or option link. The layout mode picks between a wide brand panel beside the
 * form and a short gradient header above a scrolling form.
 */
@file:JvmName("AuthScreenKt")

package com.gartevio.guoxue.ui.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.common.hoverDim
import com.gartevio.guoxue.ui.common.hoverFill
import com.gartevio.guoxue.ui.common.hoverOutline
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.wechat.WeChatManager

/**
 * One shared hint colour, used by the placeholders of all three inputs and by the divider label.
 */
private val PlaceholderGray = Color(0xFFC2B8A4)

/**
 * Stacks a logo tile, the wordmark, a rule with a two-line caption, a motto and a subject line in
 * one column. It is placed only through the caller's modifier; LogoPanel supplies the alignment
 * and the horizontal padding.
 */
@Composable
fun BrandHeader(modifier: Modifier) {
    Column(modifier = modifier) {
        // The clip and the border use the same 20dp shape, and the background is applied after the
        // clip, so the translucent fill and the outline meet at the same rounded corners.
        Box(modifier = Modifier.size(78.dp).clip(RoundedCornerShape(20.dp)).background(Color.White.copy(alpha = 0.13f))
            .border(1.dp, Color(0xFFF2D79A).copy(alpha = 0.4f), RoundedCornerShape(20.dp)), contentAlignment = Alignment.Center) {
            // The 14dp padding inside the 78dp tile leaves a 50dp square, and ContentScale.Fit
            // scales the logo into it without cropping.
            Image(painterResource(R.drawable.rail_logo_white), "青岚书院", modifier = Modifier.fillMaxSize().padding(14.dp), contentScale = ContentScale.Fit)
        }
        // Modifier order matters here. height and then aspectRatio fix the box at 66dp tall and
        // about 247dp wide (66 × 3.744681). The top padding that follows takes space inside that
        // box, so the wordmark is drawn in a 36dp-tall area and the padding works as a gap above
        // it.
        Image(painterResource(R.drawable.brand_wordmark_white), "青岚书院", modifier = Modifier.height(66.dp).aspectRatio(3.744681f).padding(top = 30.dp), contentScale = ContentScale.Fit)
        Row(modifier = Modifier.padding(top = 18.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // This 1dp by 40dp box draws a vertical rule; spacedBy puts 16dp between it and the
            // caption.
            Box(modifier = Modifier.width(1.dp).height(40.dp).background(Color(0xFFF2D79A).copy(alpha = 0.5f)))
            Text("QINGLAN\nACADEMY", color = Color(0xFFFFF4E6).copy(alpha = 0.72f), fontSize = 12.sp, fontFamily = AppTypography.body(), letterSpacing = 4.08.sp, lineHeight = 24.sp)
        }
        // The widthIn cap means each explicit line wraps only if it is wider than 400dp.
        Text("观天之道，执天之行。\n治易不尚玄谈，以象数明其理。", color = Color(0xFFFFF4E6).copy(alpha = 0.86f), fontSize = 17.sp, fontFamily = AppTypography.title(), lineHeight = 35.7.sp, modifier = Modifier.widthIn(max = 400.dp).padding(top = 44.dp))
        Text("奇门遁甲 · 八字命理 · 杨公风水 · 紫微斗数 · 择日", color = Color(0xFFFFF0E1).copy(alpha = 0.55f), fontSize = 12.5.sp, fontFamily = AppTypography.body(), letterSpacing = 0.75.sp, modifier = Modifier.padding(top = 40.dp))
    }
}

@Composable
fun LogoPanel() {
    // The panel keeps a fixed 600dp width and fills the height. clipToBounds keeps the oversized
    // glyph below, which is pushed past the top-end corner, from painting over the form beside the
    // panel.
    Box(modifier = Modifier.width(600.dp).fillMaxHeight()
        .angledGradient(165f, 0f to ColorPalette.gradientStart, 0.58f to ColorPalette.primary, 1f to ColorPalette.gradientEnd)
        .clipToBounds()) {
        // The 420sp glyph is drawn first at 7% white, so BrandHeader stacks on top of it. It is
        // aligned to the top end and then shifted 90dp right and 60dp down, which leaves part of
        // it cut off by the panel clip.
        Text("岚", color = Color.White.copy(alpha = 0.07f), fontSize = 420.sp, fontFamily = AppTypography.display(), lineHeight = 420.sp, modifier = Modifier.align(Alignment.TopEnd).offset(90.dp, 60.dp))
        BrandHeader(modifier = Modifier.align(Alignment.CenterStart).padding(horizontal = 64.dp))
    }
}

@Composable
fun BrandLogo() {
    // The compact header uses the same angle and colour stops as LogoPanel, so both layouts share
    // one gradient, squeezed into a 108dp strip.
    Row(modifier = Modifier.fillMaxWidth().height(108.dp)
        .angledGradient(165f, 0f to ColorPalette.gradientStart, 0.58f to ColorPalette.primary, 1f to ColorPalette.gradientEnd)
        .padding(horizontal = 32.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // This is a smaller copy of the BrandHeader tile. 52dp with 9dp of padding leaves a 34dp
        // logo area, which matches the 34dp wordmark height beside it.
        Box(modifier = Modifier.size(52.dp).clip(RoundedCornerShape(14.dp)).background(Color.White.copy(alpha = 0.13f))
            .border(1.dp, Color(0xFFF2D79A).copy(alpha = 0.4f), RoundedCornerShape(14.dp)), contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.rail_logo_white), "青岚书院", modifier = Modifier.fillMaxSize().padding(9.dp), contentScale = ContentScale.Fit)
        }
        // The same aspect ratio gives a wordmark about 127dp wide (34 × 3.744681). No top padding
        // is needed because the Row places it beside the tile.
        Image(painterResource(R.drawable.brand_wordmark_white), "青岚书院", modifier = Modifier.height(34.dp).aspectRatio(3.744681f), contentScale = ContentScale.Fit)
    }
}

// Split mode shows the brand panel beside the form; otherwise a compact header sits above a scrollable form.
@Composable
fun AuthContent(
    mode: LayoutMode,
    byPwd: Boolean,
    phone: String,
    code: String,
    pwd: String,
    agreed: Boolean,
    sending: Boolean,
    countdown: Int,
    loading: Boolean,
    error: String?,
    onSelectTab: (Boolean) -> Unit,
    onPhoneChange: (String) -> Unit,
    onCodeChange: (String) -> Unit,
    onPwdChange: (String) -> Unit,
    onToggleAgreed: () -> Unit,
    onSendCode: () -> Unit,
    onSubmit: () -> Unit,
    onForgotPwd: () -> Unit,
    onWechatClick: () -> Unit,
    onSkip: () -> Unit,
) {
    // The two holders are rebuilt on every recomposition. onForgotPwd is passed separately because
    // AuthFormCallbacks does not carry it, and onSkip is used only by the close glyph in this
    // function.
    val values = AuthFormValues(byPwd, phone, code, pwd, agreed, loading = loading, countdown = countdown, sending = sending, errorMsg = error)
    val onValue = AuthFormCallbacks(onSelectTab, onPhoneChange, onCodeChange, onPwdChange, onToggleAgreed, onSendCode, onSubmit, onWechatClick)
    Box(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        // In split mode, LogoPanel takes its fixed 600dp and the form box gets the remaining width
        // through weight(1f). The form is centred there without scrolling.
        if (mode == LayoutMode.SPLIT) {
            Row(modifier = Modifier.fillMaxSize()) {
                LogoPanel()
                Box(modifier = Modifier.weight(1f).fillMaxHeight().background(ColorPalette.background).padding(horizontal = 96.dp), contentAlignment = Alignment.Center) {
                    LoginContent(values, onValue, onForgotPwd)
                }
            }
        } else {
            // In the other modes, the header and the form scroll together, so the header moves off
            // screen as the user scrolls down.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                BrandLogo()
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                    // widthIn comes before the padding, so the 32dp side padding sits inside the
                    // 480dp cap and leaves at most 416dp for the form. The TopCenter Box centres
                    // that column.
                    LoginContent(values, onValue, onForgotPwd, modifier = Modifier.widthIn(max = 480.dp).padding(horizontal = 32.dp).padding(top = 40.dp, bottom = 40.dp))
                }
            }
        }
        // The close glyph is placed last in the outer Box, so it draws above either layout. Its
        // colour depends on the mode because in split mode the top-end corner lies over the plain
        // background, while otherwise it lies over the gradient header. The padding comes before
        // clickable, so only the glyph itself responds to taps.
        Text("✕", color = if (mode == LayoutMode.SPLIT) ColorPalette.textSecondary else Color.White.copy(alpha = 0.85f), fontSize = 18.sp, fontFamily = AppTypography.body(),
            modifier = Modifier.align(Alignment.TopEnd).padding(20.dp).clickable { onSkip() })
    }
}

@Composable
fun LoginContent(values: AuthFormValues, onValue: AuthFormCallbacks, onForgotPwd: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first and fillMaxWidth is added after it. In split mode the
    // default Modifier is passed, so the column fills the padded box.
    Column(modifier = modifier.fillMaxWidth()) {
        Text("登录", fontSize = 30.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.title(), color = ColorPalette.ink)
        Text("未注册的手机号将自动创建青岚账号", color = ColorPalette.textSecondary, fontSize = 13.5.sp, fontFamily = AppTypography.body(), modifier = Modifier.padding(top = 10.dp))
        Column(modifier = Modifier.padding(top = 36.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            PhoneInputField(values.phone, onValue.onPhoneChange)
            // Exactly one credential field is shown. The value of the hidden field stays in the
            // caller's state and comes back when the user switches methods.
            if (values.byPwd) {
                PasswordInputField(values.pwd, onValue.onPwdChange)
            } else {
                CodeInputField(values.code, onValue.onCodeChange, values.countdown, values.sending, onValue.onSendCode)
            }
        }
        // The error line appears only when error is non-null. An empty string still adds a blank
        // Text with its 10dp top gap.
        values.errorMsg?.let {
            Text(it, color = ColorPalette.primary, fontSize = 13.5.sp, fontFamily = AppTypography.body(), modifier = Modifier.padding(top = 10.dp))
        }
        // The button receives only loading. Whether agreed must be true before a submit goes ahead
        // is left to whoever handles onSubmit.
        SubmitButton(values.loading, onValue.onSubmit, modifier = Modifier.padding(top = 28.dp))
        AgreementRow(values.agreed, onValue.onToggleAgreed, modifier = Modifier.padding(top = 20.dp))
        // isAvailable is checked during composition, and the divider and the WeChat button appear
        // or disappear together.
        if (WeChatManager.isAvailable()) {
            OtherMethodsDivider(modifier = Modifier.padding(top = 44.dp))
            WeChatLoginButton(onClick = onValue.onWechatClick, modifier = Modifier.fillMaxWidth().padding(top = 24.dp))
        }
        // LoginOptions receives the current byPwd so its link can name the other method and
        // request the opposite value.
        LoginOptions(values.byPwd, onForgotPwd, onValue.onSelectTab, modifier = Modifier.padding(top = 30.dp))
    }
}

@Composable
fun PhoneInputField(value: String, onValueChange: (String) -> Unit) {
    // The +86 prefix is fixed text outside the text field, so value holds only what the user
    // typed.
    Row(modifier = Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(14.dp)).background(ColorPalette.inputBackground)
        .border(1.dp, ColorPalette.inputBorder, RoundedCornerShape(14.dp)).padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("+86", color = ColorPalette.textPrimary, fontSize = 14.5.sp, fontWeight = FontWeight.Medium, fontFamily = AppTypography.body())
        Box(modifier = Modifier.width(1.dp).height(22.dp).background(ColorPalette.inputBorder))
        Box(modifier = Modifier.weight(1f)) {
            // The placeholder is drawn beneath the text field in the same Box and disappears as
            // soon as value has one character. The password and code fields use the same overlay
            // pattern.
            if (value.isEmpty()) Text("请输入手机号", color = PlaceholderGray, fontSize = 15.sp, fontFamily = AppTypography.body())
            // Every edit is passed on unfiltered. KeyboardType.Phone only chooses the soft
            // keyboard layout, so pasted text can still contain any characters.
            BasicTextField(value = value, onValueChange = { onValueChange(it) }, modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = ColorPalette.ink, fontSize = 15.sp, fontFamily = AppTypography.body()),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true,
                cursorBrush = SolidColor(ColorPalette.primary))
        }
    }
}

@Composable
fun PasswordInputField(value: String, onValueChange: (String) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(14.dp)).background(ColorPalette.inputBackground)
        .border(1.dp, ColorPalette.inputBorder, RoundedCornerShape(14.dp)).padding(horizontal = 18.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f)) {
            if (value.isEmpty()) Text("请输入密码", color = PlaceholderGray, fontSize = 15.sp, fontFamily = AppTypography.body())
            // PasswordVisualTransformation masks only what is displayed; onValueChange still
            // receives the plain text.
            BasicTextField(value = value, onValueChange = { onValueChange(it) }, modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = ColorPalette.ink, fontSize = 15.sp, fontFamily = AppTypography.body()),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password), singleLine = true,
                visualTransformation = PasswordVisualTransformation(), cursorBrush = SolidColor(ColorPalette.primary))
        }
    }
}

@Composable
fun CodeInputField(value: String, onValueChange: (String) -> Unit, countdown: Int, sending: Boolean, onSend: () -> Unit) {
    // The end padding is only 6dp so the send-code button sits near the right edge of the field.
    Row(modifier = Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(14.dp)).background(ColorPalette.inputBackground)
        .border(1.dp, ColorPalette.inputBorder, RoundedCornerShape(14.dp)).padding(start = 18.dp, end = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f)) {
            if (value.isEmpty()) Text("请输入 6 位验证码", color = PlaceholderGray, fontSize = 15.sp, fontFamily = AppTypography.body())
            // The NumberPassword keyboard is used without a visual transformation, so the typed
            // digits stay visible. No length limit is applied here.
            BasicTextField(value = value, onValueChange = { onValueChange(it) }, modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = ColorPalette.ink, fontSize = 15.sp, fontFamily = AppTypography.body()),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword), singleLine = true,
                cursorBrush = SolidColor(ColorPalette.primary))
        }
        // The button is enabled only when countdown is zero or less and nothing is sending. For
        // example, countdown 0 with sending false is tappable, while countdown 45 shows "45s" and
        // ignores taps. A negative countdown behaves like zero.
        Box(modifier = Modifier.height(42.dp).clip(RoundedCornerShape(11.dp)).hoverFill(ColorPalette.primaryTint, Color(0xFFFAE6E0), true)
            .clickable(enabled = countdown <= 0 && !sending) { onSend() }.padding(horizontal = 20.dp), contentAlignment = Alignment.Center) {
            // sending is checked first, so sending true with countdown 30 still shows the sending
            // label. The colour follows the same condition as the enabled state.
            Text(text = if (sending) "发送中" else if (countdown > 0) "${countdown}s" else "获取验证码", fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppTypography.body(), color = if (countdown <= 0 && !sending) ColorPalette.primary else ColorPalette.textWeak)
        }
    }
}

@Composable
fun LoginOptions(byPwd: Boolean, onForgotPwd: () -> Unit, onSelectTab: (Boolean) -> Unit, modifier: Modifier) {
    // The weighted Spacer pushes the help text to the right end. That text is dimmed to 55% and
    // has no click handler.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(26.dp)) {
        Text("找回密码", fontFamily = AppTypography.body(), fontSize = 13.sp, color = ColorPalette.primary, modifier = Modifier.clickable { onForgotPwd() })
        // The label names the method that is not active. A tap calls onSelectTab(!byPwd), and the
        // caller flips the tab.
        Text(if (byPwd) "验证码登录" else "密码登录", fontFamily = AppTypography.body(), fontSize = 13.sp, color = ColorPalette.textSecondary, modifier = Modifier.clickable { onSelectTab(!byPwd) })
        Spacer(modifier = Modifier.weight(1f))
        Text("遇到问题？联系客服", fontFamily = AppTypography.body(), fontSize = 13.sp, color = ColorPalette.textSecondary, modifier = Modifier.alpha(0.55f))
    }
}

@Composable
fun OtherMethodsDivider(modifier: Modifier) {
    // Both rules carry weight(1f), so they split the leftover width equally and centre the label.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f).height(1.dp).background(Color(0xFFE6DDCC)))
        // Letter spacing is 0.2 of the 12sp font size, which is 2.4sp.
        Text("其它方式", color = PlaceholderGray, fontSize = 12.sp, fontFamily = AppTypography.body(), letterSpacing = (12 * 0.2).sp)
        Box(modifier = Modifier.weight(1f).height(1.dp).background(Color(0xFFE6DDCC)))
    }
}

@Composable
fun AgreementRow(checked: Boolean, onToggle: () -> Unit, modifier: Modifier) {
    // The checkbox and the text each call onToggle; the Row itself is not clickable.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(9.dp), verticalAlignment = Alignment.Top) {
        // The 2dp top padding comes before size, which moves the 17dp box down to line up with the
        // first text line under Alignment.Top. When checked, the box is filled; when unchecked, it
        // shows only a 1.5dp outline.
        Box(modifier = Modifier.padding(top = 2.dp).size(17.dp).clip(RoundedCornerShape(5.dp))
            .then(if (checked) Modifier.background(ColorPalette.primary)
            else Modifier.border(1.5.dp, ColorPalette.primary, RoundedCornerShape(5.dp)))
            .clickable { onToggle() }, contentAlignment = Alignment.Center) {
            if (checked) Text("✓", color = Color.White, fontSize = 10.sp)
        }
        // Two LinkAnnotation.Url spans make just those segments open their URL through Compose's
        // link handling, styled in the primary colour.
        val agreementText = buildAnnotatedString {
            append("我已阅读并同意 ")
            withLink(LinkAnnotation.Url("https://www.qinglan.example/legal/agreement", TextLinkStyles(SpanStyle(color = ColorPalette.primary)))) {
                append("《用户协议》")
            }
            append(" 与 ")
            withLink(LinkAnnotation.Url("https://www.qinglan.example/legal/privacy", TextLinkStyles(SpanStyle(color = ColorPalette.primary)))) {
                append("《隐私政策》")
            }
        }
        // The line height is 1.85 times the 12.5sp font size, which is 23.125sp. The clickable
        // modifier lets a tap on the text toggle agreement as well.
        Text(agreementText, color = ColorPalette.textSecondary, fontSize = 12.5.sp, fontFamily = AppTypography.body(), lineHeight = 23.125.sp, modifier = Modifier.clickable { onToggle() })
    }
}

@Composable
fun SubmitButton(loading: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // shadow comes before clip so the shadow can fall outside the rounded shape. The clip then
    // confines the gradient to the 14dp corners. The clickable is disabled while loading, so
    // repeated taps during a request call nothing.
    Box(modifier = modifier.fillMaxWidth().height(56.dp)
        .shadow(elevation = 10.dp, shape = RoundedCornerShape(14.dp), ambientColor = Color(0xFFA5291F).copy(alpha = 0.3f), spotColor = Color(0xFFA5291F).copy(alpha = 0.5f))
        .clip(RoundedCornerShape(14.dp))
        .angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
        .hoverDim()
        .clickable(enabled = !loading) { onClick() }, contentAlignment = Alignment.Center) {
        if (loading) {
            // The spinner replaces the label inside the fixed 56dp box, so the button keeps its
            // size while loading.
            CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            // Letter spacing is 0.1 of the 16.5sp font size, which is 1.65sp.
            Text("登 录", color = Color.White, fontSize = 16.5.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppTypography.body(), letterSpacing = (16.5 * 0.1).sp)
        }
    }
}

@Composable
fun WeChatLoginButton(onClick: () -> Unit, modifier: Modifier) {
    // The caller sets the width, and LoginContent passes fillMaxWidth. spacedBy with
    // CenterHorizontally keeps the icon and label together as a centred group with 10dp between
    // them.
    Row(modifier = modifier.height(52.dp).clip(RoundedCornerShape(14.dp)).background(ColorPalette.inputBackground)
        .border(1.dp, ColorPalette.inputBorder, RoundedCornerShape(14.dp)).hoverOutline(true).clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally)) {
        // A plain green 22dp rounded square sits before the label; no image is drawn in it.
        Box(modifier = Modifier.size(22.dp).clip(RoundedCornerShape(6.dp)).background(ColorPalette.wechatGreen))
        Text("微信登录", color = ColorPalette.textPrimary, fontSize = 14.sp, fontFamily = AppTypography.body())
    }
}
