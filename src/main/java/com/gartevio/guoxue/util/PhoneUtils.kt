/*
 * Phone-number check shared by the sign-in, reset-password and bind forms: a mainland mobile
 * number, 11 digits starting with 1.
 */
package com.gartevio.guoxue.util

private val PHONE = Regex("^1[3-9]\\d{9}$")

/** 是否为 11 位大陆手机号。 */
fun isValidPhone(phone: String): Boolean = PHONE.matches(phone)
