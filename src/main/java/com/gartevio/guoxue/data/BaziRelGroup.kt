/*
 * Groups the BaziRel, BaziZhuRel and BaziRelation lists; each is null when absent.
 */
package com.gartevio.guoxue.data

data class BaziRelGroup(
    val gan: List<BaziRel>? = null,
    val zhi: List<BaziRel>? = null,
    val zhu: List<BaziZhuRel>? = null,
    val ju: List<BaziRelation>? = null
)
