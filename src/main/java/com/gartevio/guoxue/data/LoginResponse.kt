/*
 * The login reply: the token the app sends from then on and the signed-in user's profile.
 */
package com.gartevio.guoxue.data

data class LoginResponse(
    val token: String = "",
    val user: UserInfo? = null,
)
