/*
 * The teacher wall's Retrofit service (TeacherApi), created on first use.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2

object MingshiRepo {
    val api: TeacherApi by lazy { ApiClient2.create2(TeacherApi::class.java) }
}
