/*
 * Renders a password-reset form that collects a phone number, an SMS verification code and a new
 * password, and calls AuthRepository to send the code and then to reset the password.
 * ResetPwdScreen holds all form state. The text fields write that state on every keystroke, and
 * sendCode and submit read and write it from coroutines on the composition's scope. When
 * GxNavPolicy reports the reset route active for the current layout mode, the same state and
 * handlers go to resetPasswordScreen instead of the built-in layout. A successful reset calls
 * onResetSuccess, and both back links call onBack.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.ResetPwdRequest
import com.gartevio.guoxue.ui.nav.GxNavPolicy
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.gartevio.guoxue.util.isValidPhone

/**
 * Border and placeholder colours shared by the field boxes below; placeholders use ResetHint so
 * they stay distinct from typed text in textPrimary.
 */
private val ResetBorder = Color(0xFFDDD5C6)
private val ResetHint = Color(0xFFC9C0AE)

/**
 * Draws the common 46-unit-high rounded white input frame. Clip comes before background so the
 * white fill takes the rounded shape, and the border reuses the same shape. Padding comes last, so
 * it insets only the row content and not the frame. Callers supply row children, which is why they
 * can use weight inside it.
 */
@Composable
fun ResetFieldBox(scale: DensityScale, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(scale.dp(46)).clip(RoundedCornerShape(scale.dp(10))).background(Color.White).border(1.dp, ResetBorder, RoundedCornerShape(scale.dp(10))).padding(horizontal = scale.dp(15)),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * Owns the reset-form state and the send/submit logic, then either delegates rendering to
 * resetPasswordScreen or draws its own scrolling layout.
 */
@Composable
fun ResetPwdScreen(
    onResetSuccess:  () -> Unit,
    onBack:  () -> Unit,
) {
    val scale = rememberDesignScale()
    val scope = rememberCoroutineScope()
    // Held with remember, so values survive recomposition but start empty again when the screen
    // leaves composition.
    var phone       by remember { mutableStateOf("") }
    var code        by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var loading     by remember { mutableStateOf(false) }
    // Seconds left before another code may be requested; 0 means sending is allowed.
    var countdown   by remember { mutableStateOf(0) }
    var sending     by remember { mutableStateOf(false) }
    var errorMsg    by remember { mutableStateOf<String?>(null) }

    // Tick the resend countdown down once per second
    LaunchedEffect(countdown) {
        // The effect is keyed on countdown, so each decrement restarts it. Starting from 60, it
        // waits a second to reach 59, relaunches, and repeats until 0, where this check ends the
        // chain.
        if (countdown > 0) {
            delay(1000)
            countdown -= 1
        }
    }

    // Returns silently while a countdown runs or a request is in flight, so repeated taps cannot
    // stack requests. An invalid phone sets an error without calling the repository.
    fun sendCode() {
        if (countdown > 0 || sending) return
        if (!isValidPhone(phone)) { errorMsg = "请输入正确的手机号"; return }
        errorMsg = null; sending = true
        scope.launch {
            val r = AuthRepository.sendResetCode(phone)
            // Cleared before the result is checked, so both success and failure re-enable the
            // button.
            sending = false
            // Only success starts the 60-second lockout. A failure leaves countdown at 0, so the
            // user can retry at once.
            if (r.isSuccess) countdown = 60 else errorMsg = r.msg
        }
    }

    // Clears the previous error first, then checks fields in order and shows only the first
    // failure. With a valid phone and a blank code, the code message appears even if the password
    // is also too short.
    fun submit() {
        errorMsg = null
        if (!isValidPhone(phone))                          { errorMsg = "请输入正确的手机号"; return }
        if (code.isBlank())                                      { errorMsg = "请输入验证码"; return }
        // Counts characters, so "12345" is rejected and "123456" passes this check.
        if (newPassword.length < 6)                              { errorMsg = "新密码至少 6 位"; return }
        loading = true
        scope.launch {
            val r = AuthRepository.resetPassword(ResetPwdRequest(phone, code, newPassword))
            // Loading is reset before branching. An empty server message falls back to a generic
            // failure text so the error line is never blank.
            loading = false
            if (r.isSuccess) onResetSuccess() else errorMsg = r.msg.ifEmpty { "重置失败" }
        }
    }

    val layoutMode = LocalGxLayoutMode.current
    // When this is true, the alternate screen gets the current values plus setters and the two
    // handlers, so state stays here whichever layout draws it.
    if (GxNavPolicy.isActive(GxNavPolicy.NavRoute.RESET_PWD, layoutMode)) {
        resetPasswordScreen(
            phone = phone,
            onPhoneChange = { phone = it },
            code = code,
            onCodeChange = { code = it },
            newPassword = newPassword,
            onNewPasswordChange = { newPassword = it },
            loading = loading,
            countdown = countdown,
            sending = sending,
            subtitle = errorMsg,
            onSendCode = ::sendCode,
            onSubmit = ::submit,
            onBack = onBack
        )
        // Ends this composition pass early so the built-in Column below is not drawn as well.
        return
    }

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background())) {
        // 返回
        Box(modifier = Modifier.fillMaxWidth().height(scale.dp(50)).background(ColorPalette.headerBackground())) {
            // Tapping the back glyph calls onBack directly without touching any form state.
            Text("‹", color = ColorPalette.textPrimary(), fontSize = scale.sp(22), modifier = Modifier.align(Alignment.CenterStart).padding(start = scale.dp(14)).clickable(onClick = onBack))
            Text("找回密码", color = ColorPalette.textPrimary(), fontSize = scale.sp(16), fontWeight = FontWeight.SemiBold, modifier = Modifier.align(Alignment.Center))
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider()))
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = scale.dp(22))) {
            Spacer(Modifier.height(scale.dp(26)))
            Text("重置登录密码", color = ColorPalette.textPrimary(), fontSize = scale.sp(20), fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(scale.dp(8)))
            Text("验证手机号后设置新密码", color = ColorPalette.textSecondary(), fontSize = scale.sp(12))
            Spacer(Modifier.height(scale.dp(26)))

            // 手机号
            Text("手机号", color = ColorPalette.textSecondary(), fontSize = scale.sp(13))
            Spacer(Modifier.height(scale.dp(8)))
            ResetFieldBox(scale) {
                Text("+86", color = ColorPalette.textPrimary(), fontSize = scale.sp(15))
                Spacer(Modifier.width(scale.dp(10)))
                // Takes the row width left after the fixed "+86" prefix and spacer.
                Box(modifier = Modifier.weight(1f)) {
                    // The placeholder sits in the same Box beneath the text field and shows only
                    // while the value is empty, so it vanishes on the first keystroke.
                    if (phone.isEmpty()) Text("请输入注册手机号", color = ResetHint, fontSize = scale.sp(15))
                    BasicTextField(value = phone, onValueChange = { phone = it }, modifier = Modifier.fillMaxWidth(), singleLine = true, textStyle = TextStyle(color = ColorPalette.textPrimary(), fontSize = scale.sp(15)), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), cursorBrush = SolidColor(ColorPalette.primary()))
                }
            }
            Spacer(Modifier.height(scale.dp(16)))

            // 验证码
            Text("验证码", color = ColorPalette.textSecondary(), fontSize = scale.sp(13))
            Spacer(Modifier.height(scale.dp(8)))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.weight(1f)) {
                    ResetFieldBox(scale) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            if (code.isEmpty()) Text("6 位验证码", color = ResetHint, fontSize = scale.sp(15))
                            BasicTextField(value = code, onValueChange = { code = it }, modifier = Modifier.fillMaxWidth(), singleLine = true, textStyle = TextStyle(color = ColorPalette.textPrimary(), fontSize = scale.sp(15)), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword), cursorBrush = SolidColor(ColorPalette.primary()))
                        }
                    }
                }
                Spacer(Modifier.width(scale.dp(10)))
                // Clickable uses the same condition as sendCode's own guard, so the button is
                // inert during sending or a countdown. Padding comes after clickable, so the whole
                // rounded area takes taps.
                Box(
                    modifier = Modifier.height(scale.dp(46)).border(1.dp, ColorPalette.primary(), RoundedCornerShape(scale.dp(10))).clip(RoundedCornerShape(scale.dp(10))).clickable(enabled = countdown <= 0 && !sending) { sendCode() }.padding(horizontal = scale.dp(16)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (sending) "发送中" else if (countdown > 0) "${countdown}s" else "获取验证码",
                        color = if (countdown <= 0 && !sending) ColorPalette.primary() else ColorPalette.textSecondary(),
                        fontSize = scale.sp(13)
                    )
                }
            }
            Spacer(Modifier.height(scale.dp(16)))

            // 新密码
            Text("新密码", color = ColorPalette.textSecondary(), fontSize = scale.sp(13))
            Spacer(Modifier.height(scale.dp(8)))
            ResetFieldBox(scale) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    if (newPassword.isEmpty()) Text("设置 8-20 位新密码", color = ResetHint, fontSize = scale.sp(15))
                    BasicTextField(value = newPassword, onValueChange = { newPassword = it }, modifier = Modifier.fillMaxWidth(), singleLine = true, visualTransformation = PasswordVisualTransformation(), textStyle = TextStyle(color = ColorPalette.textPrimary(), fontSize = scale.sp(15)), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password), cursorBrush = SolidColor(ColorPalette.primary()))
                }
            }
            // The spacer and message are added only while an error is set, so the layout closes up
            // once errorMsg is cleared.
            errorMsg?.let { msg ->
                Spacer(Modifier.height(scale.dp(12)))
                Text(msg, color = ColorPalette.primary(), fontSize = scale.sp(13))
            }
            Spacer(Modifier.height(scale.dp(28)))
            // Disabled while loading so a second submit cannot start before the first request
            // returns. A spinner replaces the label meanwhile.
            Box(
                modifier = Modifier.fillMaxWidth().height(scale.dp(50)).clip(RoundedCornerShape(scale.dp(25))).background(ColorPalette.primary()).clickable(enabled = !loading) { submit() },
                contentAlignment = Alignment.Center
            ) {
                if (loading) {
                    CircularProgressIndicator(modifier = Modifier.size(scale.dp(20)), color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text("确认重置", color = Color.White, fontSize = scale.sp(16), fontWeight = FontWeight.Medium)
                }
            }
            Spacer(Modifier.height(scale.dp(18)))
            // Spans the full width so the centred link can be tapped anywhere across the row; it
            // calls the same onBack as the header arrow.
            Text("想起密码了？返回登录", color = ColorPalette.textSecondary(), fontSize = scale.sp(13), textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().clickable(onClick = onBack))
            Spacer(Modifier.height(scale.dp(30)))
        }
    }
}
