/*
 * Draws a stateless reset-password screen: a fixed-width brand panel on the left and a form
 * filling the rest of the width. Every value the form shows, and the busy and countdown flags,
 * comes from the caller, and every edit or tap goes straight back through a callback. Nothing is
 * stored here, so a field only changes when the caller passes the new value back in. The send-code
 * button and the submit button each turn themselves off from the flags they receive, and an
 * optional subtitle line appears under the fields whenever it is non-null.
 */
@file:JvmName("AuthScreensKt")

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.common.drawGradientBackground

/**
 * Public entry point; it only lays out the brand panel and form and forwards all thirteen
 * arguments unchanged, so the caller owns the state and any validation of phone, code and
 * password.
 */
@Composable
fun resetPasswordScreen(
    phone: String,
    onPhoneChange: (String) -> Unit,
    code: String,
    onCodeChange: (String) -> Unit,
    newPassword: String,
    onNewPasswordChange: (String) -> Unit,
    loading: Boolean,
    countdown: Int,
    sending: Boolean,
    subtitle: String?,
    onSendCode: () -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
) {
    // The brand panel takes a fixed 600dp and the Box with weight 1f takes whatever width is left,
    // minus 96dp padding on each side for the form.
    Row(Modifier.fillMaxSize().background(ColorPalette.background)) {
        brandHeader()
        Box(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(ColorPalette.background)
                .padding(horizontal = 96.dp),
        ) {
            // Arguments go through in the same positional order as the form's parameters, so
            // reordering either list silently swaps same-typed values such as the two String
            // callbacks.
            resetPasswordForm(
                phone,
                onPhoneChange,
                code,
                onCodeChange,
                newPassword,
                onNewPasswordChange,
                loading,
                countdown,
                sending,
                subtitle,
                onSendCode,
                onSubmit,
                onBack,
                Modifier.align(Alignment.CenterStart).fillMaxWidth(),
            )
        }
    }
}

/**
 * Fills the left panel with a 165-degree gradient through three palette stops at 0, 0.58 and 1.
 */
@Composable
private fun brandHeader() {
    // clipToBounds comes after the gradient so the children drawn inside, chiefly the offset
    // watermark, are cut at the panel edge instead of spilling into the form area.
    Box(
        Modifier
            .width(600.dp)
            .fillMaxHeight()
            .drawGradientBackground(
                165f,
                0f to ColorPalette.primaryDark,
                0.58f to ColorPalette.primary,
                1f to ColorPalette.primaryDeep,
            )
            .clipToBounds(),
    ) {
        // Oversized watermark character, pushed partly outside the clipped panel
        Text(
            "观",
            Modifier.align(Alignment.TopEnd).offset(90.dp, 130.dp),
            color = Color.White.copy(alpha = .07f),
            fontSize = 400.sp,
            fontFamily = AppTypography.calligraphyFamily,
            lineHeight = 400.sp,
        )
        // Centers the logo block vertically and insets it 64dp from the panel's left edge.
        brandLogo(Modifier.align(Alignment.CenterStart).padding(horizontal = 64.dp))
    }
}

/**
 * Stacks three items: a rounded logo badge, the wordmark image and a short security note.
 */
@Composable
fun brandLogo(modifier: Modifier) {
    Column(modifier) {
        // The clip comes before the background so the translucent fill follows the 18dp corners,
        // and the border repeats the same radius to line up with it.
        Box(
            Modifier
                .size(70.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(Color.White.copy(alpha = .13f))
                .border(1.dp, Color(0xFFF2D79A).copy(alpha = .40f), RoundedCornerShape(18.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painterResource(R.drawable.rail_logo_white),
                "中观国学",
                Modifier.fillMaxSize().padding(13.dp),
                contentScale = ContentScale.Fit,
            )
        }
        // Height 58dp with the fixed aspect ratio gives a width of about 58 × 3.744681 ≈ 217dp.
        // The 26dp top padding is taken inside that box, so the wordmark is fitted into roughly
        // 217 × 32dp.
        Image(
            painterResource(R.drawable.brand_wordmark_white),
            "中观国学",
            Modifier.height(58.dp).aspectRatio(3.744681f).padding(top = 26.dp),
            contentScale = ContentScale.Fit,
        )
        // The note says account security is checked through the phone number and that the old
        // device must log in again after a reset.
        Text(
            "账号安全由手机号校验，重置后原设备需重新登录。",
            Modifier.padding(top = 32.dp),
            color = Color(0xFFFFF4E6).copy(alpha = .80f),
            fontSize = 16.sp,
            fontFamily = AppTypography.sansFamily,
            lineHeight = 30.sp,
        )
    }
}

/**
 * Lays out a title row, a hint line, the three input fields spaced 16dp apart, the optional
 * subtitle, the submit button and a back link. onBack is wired to both the arrow and the link.
 */
@Composable
fun resetPasswordForm(
    phone: String,
    onPhoneChange: (String) -> Unit,
    code: String,
    onCodeChange: (String) -> Unit,
    newPassword: String,
    onNewPasswordChange: (String) -> Unit,
    loading: Boolean,
    countdown: Int,
    sending: Boolean,
    subtitle: String?,
    onSendCode: () -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // clickable comes before padding, so the 14dp gap after the arrow also counts as part
            // of its tap area.
            Text(
                "‹",
                Modifier.clickable(onClick = onBack).padding(end = 14.dp),
                color = Color(0xFF3A352D),
                fontSize = 22.sp,
            )
            Text(
                "找回密码",
                color = ColorPalette.ink,
                fontSize = 28.sp,
                fontWeight = FontWeight.Black,
                fontFamily = AppTypography.sansFamily,
            )
        }
        Text(
            "用注册手机号验证身份后设置新密码",
            Modifier.padding(top = 12.dp),
            color = ColorPalette.textSecondary,
            fontSize = 13.5.sp,
        )
        Column(Modifier.padding(top = 34.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            phoneField(phone, onPhoneChange)
            verifyCodeField(code, onCodeChange, countdown, sending, onSendCode)
            newPasswordField(newPassword, onNewPasswordChange)
        }
        // A null subtitle hides the line entirely. An empty string still adds an empty Text with
        // its 10dp top padding.
        if (subtitle != null) {
            Text(
                subtitle,
                Modifier.padding(top = 10.dp),
                color = ColorPalette.primary,
                fontSize = 13.5.sp,
            )
        }
        resetPasswordButton(onSubmit, Modifier.padding(top = 30.dp), loading)
        backToLoginLink(onBack, Modifier.padding(top = 24.dp))
    }
}

/**
 * Shows a fixed +86 prefix and a thin divider before the input. Each edit reaches the caller
 * unmodified; KeyboardType.Phone only picks the soft keyboard and does not filter characters.
 */
@Composable
private fun phoneField(value: String, onValueChange: (String) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(ColorPalette.card)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(14.dp))
            .clip(RoundedCornerShape(14.dp))
            .padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("+86", color = ColorPalette.inkSoft, fontSize = 14.5.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.width(14.dp))
        Box(Modifier.width(1.dp).height(22.dp).background(ColorPalette.border))
        Spacer(Modifier.width(14.dp))
        Box(Modifier.weight(1f)) {
            // The placeholder sits under the text field in the same Box and is drawn only while
            // the value is empty, so it vanishes on the first typed character.
            if (value.isEmpty()) Text("请输入注册手机号", color = PlaceholderGray, fontSize = 15.sp)
            BasicTextField(
                value,
                onValueChange,
                Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = ColorPalette.ink, fontSize = 15.sp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                cursorBrush = SolidColor(ColorPalette.primary),
            )
        }
    }
}

