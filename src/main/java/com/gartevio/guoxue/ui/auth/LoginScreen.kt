/*
 * Renders the sign-in screen, where a user logs in or registers by SMS code or password through
 * AuthRepository, or by WeChat through WeChatManager, and reports the outcome only through the
 * caller's callbacks. All form state lives in remembered state inside LoginScreen. The local
 * functions requestSmsCode, submit and loginWithWechat hand that state to sendCode, submit and
 * onWechatClick, which read it, write it back and launch network calls in the composition's
 * coroutine scope. Screen configuration picks a layout mode:
 * phone mode draws the form in this file, and every other mode passes the same values and setter
 * lambdas to AuthContent, so both layouts share one state and one set of actions. Submitting and
 * WeChat login both need the agreement box ticked first, and a ticking countdown keeps the SMS
 * button disabled after each successful send.
 */
package com.gartevio.guoxue.ui.auth

import android.content.Context
import android.widget.Toast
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.track.TrackReasons
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.theme.BodyFontFamily
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DesignScale
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.util.isValidPhone
import com.gartevio.guoxue.wechat.WeChatLoginResult
import com.gartevio.guoxue.wechat.WeChatManager

/**
 * 登录页：手机形态在本文件内布局，其余形态交给 AuthContent。
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onResetPwd: () -> Unit,
    onWeChatLogin: (wxTicket: String, nick: String) -> Unit,
    onGuestBrowse: (() -> Unit)?
) {
    // Every size and font size on this screen goes through scale.designPx and scale.sp, so sizes
    // change with this one value rather than fixed dp or sp.
    val scale = rememberDesignScale()
    val context = LocalContext.current
    // The scope is tied to this composition, so the send and login coroutines launched from it are
    // cancelled if LoginScreen leaves composition before the repository answers.
    val scope = rememberCoroutineScope()

    // Switching modes changes only this flag; phone, code and pwd keep whatever was typed, so
    // going back to a tab restores its field.
    val byPwdState = remember { mutableStateOf(false) }   // false=验证码 true=密码
    var byPwd by byPwdState
    val phoneState = remember { mutableStateOf("") }
    var phone by phoneState
    val codeState = remember { mutableStateOf("") }
    var code by codeState
    val pwdState = remember { mutableStateOf("") }
    var pwd by pwdState
    val agreedState = remember { mutableStateOf(false) }
    var agreed by agreedState
    val loadingState = remember { mutableStateOf(false) }
    var loading by loadingState
    // Seconds left before another SMS code may be requested. Zero means sending is allowed, and a
    // successful send sets it to 60.
    val countdownState = remember { mutableStateOf(0) }
    var countdown by countdownState
    // True from the moment a send is launched until the repository returns. Together with
    // countdown, it gates both requestSmsCode and the send button.
    val sendingState = remember { mutableStateOf(false) }
    var sending by sendingState
    // Null hides the error line. Each action clears it before it starts, so only the latest
    // failure is shown.
    val errorMsgState = remember { mutableStateOf<String?>(null) }
    var errorMsg by errorMsgState

    // 倒计时：每秒减一
    LaunchedEffect(countdown) {
        // The effect is keyed on countdown, so each decrement changes the key, which cancels this
        // run and starts a new one. In practice each run waits one second and ticks once: 60
        // becomes 59 after a second, the effect restarts, and so on until 0 ends the loop. Setting
        // countdown to a new value restarts the wait from a full second.
        while (countdown > 0) {
            delay(1000L)
            countdown -= 1
        }
    }

    fun loginWithWechat() = onWechatClick(context, agreedState, errorMsgState, onLoginSuccess, onWeChatLogin)
    fun requestSmsCode() = sendCode(countdownState, sendingState, phoneState, errorMsgState, scope)
    fun submit() = submit(context, scope, errorMsgState, phoneState, byPwdState, pwdState, codeState, agreedState, loadingState, onLoginSuccess)

    // 按最小宽度与当前宽度判定形态
    val configuration = LocalConfiguration.current
    // The smallest width is checked first. For example, smallestScreenWidthDp 400 with
    // screenWidthDp 900 (a phone in landscape) stays PHONE. With smallest width 800: a width of
    // 1280 gives SPLIT, 800 gives SINGLE, and 650 (such as a narrow split-screen window) falls
    // back to PHONE.
    val layoutMode = when {
        configuration.smallestScreenWidthDp < 600 -> LayoutMode.PHONE
        configuration.screenWidthDp >= 1180 -> LayoutMode.SPLIT
        configuration.screenWidthDp >= 700 -> LayoutMode.SINGLE
        else -> LayoutMode.PHONE
    }
    // Only PHONE is drawn in this file; every other mode goes to AuthContent below.
    if (layoutMode == LayoutMode.PHONE) {
        // The status-bar and navigation-bar paddings come after the background, so the background
        // is painted behind the system bars while the content is inset from them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .drawGradientBackground(
                    170f,
                    0f to Color(0xFF8F2C22),
                    0.42f to Color(0xFFB23A2E),
                    0.42f to Color(0xFFF5F1E8),
                    1f to Color(0xFFF5F1E8)
                )
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            // 顶部品牌区 + 关闭按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = scale.designPx(30),
                        top = scale.designPx(20),
                        end = scale.designPx(20),
                        bottom = scale.designPx(26)
                    )
            ) {
                Column {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(scale.designPx(10)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(scale.designPx(36))
                                .clip(RoundedCornerShape(scale.designPx(10)))
                                .background(Color(0x29FFFFFF)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "观",
                                color = ColorPalette.logoText,
                                fontSize = scale.sp(18),
                                fontWeight = FontWeight.Bold,
                                fontFamily = TitleFontFamily
                            )
                        }
                        Text(
                            "中观国学",
                            color = Color.White,
                            fontSize = scale.sp(20),
                            fontWeight = FontWeight.Bold,
                            fontFamily = TitleFontFamily
                        )
                    }
                    Spacer(Modifier.height(scale.designPx(14)))
                    Text(
                        "中正以观　知常达变",
                        color = Color.White,
                        fontSize = scale.sp(26),
                        fontWeight = FontWeight.Normal,
                        fontFamily = TitleFontFamily
                    )
                }
                // The close mark is always shown. When onGuestBrowse is null, tapping it does nothing.
                Text(
                    "✕",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable { onGuestBrowse?.invoke() }
                        .padding(scale.designPx(4)),
                    color = Color(0xB3FFFFFF),
                    fontSize = scale.sp(18)
                )
            }
            // 表单卡片
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = scale.designPx(20))
                    .shadow(
                        elevation = 14.dp,
                        shape = RoundedCornerShape(scale.designPx(16)),
                        spotColor = Color(0x593C2D1E),
                        ambientColor = Color(0x2E3C2D1E)
                    )
                    .clip(RoundedCornerShape(scale.designPx(16)))
                    .background(ColorPalette.cardBackground)
                    .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(scale.designPx(16)))
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = scale.designPx(26), vertical = scale.designPx(24))
            ) {
                // tab 切换（验证码 / 密码）
                Row(
                    horizontalArrangement = Arrangement.spacedBy(scale.designPx(22)),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both tabs clear errorMsg when tapped, so a message that belongs to the other
                    // mode is not left on screen.
                    drawTabItem(
                        text = "验证码登录",
                        selected = !byPwd,
                        scale = scale,
                        onClick = {
                            byPwd = false
                            errorMsg = null
                        }
                    )
                    drawTabItem(
                        text = "密码登录",
                        selected = byPwd,
                        scale = scale,
                        onClick = {
                            byPwd = true
                            errorMsg = null
                        }
                    )
                }
                Spacer(Modifier.height(scale.designPx(24)))
                // 手机号
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.designPx(46))
                        .clip(RoundedCornerShape(scale.designPx(8)))
                        .background(Color.White)
                        .border(1.dp, Color(0xFFDDD5C6), RoundedCornerShape(scale.designPx(8)))
                        .padding(horizontal = scale.designPx(14)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The +86 prefix is only displayed; phone holds just the digits the user
                    // types, and that is what is validated and sent.
                    Text("+86", color = ColorPalette.textPrimary, fontSize = scale.sp(15))
                    Box(
                        Modifier
                            .padding(horizontal = scale.designPx(12))
                            .width(1.dp)
                            .height(scale.designPx(18))
                            .background(Color(0xFFE6DDCC))
                    )
                    // BasicTextField has no placeholder of its own, so a hint Text is stacked
                    // under it in the same Box and shown only while the field is empty.
                    Box(Modifier.weight(1f)) {
                        if (phone.isEmpty()) {
                            Text("请输入手机号", color = Color(0xFFC9C0AE), fontSize = scale.sp(15))
                        }
                        // The phone keyboard type only chooses which keyboard appears; any text
                        // the user enters is stored as is, and isValidPhone checks it only when
                        // sending a code or submitting.
                        BasicTextField(
                            value = phone,
                            onValueChange = { phone = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = ColorPalette.textPrimary,
                                fontSize = scale.sp(15),
                                fontFamily = BodyFontFamily
                            ),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            singleLine = true,
                            cursorBrush = SolidColor(ColorPalette.primary)
                        )
                    }
                }
                Spacer(Modifier.height(scale.designPx(14)))
                // Only the field for the current mode is composed. The other field's text is kept
                // in state but not shown.
                if (byPwd) {
                    // 密码
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(scale.designPx(46))
                            .clip(RoundedCornerShape(scale.designPx(8)))
                            .background(Color.White)
                            .border(1.dp, Color(0xFFDDD5C6), RoundedCornerShape(scale.designPx(8)))
                            .padding(horizontal = scale.designPx(14)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(Modifier.weight(1f)) {
                            if (pwd.isEmpty()) {
                                Text("请输入密码", color = Color(0xFFC9C0AE), fontSize = scale.sp(15))
                            }
                            // PasswordVisualTransformation masks only what is displayed; pwd keeps
                            // the plain text that is sent to loginByPassword.
                            BasicTextField(
                                value = pwd,
                                onValueChange = { pwd = it },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = TextStyle(
                                    color = ColorPalette.textPrimary,
                                    fontSize = scale.sp(15),
                                    fontFamily = BodyFontFamily
                                ),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                                singleLine = true,
                                visualTransformation = PasswordVisualTransformation(),
                                cursorBrush = SolidColor(ColorPalette.primary)
                            )
                        }
                    }
                    Spacer(Modifier.height(scale.designPx(10)))
                    // 忘记密码
                    Text(
                        "忘记密码?",
                        modifier = Modifier
                            .align(Alignment.End)
                            .clickable { onResetPwd() },
                        color = ColorPalette.textSecondary,
                        fontSize = scale.sp(12)
                    )
                    Spacer(Modifier.height(scale.designPx(12)))
                } else {
                    // 验证码 + 发送按钮
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(scale.designPx(10)),
                        verticalAlignment = Alignment.Top
                    ) {
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .height(scale.designPx(46))
                                .clip(RoundedCornerShape(scale.designPx(8)))
                                .background(Color.White)
                                .border(1.dp, Color(0xFFDDD5C6), RoundedCornerShape(scale.designPx(8)))
                                .padding(horizontal = scale.designPx(14)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(Modifier.weight(1f)) {
                                if (code.isEmpty()) {
                                    Text("验证码", color = Color(0xFFC9C0AE), fontSize = scale.sp(15))
                                }
                                // The numeric keyboard is requested, but there is no length limit
                                // and no masking, so the code is shown as typed.
                                BasicTextField(
                                    value = code,
                                    onValueChange = { code = it },
                                    modifier = Modifier.fillMaxWidth(),
                                    textStyle = TextStyle(
                                        color = ColorPalette.textPrimary,
                                        fontSize = scale.sp(15),
                                        fontFamily = BodyFontFamily
                                    ),
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                                    singleLine = true,
                                    cursorBrush = SolidColor(ColorPalette.primary)
                                )
                            }
                        }
                        // This is the same condition that requestSmsCode checks, so the button's
                        // disabled state matches the function's guard.
                        val canSend = countdown <= 0 && !sending
                        Box(
                            modifier = Modifier
                                .height(scale.designPx(46))
                                .clip(RoundedCornerShape(scale.designPx(8)))
                                .border(1.dp, ColorPalette.primary, RoundedCornerShape(scale.designPx(8)))
                                .clickable(enabled = canSend) { requestSmsCode() }
                                .padding(horizontal = scale.designPx(16)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The label follows a priority order: while a send is in flight it
                            // reads as sending; during the countdown it shows the seconds left,
                            // such as 42s; otherwise it invites a new request. The color uses the
                            // canSend condition, so the button looks disabled exactly when it is.
                            Text(
                                if (sending) "发送中" else if (countdown > 0) "${countdown}s" else "获取验证码",
                                color = if (countdown <= 0 && !sending) ColorPalette.primary else ColorPalette.textDisabled,
                                fontSize = scale.sp(13)
                            )
                        }
                    }
                    Spacer(Modifier.height(scale.designPx(22)))
                }
                // A single error line above the login button serves validation, SMS, login and
                // WeChat failures. Toast-only messages, such as the agreement prompt, never appear
                // here.
                errorMsg?.let {
                    Text(
                        it,
                        modifier = Modifier.padding(bottom = scale.designPx(10)),
                        color = ColorPalette.primary,
                        fontSize = scale.sp(13)
                    )
                }
                // 登录按钮
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.designPx(48))
                        .shadow(
                            elevation = 10.dp,
                            shape = RoundedCornerShape(scale.designPx(24)),
                            spotColor = Color(0xB3B23A2E),
                            ambientColor = Color(0x59B23A2E)
                        )
                        .clip(RoundedCornerShape(scale.designPx(24)))
                        .drawGradientBackground(
                            168f,
                            0f to Color(0xFFC0402F),
                            1f to Color(0xFFA5291F)
                        )
                        .clickable(enabled = !loading) { submit() },
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner replaces the label for as long as submit's request is running.
                    if (loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(scale.designPx(22)),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(
                            "登录 / 注册",
                            color = Color.White,
                            fontSize = scale.sp(16),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = BodyFontFamily
                        )
                    }
                }
                Spacer(Modifier.height(scale.designPx(14)))
                // 协议 checkbox
                Row(verticalAlignment = Alignment.Top) {
                    // A hand-drawn checkbox: filled with the primary color and a check mark when
                    // agreed, and outlined when not. The clip comes before background and border
                    // so both follow the rounded corners.
                    Box(
                        modifier = Modifier
                            .padding(top = scale.designPx(2))
                            .size(scale.designPx(15))
                            .clip(RoundedCornerShape(scale.designPx(4)))
                            .then(
                                if (agreed) {
                                    Modifier.background(ColorPalette.primary)
                                } else {
                                    Modifier.border(1.dp, Color(0xFFD2C8B6), RoundedCornerShape(scale.designPx(4)))
                                }
                            )
                            .clickable { agreed = !agreed },
                        contentAlignment = Alignment.Center
                    ) {
                        if (agreed) Text("✓", color = Color.White, fontSize = scale.sp(10))
                    }
                    Spacer(Modifier.width(scale.designPx(8)))
                    // The agreement sentence carries two URL link annotations, one for the service
                    // agreement and one for the privacy policy, styled in the primary color.
                    val agreement = buildAnnotatedString {
                        append("我已阅读并同意遵守")
                        withLink(
                            LinkAnnotation.Url(
                                "https://app.example/legal/agreement",
                                TextLinkStyles(SpanStyle(color = ColorPalette.primary))
                            )
                        ) {
                            append("《用户服务协议》")
                        }
                        append("与")
                        withLink(
                            LinkAnnotation.Url(
                                "https://app.example/legal/privacy",
                                TextLinkStyles(SpanStyle(color = ColorPalette.primary))
                            )
                        ) {
                            append("《隐私政策》")
                        }
                    }
                    // Tapping the sentence also toggles agreed, so the text acts as part of the
                    // checkbox.
                    Text(
                        agreement,
                        modifier = Modifier.clickable { agreed = !agreed },
                        color = ColorPalette.textSecondary,
                        fontSize = scale.sp(11.5f),
                        lineHeight = scale.sp(17)
                    )
                }
                // 其他方式 / 微信登录
                if (WeChatManager.isAvailable()) {
                    // The divider and the WeChat button are composed only when
                    // WeChatManager.isAvailable() returns true, and that check is repeated on
                    // every recomposition.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = scale.designPx(22)),
                        horizontalArrangement = Arrangement.spacedBy(scale.designPx(12)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            Modifier
                                .weight(1f)
                                .height(1.dp)
                                .background(ColorPalette.divider)
                        )
                        Text("其他方式", color = Color(0xFFC9C0AE), fontSize = scale.sp(12))
                        Box(
                            Modifier
                                .weight(1f)
                                .height(1.dp)
                                .background(ColorPalette.divider)
                        )
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(scale.designPx(6)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This leads to loginWithWechat, which still requires the agreement to be
                        // ticked before WeChatManager.login is called.
                        Box(
                            modifier = Modifier
                                .size(scale.designPx(46))
                                .clip(CircleShape)
                                .background(ColorPalette.wechatGreen)
                                .clickable { loginWithWechat() },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "微",
                                color = Color.White,
                                fontSize = scale.sp(18),
                                fontFamily = TitleFontFamily
                            )
                        }
                        Text("微信登录", color = ColorPalette.textSecondary, fontSize = scale.sp(11))
                    }
                }
                Spacer(Modifier.height(scale.designPx(10)))
            }
            // The card takes the remaining height through weight(1f), so this gap keeps its bottom
            // edge clear of the navigation-bar inset.
            Spacer(Modifier.height(scale.designPx(30)))
        }
    } else {
        // The arguments are passed by position, and many have the same type (Booleans, Strings and
        // lambdas), so a change to AuthContent's parameter order would still compile while wiring
        // the wrong values. Note that the agreement lambda ignores its argument and toggles
        // agreed, just as the phone checkbox does.
        AuthContent(
            layoutMode,
            byPwd,
            phone,
            code,
            pwd,
            agreed,
            sending,
            countdown,
            loading,
            errorMsg,
            {
                // Changing mode from AuthContent clears the error, matching the phone-layout tabs.
                byPwd = it
                errorMsg = null
            },
            { phone = it },
            { code = it },
            { pwd = it },
            { agreed = !agreed },
            { requestSmsCode() },
            { submit() },
            onResetPwd,
            { loginWithWechat() },
            { onGuestBrowse?.invoke() }
        )
    }
}

/** tab 项（验证码 / 密码 切换），选中时显示下划线 */
@Composable
internal fun drawTabItem(
    text: String,
    selected: Boolean,
    scale: DesignScale,
    onClick: () -> Unit
) {
    // The whole column, text and underline together, is the tap target for the tab.
    Column(Modifier.clickable(onClick = onClick)) {
        Text(
            text,
            color = if (selected) ColorPalette.textPrimary else Color(0xFFA89E8C),
            fontSize = scale.sp(17),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            fontFamily = TitleFontFamily
        )
        Spacer(Modifier.height(scale.designPx(8)))
        // The underline is always laid out and only turns transparent when unselected, so a tab's
        // height and position stay the same when the selection changes.
        Box(
            Modifier
                .width(scale.designPx(68))
                .height(scale.designPx(2))
                .background(if (selected) ColorPalette.primary else Color.Transparent)
        )
    }
}

