/*
 * Pairs an el string with a state string, and both may be null.
 */
package com.gartevio.guoxue.data

data class BaziWangshuai(
    val el: String? = null,
    val state: String? = null,
)
