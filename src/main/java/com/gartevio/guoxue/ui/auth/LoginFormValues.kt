/*
 * Immutable snapshot of every login form field, covering both password and code modes, and the
 * form's callbacks, which the stateless sign-in layout reads.
 */
package com.gartevio.guoxue.ui.auth

data class AuthFormValues(
    val byPwd: Boolean,
    val phone: String,
    val code: String,
    val pwd: String,
    val agreed: Boolean,
    val loading: Boolean,
    val countdown: Int,
    val sending: Boolean,
    val errorMsg: String?,
)

/** 登录表单的回调。 */
class AuthFormCallbacks(
    val onSelectTab: (Boolean) -> Unit,
    val onPhoneChange: (String) -> Unit,
    val onCodeChange: (String) -> Unit,
    val onPwdChange: (String) -> Unit,
    val onToggleAgreed: () -> Unit,
    val onSendCode: () -> Unit,
    val onSubmit: () -> Unit,
    val onWechatClick: () -> Unit,
)
