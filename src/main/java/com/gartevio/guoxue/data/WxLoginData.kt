/*
 * Bundles five nullable fields that default to null when absent.
 */
package com.gartevio.guoxue.data

data class WxLoginData(
    val token: String? = null,
    val user: UserInfo? = null,
    val wxTicket: String? = null,
    val nick: String? = null,
    val avatar: String? = null,
)
