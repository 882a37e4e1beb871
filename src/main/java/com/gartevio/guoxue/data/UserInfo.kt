/*
 * Holds user profile fields, each defaulting to zero or an empty string.
 */
package com.gartevio.guoxue.data

data class UserInfo(
    val id: Int = 0,
    val user_name: String = "",
    val tel: String = "",
    val avatar: String = "",
    val signature: String = "",
) {
    val userName: String get() = user_name
}