/** 微信登录：需先勾选协议 */
internal fun onWechatClick(
    context: Context,
    agreed: MutableState<Boolean>,
    errorMsg: MutableState<String?>,
    onLoginSuccess: () -> Unit,
    onWeChatLogin: (wxTicket: String, nick: String) -> Unit,
) {
    // The agreement is checked before errorMsg is cleared, so an earlier error stays on screen
    // while the toast is shown.
    if (!agreed.value) {
        Toast.makeText(
            context,
            "请先阅读并同意用户服务协议与隐私政策",
            Toast.LENGTH_SHORT
        ).show()
        return
    }
    errorMsg.value = null
    // There are three outcomes. Success hands control to the caller. NeedBind passes
    // the WeChat ticket and nickname on for the bind-phone step. Err shows its message in the
    // error line. The loading flag is not used on this path, so the login button stays
    // enabled.
    WeChatManager.login { result ->
        when (result) {
            is WeChatLoginResult.Success -> onLoginSuccess()
            is WeChatLoginResult.NeedBind -> onWeChatLogin(result.wxTicket, result.nick)
            is WeChatLoginResult.Err -> errorMsg.value = result.msg
            WeChatLoginResult.Cancelled -> Unit
        }
    }
}

/** 发送验证码；倒计时中或发送中不重复请求 */
internal fun sendCode(
    countdown: MutableState<Int>,
    sending: MutableState<Boolean>,
    phone: MutableState<String>,
    errorMsg: MutableState<String?>,
    scope: CoroutineScope,
) {
    // This repeats the send button's canSend check, so calls from AuthContent are held to the
    // same rule. While the countdown runs or a send is in flight, the call does nothing and
    // shows no error.
    if (countdown.value <= 0 && !sending.value) {
        // The phone number is validated only when a send is actually allowed, and nothing is
        // sent for an invalid number.
        if (!isValidPhone(phone.value)) {
            errorMsg.value = "请输入正确的手机号"
            return
        }
        errorMsg.value = null
        // The flag is set before launching, so a second call made before the coroutine runs is
        // already rejected by the guard above.
        sending.value = true
        scope.launch {
            val result = AuthRepository.sendSmsCode(phone.value)
            // The flag is cleared before the result is checked, so the button becomes usable
            // again after both success and failure.
            sending.value = false
            if (result.isSuccess) {
                // Setting this value starts LoginScreen's LaunchedEffect countdown; the button
                // label then shows 60s, 59s and so on.
                countdown.value = 60
            } else {
                // The server's message is shown when it is not empty; otherwise a generic
                // send-failure text is used.
                errorMsg.value = result.msg.ifEmpty { "验证码发送失败" }
            }
        }
    }
}

