/*
 * Shows two settings rows built from the shared user state: the nickname and the masked phone
 * number.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.ui.nav.NavActions

@Composable
 fun land_profile_nickname_phone(user: MutableState<UserInfo?>, editingNick: MutableState<Boolean>, nav: NavActions) {
    // A null or blank name shows "未设置". Each tap flips editingNick, so a second tap turns it back
    // off.
    settingsItem("昵称", (user.value?.userName ?: "").let { if (it.isBlank()) "未设置" else it }, onClick = { editingNick.value = !editingNick.value })
    settingsItem("手机号", maskPhone(user.value?.tel ?: ""), false, onClick = { nav.OpenModule("mine/bind-phone") })
}
