/*
 * Provides two reusable Compose inputs for the phone flow. PhoneField is a stateless, styled
 * phone-number text field. VerifyCodeField takes the code text and the phone from its parent, and
 * keeps its own sending flag and countdown. Tapping the send box requests an SMS code through
 * AuthRepository in a coroutine scope tied to the composition. A successful request starts a
 * 60-second countdown that re-runs a LaunchedEffect once per second. A failure is passed back to
 * the parent through onError.
 */
@file:JvmName("BindPhoneScreenKt")

package com.gartevio.guoxue.ui.auth

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.AuthRepository
import com.gartevio.guoxue.ui.theme.ColorPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 可复用的「手机号输入框」 */
@Composable
fun PhoneField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "请输入手机号"
) {
    // The caller's modifier is extended with fillMaxWidth. Both focused and unfocused container
    // colors are set to surface, so the background does not change when the field gains focus.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(placeholder) },
        leadingIcon = { Icon(Icons.Filled.Phone, contentDescription = null) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        shape = RoundedCornerShape(10.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface
        )
    )
}

/** 可复用的「验证码输入框 + 发送按钮」（含倒计时） */
@Composable
fun VerifyCodeField(
    phone: String,
    code: String,
    onCodeChange: (String) -> Unit,
    onError: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both values are local to this composable and reset when it leaves composition; the parent
    // only sees errors, never the countdown.
    var countdown by remember { mutableStateOf(0) }
    var sending by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // 每秒递减一次，直到归零
    LaunchedEffect(countdown) {
        // The effect is keyed on countdown, so each decrement restarts it and forms a loop: 60
        // becomes 59 after one second, and so on until 0, where nothing more is scheduled.
        if (countdown > 0) {
            delay(1000)
            countdown -= 1
        }
    }

    // The button is only enabled when no request is in flight and the countdown has finished; this
    // flag drives both clickability and the label color.
    val canSend = countdown <= 0 && !sending
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        OutlinedTextField(
            value = code,
            onValueChange = onCodeChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text("验证码") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            shape = RoundedCornerShape(10.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface
            )
        )
        // At 56dp the box is as tall as the default minimum height of the outlined text field
        // beside it.
        Box(
            modifier = Modifier
                .height(56.dp)
                .border(1.dp, ColorPalette.primary(), RoundedCornerShape(10.dp))
                .clickable(enabled = canSend) {
                    // The scope comes from rememberCoroutineScope, so the request is cancelled if
                    // this composable leaves composition.
                    scope.launch {
                        // Setting sending before the call disables the click, which blocks a
                        // second request while the first is pending.
                        sending = true
                        // The phone is sent as the parent passed it; no format check happens here.
                        val resp = AuthRepository.sendSmsCode(phone)
                        sending = false
                        // On success, setting countdown to 60 re-keys the LaunchedEffect and
                        // starts the ticking. On failure the countdown stays 0, so the button is
                        // usable again at once.
                        if (resp.isSuccess) countdown = 60 else onError(resp.msg)
                    }
                }
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = when {
                    sending -> "发送中"
                    countdown > 0 -> "${countdown}s后重发"
                    else -> "获取验证码"
                },
                color = if (canSend) ColorPalette.primary() else ColorPalette.textSecondary()
            )
        }
    }
}
