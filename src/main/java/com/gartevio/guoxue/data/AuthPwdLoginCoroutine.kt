package com.gartevio.guoxue.data

/** 密码登录 pwdLogin(tel, password, client) */
suspend fun authPwdLogin(tel: String, password: String, client: String) =
    com.gartevio.guoxue.data.AuthRepo.api.pwdLogin(tel, password, client)
