/*
 * Holds an optional list of BaziCategory entries, null by default.
 */
package com.gartevio.guoxue.data

data class BaziCategoryList(val list: List<BaziCategory>? = null)
