/*
 * Holds four nullable strings, all of which default to null.
 */
package com.gartevio.guoxue.data

data class BaziZhiGan(
    private val benqi: String? = null,
    private val zhongqi: String? = null,
    private val muqi: String? = null,
    private val yuqi: String? = null
)