/** 提交登录 */
internal fun submit(
    context: Context,
    scope: CoroutineScope,
    errorMsg: MutableState<String?>,
    phone: MutableState<String>,
    byPwd: MutableState<Boolean>,
    pwd: MutableState<String>,
    code: MutableState<String>,
    agreed: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    onLoginSuccess: () -> Unit,
) {
    // The checks run in this order: phone format, then the field for the current mode
    // (password or code), then the agreement. The first failing check sets its message and
    // returns, so only one problem is reported per tap.
    errorMsg.value = null
    if (!isValidPhone(phone.value)) {
        errorMsg.value = "请输入正确的手机号"
        return
    }
    if (byPwd.value) {
        // isBlank rejects input that is empty or only whitespace, but the value is sent
        // exactly as typed, untrimmed.
        if (pwd.value.isBlank()) {
            errorMsg.value = "请输入密码"
            return
        }
    } else if (code.value.isBlank()) {
        errorMsg.value = "请输入验证码"
        return
    }
    // A missing agreement is shown as a toast rather than in the error line, which was cleared
    // at the start of this function.
    if (!agreed.value) {
        Toast.makeText(
            context,
            "请先阅读并同意用户服务协议与隐私政策",
            Toast.LENGTH_SHORT
        ).show()
        return
    }
    // While loading is true, the login button is disabled through clickable(enabled =
    // !loading) and shows a spinner. This stops a second submit while a request is in flight.
    loading.value = true
    scope.launch {
        // The mode is read when the coroutine starts. SMS mode sends phone and code, password
        // mode sends phone and pwd, and both pass "android" as the third argument.
        // This label ("pwd" or "sms") picks the request and is used for both tracking calls below.
        val method = if (byPwd.value) "pwd" else "sms"
        val result = if (method == "sms") {
            AuthRepository.loginBySms(phone.value, code.value, "android")
        } else {
            AuthRepository.loginByPassword(phone.value, pwd.value, "android")
        }
        // loading is cleared before either branch, so the button is enabled again both on
        // failure and before onLoginSuccess runs.
        loading.value = false
        if (result.isSuccess) {
            // A successful attempt is recorded with an empty reason, followed by a separate
            // login_success event that carries the same method.
            Track.trackLoginResult(method, "success", "")
            Track.logEvent("login_success", mapOf("method" to method))
            onLoginSuccess()
        } else {
            // For tracking, the failure reason is normalized from the result's code and
            // message, while the user sees the raw message or a generic fallback.
            val trackReason = TrackReasons.normalizeReason(result.code, result.msg)
            Track.trackLoginResult(method, "fail", trackReason)
            errorMsg.value = result.msg.ifEmpty { "登录失败" }
        }
    }
}
