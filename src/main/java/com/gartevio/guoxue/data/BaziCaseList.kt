/*
 * One page of saved cases or of chart history: the total count and the rows of this page.
 */
package com.gartevio.guoxue.data

data class BaziCaseList(
    val total: Int? = null,
    val page: Int? = null,
    val size: Int? = null,
    val list: List<BaziCaseItem>? = null,
)
