/*
 * Value type of three nullable strings that all default to null.
 */
package com.gartevio.guoxue.data

data class BaziCanggan(
    val gan: String? = null,
    val god: String? = null,
    val role: String? = null,
)
