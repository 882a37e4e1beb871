/*
 * Immutable snapshot of every login form field, covering both password and code modes.
 */
package com.gartevio.guoxue.ui.auth

internal data class LoginFormValues(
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