/**
 * Code input with a send button on the right; the button's label, color and clickability all come
 * from countdown and sending.
 */
@Composable
fun verifyCodeField(
    value: String,
    onValueChange: (String) -> Unit,
    countdown: Int,
    sending: Boolean,
    onSendCode: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().height(56.dp).background(ColorPalette.card).border(1.dp, ColorPalette.border, RoundedCornerShape(14.dp)).clip(RoundedCornerShape(14.dp)).padding(start = 18.dp, end = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.weight(1f)) {
            if (value.isEmpty()) Text("6 位验证码", color = PlaceholderGray, fontSize = 15.sp)
            BasicTextField(
                value,
                onValueChange,
                Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = ColorPalette.ink, fontSize = 15.sp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                cursorBrush = SolidColor(ColorPalette.primary),
            )
        }
        // The tap is enabled only when countdown <= 0 and nothing is sending, so a negative
        // countdown acts like zero and repeat sends are blocked during the wait.
        Box(
            Modifier
                .height(42.dp)
                .clip(RoundedCornerShape(11.dp))
                .background(ColorPalette.primarySoft)
                .clickable(enabled = countdown <= 0 && !sending, onClick = onSendCode)
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center,
        ) {
            // sending takes priority over everything else. Otherwise a countdown of 45 shows
            // "45s", and at 0 or below the label reads 获取验证码. The dimmed color uses the exact
            // opposite of the enabled condition.
            Text(
                if (sending) "发送中" else countdown.takeIf { it > 0 }?.let { "${it}s" } ?: "获取验证码",
                color = if (countdown > 0 || sending) ColorPalette.textWeak else ColorPalette.primary,
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Masks the input with dots through PasswordVisualTransformation, while the callback still
 * receives the plain text. The 8–20 length in the hint is not checked here.
 */
@Composable
private fun newPasswordField(value: String, onValueChange: (String) -> Unit) {
    Row(
        Modifier.fillMaxWidth().height(56.dp).background(ColorPalette.card).border(1.dp, ColorPalette.border, RoundedCornerShape(14.dp)).clip(RoundedCornerShape(14.dp)).padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Full width, because unlike the code field there is no trailing button sharing the row.
        Box(Modifier.fillMaxWidth()) {
            if (value.isEmpty()) Text("设置 8-20 位新密码", color = PlaceholderGray, fontSize = 15.sp)
            BasicTextField(
                value,
                onValueChange,
                Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = ColorPalette.ink, fontSize = 15.sp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                cursorBrush = SolidColor(ColorPalette.primary),
            )
        }
    }
}

/**
 * The clip comes before the gradient and the click, so both the fill and the ripple follow the
 * 14dp corners. Clicks are off while loading, so a second submit cannot fire during one in
 * progress.
 */
@Composable
private fun resetPasswordButton(onClick: () -> Unit, modifier: Modifier, loading: Boolean) {
    Box(
        modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(14.dp))
            .drawGradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
            .clickable(enabled = !loading, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // While submitting, a spinner replaces the label and clicks are disabled
        if (loading) {
            CircularProgressIndicator(Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            Text(
                "重 置 密 码",
                color = Color.White,
                fontSize = 16.5.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.65.sp,
            )
        }
    }
}

/**
 * Calls the same onBack as the title arrow, so both leave the screen the same way.
 */
@Composable
private fun backToLoginLink(onClick: () -> Unit, modifier: Modifier) {
    Text(
        "想起密码了？返回登录",
        modifier.clickable(onClick = onClick),
        color = ColorPalette.textSecondary,
        fontSize = 13.sp,
    )
}

/**
 * Shared hint color for the three input fields' placeholders.
 */
private val PlaceholderGray = Color(0xFFC2B8A4)
