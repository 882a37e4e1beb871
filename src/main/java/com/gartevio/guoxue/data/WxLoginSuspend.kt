/*
 * Exchanges a WeChat login code and a client value through the auth API.
 */
package com.gartevio.guoxue.data

suspend fun wxLoginSuspend(code: String, client: String) = AuthRepo.api.wxLogin(code, client)
