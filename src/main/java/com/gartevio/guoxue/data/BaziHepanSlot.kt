/*
 * Pairs BaziParams with a BaziContent that may be null.
 */
package com.gartevio.guoxue.data

data class BaziHepanSlot(
    val params: BaziParams,
    val content: BaziContent?
)
