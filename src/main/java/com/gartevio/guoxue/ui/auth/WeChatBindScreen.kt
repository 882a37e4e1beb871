/*
 * The bind-phone step of WeChat sign-in: a WeChat account that has no phone yet binds one by SMS
 * code. The app root shows it for LoginState.BindPhone with the ticket and nickname the WeChat
 * login returned. PhoneField and VerifyCodeField draw the inputs, BindPhoneSubmit sends the bind
 * request and reports success through onBindSuccess.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.util.isValidPhone
import kotlinx.coroutines.launch

/** 微信首登绑定手机号。 */
@Composable
fun WeChatBindScreen(
    wxTicket: String,
    nick: String,
    onBindSuccess: () -> Unit,
    onBack: () -> Unit,
) {
    // The scope belongs to this composition, so a bind request still running is cancelled if the
    // screen leaves.
    val scope = rememberCoroutineScope()
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    // Set just before the bind request is launched; it guards submit and turns the button into a
    // spinner.
    val loading = remember { mutableStateOf(false) }
    // Not read here; it is handed to BindPhoneSubmit with the other holders.
    val done = remember { mutableStateOf(false) }
    // An empty string means no error, and the error line is hidden.
    val errorMsg = remember { mutableStateOf("") }

    // Checks run in order and stop at the first failure, so only one message shows at a time: a
    // bad phone is reported before a blank code.
    fun submit() {
        if (loading.value) return
        errorMsg.value = ""
        if (!isValidPhone(phone.value)) { errorMsg.value = "请输入正确的手机号"; return }
        if (code.value.isBlank()) { errorMsg.value = "请输入验证码"; return }
        // loading is set before the coroutine starts, so a second tap lands on the early return;
        // nothing here sets it back, which is left to BindPhoneSubmit through the holder.
        loading.value = true
        scope.launch { BindPhoneSubmit(wxTicket, onBindSuccess, phone, code, loading, done, errorMsg) }
    }

    Column(Modifier.fillMaxSize().background(ColorPalette.background).statusBarsPadding()) {
        Box(Modifier.fillMaxWidth().height(50.dp)) {
            // Padding comes after clickable, so the 14dp on each side belongs to the back target.
            Text("‹", color = ColorPalette.textPrimary, fontSize = 22.sp,
                modifier = Modifier.align(Alignment.CenterStart).clickable(onClick = onBack).padding(horizontal = 14.dp))
            Text("绑定手机号", color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.align(Alignment.Center))
        }
        Column(Modifier.fillMaxWidth().padding(horizontal = 22.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // An empty nickname gives the generic prompt; otherwise the nickname is quoted in it.
            Text(
                if (nick.isEmpty()) "首次使用微信登录，请绑定手机号" else "微信「$nick」首次登录，请绑定手机号",
                color = ColorPalette.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(top = 18.dp)
            )
            PhoneField(phone.value, { phone.value = it })
            // The code field gets the current phone and reports its own errors into errorMsg, so
            // they share the error line with submit's checks.
            VerifyCodeField(phone.value, code.value, { code.value = it }, { errorMsg.value = it })
            if (errorMsg.value.isNotEmpty()) {
                Text(errorMsg.value, color = ColorPalette.primary, fontSize = 13.sp)
            }
            // The button is disabled while loading and shows a white spinner in place of its
            // label.
            Box(
                Modifier.fillMaxWidth().height(50.dp).clip(RoundedCornerShape(25.dp)).background(ColorPalette.primary)
                    .clickable(enabled = !loading.value) { submit() },
                contentAlignment = Alignment.Center
            ) {
                if (loading.value) {
                    CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text("绑定并登录", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                }
            }
        }
    }
}
