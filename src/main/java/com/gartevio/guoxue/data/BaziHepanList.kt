/*
 * One page of BaziHepanItem records with total, page and size counts, where every field may be
 * null.
 */
package com.gartevio.guoxue.data

data class BaziHepanList(
    val total: Int? = null,
    val page: Int? = null,
    val size: Int? = null,
    val list: List<BaziHepanItem>? = null,
)
