/*
 * Suspends while AuthRepo.api.changePhone submits the new phone number with its SMS code.
 */
package com.gartevio.guoxue.data

suspend fun changePhone(phone: String, smsCode: String) = AuthRepo.api
    .changePhone(phone, smsCode)
