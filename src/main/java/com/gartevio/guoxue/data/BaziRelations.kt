/*
 * Bundles the yuanju and suiyun relation groups with a graph; each one is nullable and defaults to
 * null.
 */
package com.gartevio.guoxue.data

data class BaziRelations(
    val yuanju: BaziRelGroup? = null,
    val suiyun: BaziRelGroup? = null,
    val graph: BaziGraph? = null,
)
