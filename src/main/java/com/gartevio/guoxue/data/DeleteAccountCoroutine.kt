/*
 * Asks the auth API to delete the account using the given code.
 */
package com.gartevio.guoxue.data

suspend fun deleteAccountCoroutine(code: String) = AuthRepo.api.deleteAccount(code)
