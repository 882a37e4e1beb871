package com.gartevio.guoxue.ui.ucenter

import android.widget.Toast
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.data.changePhone
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 更换手机号（两步：发送新号验证码 → 提交换号）
 */
@Composable
fun ChangePhoneScreen(nav: NavActions) {
    // Design scale converts the numbers written here into the sizes and font sizes used by every
    // modifier and Text below, so layout values stay in design units.
    val s = rememberDesignScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts null and is filled only by the one-time fetch below; until then the banner shows
    // maskPhone of an empty string.
    var user by remember { mutableStateOf<UserInfo?>(null) }
    var phone by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    // Set synchronously in the click handler, not inside the coroutine, so canSend turns false on
    // the same frame and a quick double tap cannot start a second sendPhoneCode request.
    var sending by remember { mutableStateOf(false) }
    var saving by remember { mutableStateOf(false) }
    // Seconds left before another code may be requested; 0 means idle. Driven only by the keyed
    // LaunchedEffect below.
    var countdown by remember { mutableStateOf(0) }

    // Keyed on Unit, so it runs once per entry into composition; a failed fetch or a null body
    // leaves user as null without any message.
    LaunchedEffect(Unit) {
        val r = AuthRepository.fetchUser()
        if (r.isSuccess) r.data?.let { user = it }
    }
    // Keyed on countdown, so every decrement restarts this effect: 60 waits one second and becomes
    // 59, which relaunches, and so on until 0, where the guard stops the chain about 60 seconds
    // after a successful send.
    LaunchedEffect(countdown) {
        if (countdown > 0) {
            delay(1000)
            countdown -= 1
        }
    }
    // Only a shape check: "12345678901" passes (11 digits, leading 1), while "23456789012" or a
    // 10-digit entry fails. Digits-only is already enforced by the input filter.
    val phoneOk = phone.length == 11 && phone.startsWith("1")

    // ============================================================
    // 更换手机号（两步式）
    //   1) 在新手机号上获取验证码
    //   2) 提交换号
    // ============================================================
    Column(Modifier.fillMaxSize().background(ColorPalette.page)) {
        // The back arrow only pops the navigation stack; typed input and any running countdown are
        // lost because they live in remember state.
        topBar("更换手机号", { nav.pop() })
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = s.toPxFloat(14)),
            verticalArrangement = Arrangement.spacedBy(s.toPxFloat(13)),
        ) {
            // Re-renders once the fetch assigns user, so the masked number appears after the
            // network call returns.
            Text(
                "当前绑定：${maskPhone(user?.tel.orEmpty())}",
                modifier = Modifier.padding(horizontal = s.toPxFloat(18)),
                color = ColorPalette.textSecondary,
                fontSize = s.toPxPacked(13),
            )
            contentCard {
                Column {
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = s.toPxFloat(14), vertical = s.toPxFloat(14)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            "新手机号",
                            modifier = Modifier.width(s.toPxFloat(76)),
                            color = ColorPalette.textMain,
                            fontSize = s.toPxPacked(13.5),
                        )
                        Box(Modifier.weight(1f)) {
                            // The placeholder is drawn underneath the field in the same Box and
                            // disappears as soon as one digit is entered.
                            if (phone.isEmpty()) {
                                Text(
                                    "请输入 11 位手机号",
                                    color = ColorPalette.textWeak,
                                    fontSize = s.toPxPacked(13),
                                )
                            }
                            // The filter runs on every edit, so pasted text such as
                            // "123-4567-8901" is stored as "12345678901", and anything past 11
                            // digits is dropped.
                            BasicTextField(
                                value = phone,
                                onValueChange = { phone = it.filter { c -> c.isDigit() }.take(11) },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = TextStyle(color = ColorPalette.textInput, fontSize = s.toPxPacked(14)),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                                singleLine = true,
                                cursorBrush = SolidColor(ColorPalette.primary),
                            )
                        }
                    }
                    // 分隔线
                    Box(
                        Modifier.fillMaxWidth()
                            .padding(start = s.toPxFloat(14))
                            .height(1.dp)
                            .background(Color(0xFFF1E9DB))
                    )
                }
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = s.toPxFloat(14), vertical = s.toPxFloat(14)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "验证码",
                        modifier = Modifier.width(s.toPxFloat(76)),
                        color = ColorPalette.textMain,
                        fontSize = s.toPxPacked(13.5),
                    )
                    Box(Modifier.weight(1f)) {
                        if (code.isEmpty()) {
                            Text(
                                "6 位验证码",
                                color = ColorPalette.textWeak,
                                fontSize = s.toPxPacked(13),
                            )
                        }
                        // Same digit filter, capped at 6; NumberPassword asks for a numeric
                        // keyboard for the code.
                        BasicTextField(
                            value = code,
                            onValueChange = { code = it.filter { c -> c.isDigit() }.take(6) },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(color = ColorPalette.textInput, fontSize = s.toPxPacked(14)),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                            singleLine = true,
                            cursorBrush = SolidColor(ColorPalette.primary),
                        )
                    }
                    // The link is live only when the number is well formed, no countdown is
                    // running and no send is in flight; otherwise it turns to the weak colour and
                    // ignores taps.
                    val canSend = phoneOk && countdown == 0 && !sending
                    Text(
                        if (countdown > 0) "${countdown}s" else "获取验证码",
                        modifier = Modifier.clickable(enabled = canSend) {
                            sending = true
                            // The scope comes from rememberCoroutineScope, so leaving the screen
                            // cancels a pending send and its toast.
                            scope.launch {
                                val r = AuthRepository.sendPhoneCode(phone)
                                sending = false
                                if (r.isSuccess) {
                                    // The countdown starts only after the server confirms; a
                                    // failed send leaves it at 0 so the user can retry at once,
                                    // showing the server message or a fallback.
                                    countdown = 60
                                    Toast.makeText(ctx, "验证码已发送", Toast.LENGTH_SHORT).show()
                                } else Toast.makeText(ctx, r.msg ?: "发送失败", Toast.LENGTH_SHORT).show()
                            }
                        },
                        color = if (canSend) ColorPalette.primary else ColorPalette.textWeak,
                        fontSize = s.toPxPacked(12.5),
                    )
                }
            }
            // Submission does not depend on a code having been sent in this session; it needs a
            // valid number, a code of at least 4 digits and no save already running.
            val canSubmit = phoneOk && code.length >= 4 && !saving
            Box(
                Modifier.fillMaxWidth()
                    .padding(horizontal = s.toPxFloat(18))
                    .height(s.toPxFloat(46))
                    .clip(RoundedCornerShape(s.toPxFloat(23)))
                    .background(if (canSubmit) ColorPalette.primary else Color(0xFFD8CDBA))
                    .clickable(enabled = canSubmit) {
                        // saving becomes true at the start of the coroutine, which flips canSubmit
                        // to false and the label to the pending text until changePhone returns.
                        scope.launch {
                            saving = true
                            // Phone and code are read from state at tap time.
                            val r = AuthRepository.changePhone { changePhone(phone, code) }
                            saving = false
                            if (r.isSuccess) {
                                // A blank server message falls back to the local success text, and
                                // the same rule applies to the failure branch.
                                Toast.makeText(ctx, r.msg.takeIf { it.isNotBlank() } ?: "手机号已更新", Toast.LENGTH_SHORT).show()
                                AuthRepository.fetchUser()
                                // Pops only on success, after fetchUser has been awaited; on
                                // failure the screen stays with both inputs intact so the user can
                                // correct the code.
                                nav.pop()
                            } else Toast.makeText(ctx, r.msg.takeIf { it.isNotBlank() } ?: "更换失败", Toast.LENGTH_SHORT).show()
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The label mirrors saving, giving visual feedback while the button is disabled.
                Text(
                    if (saving) "提交中…" else "确认更换",
                    color = Color.White,
                    fontSize = s.toPxPacked(15),
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Small extra gap added on top of the column's spacedBy spacing before the explanatory
            // note.
            Spacer(Modifier.height(s.toPxFloat(2)))
            // Static note explaining that the code goes to the new number and that the new number
            // becomes the login for the shared account.
            Text(
                "验证码会发送到新手机号。更换后，中观国学、中观罗盘、中观择日都用新号登录——三个 App 共用同一个账号。",
                modifier = Modifier.fillMaxWidth().padding(horizontal = s.toPxFloat(24)),
                color = ColorPalette.textWeak,
                fontSize = s.toPxPacked(11),
                lineHeight = s.toPxPacked(19),
            )
        }
    }
}
